/*
 * Binds AbstractAndroidResponse to VersionUpdateBean and adds its own versionUpdateBean field,
 * with a separate getter and setter.
 */
package com.telvorix.jxet.bean.response;

public class VersionUpdateAndroidData extends AbstractAndroidResponse<VersionUpdateBean>{
	private VersionUpdateBean versionUpdateBean;

	public VersionUpdateBean getVersionUpdateBean() {
		return versionUpdateBean;
	}

	public void setVersionUpdateBean(VersionUpdateBean versionUpdateBean) {
		this.versionUpdateBean = versionUpdateBean;
	}
	
	
	
}
