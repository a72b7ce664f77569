/*
 * Envelope for responses to the Android client: a status code, preset to Constants.TH_FAILD until
 * set, and a list of items whose type each subclass fixes.
 */
package com.telvorix.jxet.bean.response;

import com.telvorix.jxet.common.Constants;

import java.io.Serializable;
import java.util.List;

/**
 * 通用返回数据
 *
 * @param <T>
 */
public abstract class AbstractAndroidResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 返回编号
     */
    private int rtnCode = Constants.TH_FAILD;

    /**
     * 返回消息 格式为 List<>
     */
    private List<T> rtnData;

    public int getRtnCode() {
        return rtnCode;
    }

    /**
     * Returns the stored list itself, and null until setRtnData runs.
     */
    public List<T> getRtnData() {
        return rtnData;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setRtnData(List<T> rtnData) {
        this.rtnData = rtnData;
    }
}
