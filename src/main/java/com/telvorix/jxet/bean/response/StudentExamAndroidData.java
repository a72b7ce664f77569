/*
 * Binds AbstractAndroidResponse to StudentExamBean as a concrete response class.
 */
package com.telvorix.jxet.bean.response;

public class StudentExamAndroidData extends AbstractAndroidResponse<StudentExamBean>{

}
