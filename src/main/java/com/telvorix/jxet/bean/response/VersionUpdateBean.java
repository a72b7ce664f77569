/*
 * Describes one app version update as a serializable bean: integer and display forms of the old
 * and new versions, update URL, force flag, package size, app flag, update log, download count and
 * add time. It has plain accessors only.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class VersionUpdateBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * t_platform_vesion主键id
	 */
	private Integer updateId;
	/**
	 * 老版本号整形
	 */
	private Integer oldVer;
	/**
	 * 新版本号整形
	 */
	private Integer newVer;
	/**
	 * 老版本号
	 */
	private String oldVerName;
	/**
	 * 新版本号
	 */
	private String newVerName;
	/**
	 * 更新地址
	 */
	private String updateUrl;
	/**
	 * 是否强制更新
	 */
	private Integer isForce;
	/**
	 * 更新包大小
	 */
	private Double updateSize;
	/**
	 * 应用标识
	 */
	private Integer appFlag;
	/**
	 * 更新日志
	 */
	private String updateInfo;
	/**
	 * 下载次数
	 */
	private Integer downNum;
	/**
	 * 添加时间
	 */
	private String addTime;
	
	/**
	 * Leaves every field null, for frameworks that fill the bean through setters.
	 */
	public VersionUpdateBean() {
	}

	/**
	 * addTime is kept as a String, so no date parsing happens here.
	 */
	public String getAddTime() {
		return addTime;
	}

	public Integer getAppFlag() {
		return appFlag;
	}

	public Integer getDownNum() {
		return downNum;
	}

	/**
	 * isForce is an Integer flag, not a Boolean, and this class gives its values no meaning.
	 */
	public Integer getIsForce() {
		return isForce;
	}

	/**
	 * The Integer version forms compare numerically, unlike the name strings. For example, 10 is
	 * greater than 9, but the string "10" sorts before "9". Both may be null.
	 */
	public Integer getNewVer() {
		return newVer;
	}

	public String getNewVerName() {
		return newVerName;
	}

	public Integer getOldVer() {
		return oldVer;
	}

	public String getOldVerName() {
		return oldVerName;
	}

	public Integer getUpdateId() {
		return updateId;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	/**
	 * updateSize is a boxed Double, and this class does not fix its unit.
	 */
	public Double getUpdateSize() {
		return updateSize;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAppFlag(Integer appFlag) {
		this.appFlag = appFlag;
	}

	public void setDownNum(Integer downNum) {
		this.downNum = downNum;
	}

	public void setIsForce(Integer isForce) {
		this.isForce = isForce;
	}

	public void setNewVer(Integer newVer) {
		this.newVer = newVer;
	}

	public void setNewVerName(String newVerName) {
		this.newVerName = newVerName;
	}

	public void setOldVer(Integer oldVer) {
		this.oldVer = oldVer;
	}

	public void setOldVerName(String oldVerName) {
		this.oldVerName = oldVerName;
	}

	public void setUpdateId(Integer updateId) {
		this.updateId = updateId;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void setUpdateSize(Double updateSize) {
		this.updateSize = updateSize;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	

}
