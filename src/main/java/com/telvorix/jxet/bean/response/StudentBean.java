/*
 * Describes one student record as a serializable bean: id and number, sex and state codes, unit
 * and upUnit, school, and up to two keepers, each with a phone and a relation. Every field is read
 * and written only through its plain getter and setter, with no validation, so any field may be
 * null.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class StudentBean implements Serializable{

	/**
	 * This is an Integer flag rather than a Boolean, and this class gives its values no meaning.
	 */
	private Integer isOrder;
	/**
	 * The first keeper trio of keeper, keeperPhone and relation parallels the second trio below.
	 * Each field is set separately, so one can be filled while its partner stays null.
	 */
	private String keeper;
	private String keeperPhone;
	private String relation;
	private Integer schoolID;
	private String schoolName;
	private String secondKeeper;
	private String secondPhone;
	private String secondRelation;
	/**
	 * Sex and state are kept as Integer codes, with no mapping to meanings here.
	 */
	private Integer sex;
	private Integer state;
	private Integer studentID;
	private String studentName;
	private String studentNum;
	/**
	 * unitID and upUnit pair with unitName and upUnitName, but nothing keeps an id and its name in
	 * agreement.
	 */
	private Integer unitID;
	private String unitName;
	private Integer upUnit;
	private String upUnitName;
	
	/**
	 * Leaves every field null, so frameworks can create an empty bean and fill it through the
	 * setters.
	 */
	public StudentBean() {
	}

	public Integer getIsOrder() {
		return isOrder;
	}

	public String getKeeper() {
		return keeper;
	}

	public String getKeeperPhone() {
		return keeperPhone;
	}

	public String getRelation() {
		return relation;
	}

	public Integer getSchoolID() {
		return schoolID;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSecondKeeper() {
		return secondKeeper;
	}

	public String getSecondPhone() {
		return secondPhone;
	}

	public String getSecondRelation() {
		return secondRelation;
	}

	public Integer getSex() {
		return sex;
	}

	public Integer getState() {
		return state;
	}

	public Integer getStudentID() {
		return studentID;
	}

	public String getStudentName() {
		return studentName;
	}

	public String getStudentNum() {
		return studentNum;
	}

	public Integer getUnitID() {
		return unitID;
	}

	public String getUnitName() {
		return unitName;
	}

	public Integer getUpUnit() {
		return upUnit;
	}

	public String getUpUnitName() {
		return upUnitName;
	}

	public void setIsOrder(Integer isOrder) {
		this.isOrder = isOrder;
	}

	public void setKeeper(String keeper) {
		this.keeper = keeper;
	}

	public void setKeeperPhone(String keeperPhone) {
		this.keeperPhone = keeperPhone;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setSchoolID(Integer schoolID) {
		this.schoolID = schoolID;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSecondKeeper(String secondKeeper) {
		this.secondKeeper = secondKeeper;
	}

	public void setSecondPhone(String secondPhone) {
		this.secondPhone = secondPhone;
	}

	public void setSecondRelation(String secondRelation) {
		this.secondRelation = secondRelation;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setStudentID(Integer studentID) {
		this.studentID = studentID;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}

	public void setUnitID(Integer unitID) {
		this.unitID = unitID;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setUpUnit(Integer upUnit) {
		this.upUnit = upUnit;
	}

	public void setUpUnitName(String upUnitName) {
		this.upUnitName = upUnitName;
	}

	


}
