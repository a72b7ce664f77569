/*
 * Holds one student's state for a homework, linked by homeworkId and studentId, with isDown,
 * isFinish and sendState flags, a finishTime string and userName.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class HomeWorkDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	

	/**
	 * finishTime is a plain String with no parsing, and it stays null when never set.
	 */
	private String finishTime;
	private Integer homeworkId;
	/**
	 * Flags are boxed Integers, so null means unset and callers must check before unboxing. This
	 * class assigns no meaning to their values.
	 */
	private Integer isDown;
	private Integer isFinish;
	private Integer sendState;
	private Integer studentId;
	private String userName;
	
	public String getFinishTime() {
		return finishTime;
	}

	public Integer getHomeworkId() {
		return homeworkId;
	}

	public Integer getIsDown() {
		return isDown;
	}

	public Integer getIsFinish() {
		return isFinish;
	}

	public Integer getSendState() {
		return sendState;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public String getUserName() {
		return userName;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public void setHomeworkId(Integer homeworkId) {
		this.homeworkId = homeworkId;
	}

	public void setIsDown(Integer isDown) {
		this.isDown = isDown;
	}

	public void setIsFinish(Integer isFinish) {
		this.isFinish = isFinish;
	}

	public void setSendState(Integer sendState) {
		this.sendState = sendState;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
