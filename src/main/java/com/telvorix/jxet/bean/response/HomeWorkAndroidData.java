/*
 * Response envelope carrying a list of HomeWorkBean items.
 */
package com.telvorix.jxet.bean.response;

/**
 * 作业
 *
 */
public class HomeWorkAndroidData extends AbstractAndroidResponse<HomeWorkBean> {

	private static final long serialVersionUID = 1L;


}
