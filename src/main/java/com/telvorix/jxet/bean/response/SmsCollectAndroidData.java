/*
 * Binds AbstractAndroidResponse to SmsCollectBean and adds one string field, result, with plain
 * accessors.
 */
package com.telvorix.jxet.bean.response;

public class SmsCollectAndroidData extends AbstractAndroidResponse<SmsCollectBean>{

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
