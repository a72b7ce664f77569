/*
 * Response envelope whose payload list holds ClassExamBean items.
 */
package com.telvorix.jxet.bean.response;

public class ClassExamAndroidData extends AbstractAndroidResponse<ClassExamBean> {

}
