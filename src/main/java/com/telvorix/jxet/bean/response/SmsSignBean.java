/*
 * Holds one SMS signature entry as a serializable bean: an id, a name and an isDefault flag.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class SmsSignBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The flag is stored as an Integer, not a Boolean, so callers compare its value; it is null
	 * until set.
	 */
	private Integer isDefault;
	private Integer signId;
	private String signName;
	
	public Integer getIsDefault() {
		return isDefault;
	}
	public Integer getSignId() {
		return signId;
	}
	public String getSignName() {
		return signName;
	}
	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}
	public void setSignId(Integer signId) {
		this.signId = signId;
	}
	public void setSignName(String signName) {
		this.signName = signName;
	}
	
	
	

}
