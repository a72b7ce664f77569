/*
 * Holds one subject's result inside ScoreForStudent: the subject name, the score as Double, and
 * class and grade ranks as Integer.
 */
package com.telvorix.jxet.bean.response;

public class ScoreInfoData {
	/**
	 * Ranks and score are boxed, so null marks an absent value rather than 0.
	 */
	private Integer classRank;
	private Integer gradeRank;
	private Double score;
	private String subjectName;
	public Integer getClassRank() {
		return classRank;
	}
	public Integer getGradeRank() {
		return gradeRank;
	}
	public Double getScore() {
		return score;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setClassRank(Integer classRank) {
		this.classRank = classRank;
	}
	public void setGradeRank(Integer gradeRank) {
		this.gradeRank = gradeRank;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	
}
