/*
 * Holds one subject's score statistics for an exam, as nested in the rExamSubDatas list of
 * ClassExamBean: average, highest, lowest, full, pass and excellence as Double, keyed by examId
 * and subjectId.
 */
package com.telvorix.jxet.bean.response;

/**
 * It lacks the count and percent fields of RExamSubBean, so copying an RExamSubBean into it drops
 * excellenceNum, passNum, excePercent and passPercent.
 */
public class RExamSubData {
	private Double average;
	private Integer examId;
	private Double excellence;
	private Double full;
	private Double highest;
	private Double lowest;
	private Double pass;
	private Integer subjectId;
	private String subjectName;
	public Double getAverage() {
		return average;
	}
	public Integer getExamId() {
		return examId;
	}
	public Double getExcellence() {
		return excellence;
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
	public void setExcellence(Double excellence) {
		this.excellence = excellence;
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
	public void setSubjectId(Integer subjectId) {
		this.subjectId = subjectId;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	

}
