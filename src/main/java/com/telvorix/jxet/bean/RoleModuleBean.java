/*
 * Plain holder pairing an int module id with an int role id. Each defaults to 0 until set.
 */
package com.telvorix.jxet.bean;

public class RoleModuleBean {
	private int iModuleId;
	private int iRoleId;

	public int getiModuleId() {
		return this.iModuleId;
	}

	public int getiRoleId() {
		return this.iRoleId;
	}

	public void setiModuleId(int iModuleId) {
		this.iModuleId = iModuleId;
	}

	public void setiRoleId(int iRoleId) {
		this.iRoleId = iRoleId;
	}
}
