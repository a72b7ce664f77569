/*
 * Pairs a role id with a role name, both Strings, in a plain bean that does not implement
 * Serializable.
 */
package com.telvorix.jxet.bean.response;

public class UserRoleData {

	private String rolesId;
	private String rolesName;

	public UserRoleData() {}

	public String getRolesId() {
		return rolesId;
	}

	public String getRolesName() {
		return rolesName;
	}

	public void setRolesId(String rolesId) {
		this.rolesId = rolesId;
	}

	public void setRolesName(String rolesName) {
		this.rolesName = rolesName;
	}
}
