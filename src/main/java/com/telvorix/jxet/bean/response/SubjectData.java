/*
 * Serializable id and name pair for a subject, with plain accessors; the boxed id is null until it
 * is set.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class SubjectData implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer subjectId;
    private String subjectName;

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

}
