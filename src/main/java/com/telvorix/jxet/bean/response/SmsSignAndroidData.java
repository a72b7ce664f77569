/*
 * Binds AbstractAndroidResponse to SmsSignBean as a concrete response class.
 */
package com.telvorix.jxet.bean.response;

public class SmsSignAndroidData extends AbstractAndroidResponse<SmsSignBean>{

}
