/*
 * Serializable holder for one SMS template: its id, content and typeName, plus addTime and addBy,
 * which are kept as strings, so no date parsing happens here.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class SmsTempBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The boxed id stays null when absent, so callers must check it before unboxing.
     */
    private Integer smsTempId;
    private String content;
    private String addTime;
    private String addBy;
    private String typeName;

    public Integer getSmsTempId() {
        return smsTempId;
    }

    public void setSmsTempId(Integer smsTempId) {
        this.smsTempId = smsTempId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddBy() {
        return addBy;
    }

    public void setAddBy(String addBy) {
        this.addBy = addBy;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
