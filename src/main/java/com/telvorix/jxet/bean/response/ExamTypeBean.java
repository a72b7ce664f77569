/*
 * Adds no fields; exam types reuse the typeId and typeName of SmsTempTypeBean.
 */
package com.telvorix.jxet.bean.response;

/**
 * 考试类型：与短信模板类型同样是编号加名称
 */
public class ExamTypeBean extends SmsTempTypeBean {

    private static final long serialVersionUID = 1L;
}
