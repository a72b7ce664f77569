/*
 * Describes one teacher as a serializable bean: user id and name, teacher number, phone, sex and
 * state codes, department ids and name, subject, unit and class-teacher name. Every field has a
 * plain accessor, and no value is derived from another.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class TeacherBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private String classTeacherName;
	/**
	 * deptIds is a single String rather than a list, so any splitting into separate ids happens
	 * outside this class.
	 */
	private String deptIds;
	private String deptName;
	/**
	 * isOrder is an Integer flag while isTeach is a Boolean. Both are boxed, so either can be
	 * null, and unboxing a null throws NullPointerException.
	 */
	private Integer isOrder;
	private Boolean isTeach;
	private String phone;
	private Integer sex;
	private Integer state;
	private String subjectName;
	private String teacherNum;
	private String unitName;
	private Integer userId;
	private String userName;

	public TeacherBean() {}

	public String getClassTeacherName() {
		return classTeacherName;
	}

	public String getDeptIds() {
		return deptIds;
	}

	public String getDeptName() {
		return deptName;
	}

	public Integer getIsOrder() {
		return isOrder;
	}

	/**
	 * Because the field is a Boolean wrapper, the getter uses the get prefix. JavaBeans tools only
	 * accept the is prefix for primitive boolean.
	 */
	public Boolean getIsTeach() {
		return isTeach;
	}

	public String getPhone() {
		return phone;
	}

	public Integer getSex() {
		return sex;
	}

	public Integer getState() {
		return state;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTeacherNum() {
		return teacherNum;
	}

	public String getUnitName() {
		return unitName;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setClassTeacherName(String classTeacherName) {
		this.classTeacherName = classTeacherName;
	}

	public void setDeptIds(String deptIds) {
		this.deptIds = deptIds;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setIsOrder(Integer isOrder) {
		this.isOrder = isOrder;
	}

	public void setIsTeach(Boolean isTeach) {
		this.isTeach = isTeach;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setTeacherNum(String teacherNum) {
		this.teacherNum = teacherNum;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
