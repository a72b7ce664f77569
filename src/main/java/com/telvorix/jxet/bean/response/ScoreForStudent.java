/*
 * Groups one student's scores: studentId and studentName plus a list of ScoreInfoData, each with a
 * subject name, a score, and class and grade ranks.
 */
package com.telvorix.jxet.bean.response;

import java.util.List;

public class ScoreForStudent {
	private List<ScoreInfoData> scoreInfoDatas;
	private Integer studentId;
	private String studentName;
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ScoreInfoData> getScoreInfoDatas() {
		return scoreInfoDatas;
	}
	public Integer getStudentId() {
		return studentId;
	}
	public String getStudentName() {
		return studentName;
	}
	public void setScoreInfoDatas(List<ScoreInfoData> scoreInfoDatas) {
		this.scoreInfoDatas = scoreInfoDatas;
	}
	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	

}
