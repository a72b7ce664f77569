/*
 * Binds AbstractAndroidResponse to StudentBean and gives it an explicit no-argument constructor.
 */
package com.telvorix.jxet.bean.response;

public class StudentAndroidData extends AbstractAndroidResponse<StudentBean>{

	private static final long serialVersionUID = 1L;

	public StudentAndroidData() {
	}
	
	
}
