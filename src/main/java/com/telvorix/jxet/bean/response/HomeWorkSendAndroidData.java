/*
 * Binds AbstractAndroidResponse to HomeWorkSendBean and adds nothing of its own.
 */
package com.telvorix.jxet.bean.response;

public class HomeWorkSendAndroidData extends AbstractAndroidResponse<HomeWorkSendBean>{

}
