/*
 * Holds one received-message record for SmsReceiveAndroidData: content, a phone and userName,
 * sender id, name and phone, receive and send state flags, receiverType, receivedesc and sendTime,
 * linked by receiveId and sendId.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class SmsReceiveBean implements Serializable {
	  
	private static final long serialVersionUID = 1L;

	private String content;
	
	private String phone;

	private Integer receiveId;
	
	/**
	 * State and type fields are boxed Integer, so null means unset, and this class assigns no
	 * meaning to their values.
	 */
	private Integer receiveState;
	
	/**
	 * The lowercase d in receivedesc gives the accessors getReceivedesc and setReceivedesc, so
	 * tools deriving names from them see the property receivedesc.
	 */
	private String receivedesc;
	
	private Integer receiverType;
	
	private Integer sendId;
	
	private Integer sendState;
	
	/**
	 * sendTime is an unparsed String.
	 */
	private String sendTime;
	
	private Integer senderId;
	
	private String senderName;
	
	/**
	 * senderPhone is separate from phone, and the two are set independently.
	 */
	private String senderPhone;
	
	private String userName;
	/**
	 * Static accessor for the serial constant. JavaBeans introspection skips static methods, so it
	 * is not a property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getContent() {
		return content;
	}
	public String getPhone() {
		return phone;
	}
	public Integer getReceiveId() {
		return receiveId;
	}
	public Integer getReceiveState() {
		return receiveState;
	}
	public String getReceivedesc() {
		return receivedesc;
	}
	public Integer getReceiverType() {
		return receiverType;
	}
	public Integer getSendId() {
		return sendId;
	}
	public Integer getSendState() {
		return sendState;
	}
	public String getSendTime() {
		return sendTime;
	}
	public Integer getSenderId() {
		return senderId;
	}
	public String getSenderName() {
		return senderName;
	}
	public String getSenderPhone() {
		return senderPhone;
	}
	public String getUserName() {
		return userName;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setReceiveId(Integer receiveId) {
		this.receiveId = receiveId;
	}
	public void setReceiveState(Integer receiveState) {
		this.receiveState = receiveState;
	}
	public void setReceivedesc(String receivedesc) {
		this.receivedesc = receivedesc;
	}
	public void setReceiverType(Integer receiverType) {
		this.receiverType = receiverType;
	}
	public void setSendId(Integer sendId) {
		this.sendId = sendId;
	}
	public void setSendState(Integer sendState) {
		this.sendState = sendState;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public void setSenderId(Integer senderId) {
		this.senderId = senderId;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public void setSenderPhone(String senderPhone) {
		this.senderPhone = senderPhone;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
