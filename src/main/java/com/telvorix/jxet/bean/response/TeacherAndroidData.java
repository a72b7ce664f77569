/*
 * Binds AbstractAndroidResponse to TeacherBean and gives it an explicit no-argument constructor.
 */
package com.telvorix.jxet.bean.response;

public class TeacherAndroidData extends AbstractAndroidResponse<TeacherBean>{

	public TeacherAndroidData() {
	}
}
