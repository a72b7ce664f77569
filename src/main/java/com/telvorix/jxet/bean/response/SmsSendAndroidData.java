/*
 * Binds AbstractAndroidResponse to SmsSendBean and adds nothing of its own.
 */
package com.telvorix.jxet.bean.response;

public class SmsSendAndroidData extends AbstractAndroidResponse<SmsSendBean>{

}
