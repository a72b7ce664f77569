/*
 * Binds AbstractAndroidResponse to UnitStudentOrDeptTeacherBean and gives it an explicit
 * no-argument constructor.
 */
package com.telvorix.jxet.bean.response;

public class UnitStudentOrDeptTeacherAndroidData extends AbstractAndroidResponse<UnitStudentOrDeptTeacherBean>{

	public UnitStudentOrDeptTeacherAndroidData() {
	}
	
	
}
