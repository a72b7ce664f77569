/*
 * Carries SMS sending figures for one unit as a serializable bean: six Integer counters covering
 * today, the week and the month, plus a unit id and a unit name. Each value is read and written
 * only through plain getters and setters, with no checks and no derived values.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class SmsSendCountBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The count and number fields are separate boxed Integers, and nothing here ties one to
	 * another. Each stays null until its setter is called.
	 */
	private Integer countOfMonth;
	private Integer countOfToday;
	private Integer countOfWeek;
	private Integer numberOfMonth;
	private Integer numberOfToday;
	private Integer numberOfWeek;
	private Integer unitid;
	private String unitname;
	
	public Integer getCountOfMonth() {
		return countOfMonth;
	}
	public Integer getCountOfToday() {
		return countOfToday;
	}
	public Integer getCountOfWeek() {
		return countOfWeek;
	}
	public Integer getNumberOfMonth() {
		return numberOfMonth;
	}
	public Integer getNumberOfToday() {
		return numberOfToday;
	}
	public Integer getNumberOfWeek() {
		return numberOfWeek;
	}
	public Integer getUnitid() {
		return unitid;
	}
	public String getUnitname() {
		return unitname;
	}
	public void setCountOfMonth(Integer countOfMonth) {
		this.countOfMonth = countOfMonth;
	}
	public void setCountOfToday(Integer countOfToday) {
		this.countOfToday = countOfToday;
	}
	public void setCountOfWeek(Integer countOfWeek) {
		this.countOfWeek = countOfWeek;
	}
	public void setNumberOfMonth(Integer numberOfMonth) {
		this.numberOfMonth = numberOfMonth;
	}
	public void setNumberOfToday(Integer numberOfToday) {
		this.numberOfToday = numberOfToday;
	}
	public void setNumberOfWeek(Integer numberOfWeek) {
		this.numberOfWeek = numberOfWeek;
	}
	public void setUnitid(Integer unitid) {
		this.unitid = unitid;
	}
	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}
	
	
	
	
}
