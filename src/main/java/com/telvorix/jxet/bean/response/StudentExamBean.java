/*
 * Describes one exam as a serializable bean: id, name, time, type and unit name, plus a list of
 * ScoreForStudent entries, all reached through plain accessors.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;
import java.util.List;

public class StudentExamBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer examId;
	private String examName;
	/**
	 * The time is kept as a String, so no date parsing or format check happens here.
	 */
	private String examTime;
	private String examType;
	/**
	 * The list reference is stored and returned as given, so changes the caller makes through it
	 * show up in this bean. It is null until set.
	 */
	private List<ScoreForStudent> scoreForStudents;
	private String unitName;

	public StudentExamBean() {}

	public Integer getExamId() {
		return examId;
	}

	public String getExamName() {
		return examName;
	}

	public String getExamTime() {
		return examTime;
	}

	public String getExamType() {
		return examType;
	}

	public List<ScoreForStudent> getScoreForStudents() {
		return scoreForStudents;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setExamId(Integer examId) {
		this.examId = examId;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public void setScoreForStudents(List<ScoreForStudent> scoreForStudents) {
		this.scoreForStudents = scoreForStudents;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
