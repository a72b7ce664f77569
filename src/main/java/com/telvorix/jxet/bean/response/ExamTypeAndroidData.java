package com.telvorix.jxet.bean.response;

/**
 * 考试类型
 * 
 */
public class ExamTypeAndroidData extends
		AbstractAndroidResponse<ExamTypeBean> {

}
