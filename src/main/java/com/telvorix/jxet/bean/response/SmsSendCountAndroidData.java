package com.telvorix.jxet.bean.response;

/**
 * 短信条数
 *
 */
public class SmsSendCountAndroidData extends AbstractAndroidResponse<SmsSendCountBean> {
}
