/*
 * Binds AbstractAndroidResponse to SmsTempBean and adds a msg string with plain accessors.
 */
package com.telvorix.jxet.bean.response;

public class SmsTempAndroidData extends AbstractAndroidResponse<SmsTempBean>{

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
