/*
 * Carries one exam record in a ClassExamAndroidData response: identifiers, names, type, state,
 * send flag and time strings, plus a list of RExamSubData rows, each tied to a subjectId. The
 * class only stores and returns values. It enforces no relation between its fields.
 */
package com.telvorix.jxet.bean.response;

import java.util.List;

public class ClassExamBean {
	/**
	 * Numeric fields are boxed Integer, so an unset value stays null rather than 0, and callers
	 * that unbox them must handle null.
	 */
	private Integer addBy;
	/**
	 * All time fields are plain Strings, and nothing here parses them or checks their format, so
	 * the order of beginTime and endTime is whatever the producer writes.
	 */
	private String addTime;
	private String beginTime;
	private String comment;
	private String endTime;
	private Integer examId;
	private String examName;
	private String examTime;
	private Integer examType;
	private String examTypeName;
	private Integer isSend;
	private Integer schoolId;
	private Integer state;
	private Integer unitId;
	private List<RExamSubData> rExamSubDatas;
	public Integer getAddBy() {
		return addBy;
	}
	public String getAddTime() {
		return addTime;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public String getComment() {
		return comment;
	}
	public String getEndTime() {
		return endTime;
	}
	public Integer getExamId() {
		return examId;
	}
	public String getExamName() {
		return examName;
	}
	public String getExamTime() {
		return examTime;
	}
	public Integer getExamType() {
		return examType;
	}
	public String getExamTypeName() {
		return examTypeName;
	}
	public Integer getIsSend() {
		return isSend;
	}
	public Integer getSchoolId() {
		return schoolId;
	}
	public Integer getState() {
		return state;
	}
	public Integer getUnitId() {
		return unitId;
	}
	/**
	 * The lowercase r after get keeps these accessors matched to the field name rExamSubDatas for
	 * tools that derive property names from getters and setters; renaming them changes that
	 * property name.
	 */
	public List<RExamSubData> getrExamSubDatas() {
		return rExamSubDatas;
	}
	public void setAddBy(Integer addBy) {
		this.addBy = addBy;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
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
	public void setExamType(Integer examType) {
		this.examType = examType;
	}
	public void setExamTypeName(String examTypeName) {
		this.examTypeName = examTypeName;
	}
	public void setIsSend(Integer isSend) {
		this.isSend = isSend;
	}
	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setUnitId(Integer unitId) {
		this.unitId = unitId;
	}
	public void setrExamSubDatas(List<RExamSubData> rExamSubDatas) {
		this.rExamSubDatas = rExamSubDatas;
	}
	

}
