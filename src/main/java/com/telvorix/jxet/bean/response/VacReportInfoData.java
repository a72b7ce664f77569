/*
 * Holds three long order counters, orderNum, newOrderNum and cancelOrderNum, which all default to
 * 0 when built with the no-argument constructor.
 */
package com.telvorix.jxet.bean.response;

public class VacReportInfoData {

	private long cancelOrderNum;
	private long newOrderNum;
	private long orderNum;

	public VacReportInfoData() {}

	/**
	 * The argument order differs from the field declaration order. For example, new
	 * VacReportInfoData(10, 3, 1) sets orderNum to 10, newOrderNum to 3 and cancelOrderNum to 1.
	 */
	public VacReportInfoData(long orderNum, long newOrderNum, long cancelOrderNum) {
		this.orderNum = orderNum;
		this.newOrderNum = newOrderNum;
		this.cancelOrderNum = cancelOrderNum;
	}

	public long getCancelOrderNum() {
		return cancelOrderNum;
	}
	public long getNewOrderNum() {
		return newOrderNum;
	}
	public long getOrderNum() {
		return orderNum;
	}
	public void setCancelOrderNum(long cancelOrderNum) {
		this.cancelOrderNum = cancelOrderNum;
	}
	public void setNewOrderNum(long newOrderNum) {
		this.newOrderNum = newOrderNum;
	}
	public void setOrderNum(long orderNum) {
		this.orderNum = orderNum;
	}
	
}
