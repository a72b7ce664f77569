/*
 * Holds one homework record for the Android client: title and content, subject, teacher, unit and
 * operator ids, a timing flag, and begin, end and send times as strings. It only stores and
 * returns these values, and nothing checks them.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class HomeWorkBean implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable after compatible field changes,
	 * and changing this value makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Time fields are unparsed Strings, and their format is whatever the producer sets.
	 */
	private String beginTime;
	private String content;
	private String endTime;
	/**
	 * Id and flag fields are boxed Integer, so null marks an absent value where int would force 0.
	 */
	private Integer homeworkId;
	private Integer isTiming;
	private Integer operator;
	private Integer sendId;
	private String sendTime;
	private Integer subjectId;
	private String subjectName;
	private Integer teacherId;
	private String title;
	private Integer unitId;
	
	public String getBeginTime() {
		return beginTime;
	}

	public String getContent() {
		return content;
	}

	public String getEndTime() {
		return endTime;
	}

	public Integer getHomeworkId() {
		return homeworkId;
	}

	/**
	 * Returns the raw Integer flag. This class defines no meaning for its values, so compare it
	 * against what the producer writes.
	 */
	public Integer getIsTiming() {
		return isTiming;
	}

	public Integer getOperator() {
		return operator;
	}

	public Integer getSendId() {
		return sendId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public Integer getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public String getTitle() {
		return title;
	}

	public Integer getUnitId() {
		return unitId;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHomeworkId(Integer homeworkId) {
		this.homeworkId = homeworkId;
	}

	public void setIsTiming(Integer isTiming) {
		this.isTiming = isTiming;
	}

	public void setOperator(Integer operator) {
		this.operator = operator;
	}

	public void setSendId(Integer sendId) {
		this.sendId = sendId;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setSubjectId(Integer subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnitId(Integer unitId) {
		this.unitId = unitId;
	}

}
