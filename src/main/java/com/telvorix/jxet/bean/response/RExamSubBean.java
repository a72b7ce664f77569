/*
 * Holds one subject's score statistics for an exam, keyed by examId and subjectId: average,
 * highest, lowest, full, pass and excellence values, the counts passNum and excellenceNum, and
 * passPercent and excePercent as Strings. It has every field of RExamSubData plus those two counts
 * and two percent strings, and it is Serializable while RExamSubData is not.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class RExamSubBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Score fields are boxed Double, so null means unset.
	 */
	private Double average;
	private Integer examId;
	/**
	 * excePercent and passPercent are Strings, not numbers. Nothing here derives them from
	 * excellenceNum or passNum, so any consistency between them rests with whoever sets them.
	 */
	private String excePercent;
	private Double excellence;
	private Integer excellenceNum;
	private Double full;
	private Double highest;
	private Double lowest;
	private Double pass;
	private Integer passNum;
	private String passPercent;
	private Integer subjectId;
	private String subjectName;
	public Double getAverage() {
		return average;
	}
	public Integer getExamId() {
		return examId;
	}
	public String getExcePercent() {
		return excePercent;
	}
	public Double getExcellence() {
		return excellence;
	}
	public Integer getExcellenceNum() {
		return excellenceNum;
	}
	public Double getFull() {
		return full;
	}
	public Double getHighest() {
		return highest;
	}
	public Double getLowest() {
		return lowest;
	}
	public Double getPass() {
		return pass;
	}
	public Integer getPassNum() {
		return passNum;
	}
	public String getPassPercent() {
		return passPercent;
	}
	public Integer getSubjectId() {
		return subjectId;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setAverage(Double average) {
		this.average = average;
	}
	public void setExamId(Integer examId) {
		this.examId = examId;
	}
	public void setExcePercent(String excePercent) {
		this.excePercent = excePercent;
	}
	public void setExcellence(Double excellence) {
		this.excellence = excellence;
	}
	public void setExcellenceNum(Integer excellenceNum) {
		this.excellenceNum = excellenceNum;
	}
	public void setFull(Double full) {
		this.full = full;
	}
	public void setHighest(Double highest) {
		this.highest = highest;
	}
	public void setLowest(Double lowest) {
		this.lowest = lowest;
	}
	public void setPass(Double pass) {
		this.pass = pass;
	}
	public void setPassNum(Integer passNum) {
		this.passNum = passNum;
	}
	public void setPassPercent(String passPercent) {
		this.passPercent = passPercent;
	}
	public void setSubjectId(Integer subjectId) {
		this.subjectId = subjectId;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	
}
