/*
 * Recommends a sent message's text. It shows a progress dialog on the host activity, then queues a
 * temp-save task carrying the teacher's credentials, the content and the message's send id under
 * smsSendId.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.bean.response.SmsSendBean;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;

import java.util.HashMap;

final class SmsSentRecommendListener implements View.OnClickListener {
	final SmsSentAdapter adapter;
	private final Context context;
	private final String content;
	private final SmsSendBean item;

	SmsSentRecommendListener(SmsSentAdapter adapter,
			Context context, String content,
			SmsSendBean item) {
		this.adapter = adapter;
		this.context = context;
		this.content = content;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		CommonUtils.showProgress((Activity) this.context, "短信推荐", "短信推荐中.....");
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", this.adapter.loginTeacher.getvLoginNo());
		params.put("password", this.adapter.loginTeacher.getvLoginPwd());
		params.put("content", this.content);
		// Uses the bean captured at bind time, so the id belongs to the clicked row even after its
		// view is recycled.
		params.put("smsSendId", this.item.getSendId());
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_SEND_TEMP_SAVE, params));
	}
}
