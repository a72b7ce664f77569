/*
 * Describes one module entry as a plain bean without Serializable: id, name, URL, image, an
 * Integer sort key and an Integer upModule value.
 */
package com.telvorix.jxet.bean.response;

public class UserModuleData {

	private String image;
	/**
	 * moduleId is a String while upModule is an Integer, so matching one against the other needs a
	 * type conversion by the caller.
	 */
	private String moduleId;
	private String moduleName;
	private String moduleUrl;
	private Integer sort;
	private Integer upModule;

	public UserModuleData() {}

	public String getImage() {
		return image;
	}

	public String getModuleId() {
		return moduleId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getModuleUrl() {
		return moduleUrl;
	}

	public Integer getSort() {
		return sort;
	}

	public Integer getUpModule() {
		return upModule;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setModuleUrl(String moduleUrl) {
		this.moduleUrl = moduleUrl;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setUpModule(Integer upModule) {
		this.upModule = upModule;
	}
}
