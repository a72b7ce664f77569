/*
 * Response envelope carrying a list of HomeWorkDetailBean items.
 */
package com.telvorix.jxet.bean.response;

/**
 * 作业详情
 *
 */
public class HomeWorkDetailAndroidData extends AbstractAndroidResponse<HomeWorkDetailBean> {

	private static final long serialVersionUID = 1L;


}
