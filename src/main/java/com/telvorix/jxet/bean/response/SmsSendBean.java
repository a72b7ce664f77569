/*
 * Holds one sent message: sendId, content and sendTime, with the time kept as an unparsed String.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class SmsSendBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content;
	/**
	 * sendId is boxed, so null means unset rather than 0.
	 */
	private Integer sendId;
	private String sendTime;
	public String getContent() {
		return content;
	}
	public Integer getSendId() {
		return sendId;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setSendId(Integer sendId) {
		this.sendId = sendId;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	
	

}
