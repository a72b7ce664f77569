/*
 * Holds a minimal entry as a serializable bean: user id, user name and an Integer isOrder flag.
 * Plain accessors and a no-argument constructor let frameworks fill it.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class UnitStudentOrDeptTeacherBean implements Serializable{

	private Integer isOrder;
	private Integer userId;
	private String userName;

	public UnitStudentOrDeptTeacherBean() {}

	public Integer getIsOrder() {
		return isOrder;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setIsOrder(Integer isOrder) {
		this.isOrder = isOrder;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
