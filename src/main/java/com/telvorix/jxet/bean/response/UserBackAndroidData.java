/*
 * Binds AbstractAndroidResponse to Object, so the payload has no typed bean.
 */
package com.telvorix.jxet.bean.response;

public class UserBackAndroidData extends AbstractAndroidResponse<Object>{

}
