package com.telvorix.jxet.bean.response;

/**
 * 接收短信
 *
 */
public class SmsReceiveAndroidData extends AbstractAndroidResponse<SmsReceiveBean> {

}
