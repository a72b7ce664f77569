/*
 * Binds AbstractAndroidResponse to SmsTempTypeBean as a concrete response class.
 */
package com.telvorix.jxet.bean.response;

public class SmsTempTypeAndroidData extends AbstractAndroidResponse<SmsTempTypeBean>{

}
