/*
 * Holds one saved message entry: collectId, a userId, the message content and an addTime string.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

/**
 * 短信收藏
 *
 */
public class SmsCollectBean implements Serializable {

    /**
     * An explicit serial version keeps serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private String addTime;
    /**
     * Ids are boxed Integer, so null means unset, and addTime is an unparsed String.
     */
    private Integer collectId;
    private String content;
    private Integer userId;

    public String getAddTime() {
        return addTime;
    }

    public Integer getCollectId() {
        return collectId;
    }

    public String getContent() {
        return content;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCollectId(Integer collectId) {
        this.collectId = collectId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
