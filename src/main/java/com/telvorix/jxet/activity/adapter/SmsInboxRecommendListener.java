/*
 * Recommends a received message's text. It shows a progress dialog on the host activity, then
 * queues a temp-save task with the teacher's credentials, the content and the item's send id under
 * smsSendId.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.bean.response.SmsReceiveBean;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;

import java.util.HashMap;

final class SmsInboxRecommendListener implements View.OnClickListener {
	final SmsInboxAdapter adapter;
	private final Context context;
	private final String content;
	private final SmsReceiveBean item;

	SmsInboxRecommendListener(SmsInboxAdapter adapter,
			Context context, String content,
			SmsReceiveBean item) {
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
		// The send id comes from the bean captured at bind time, so it matches the clicked row
		// even after the view is recycled.
		params.put("smsSendId", this.item.getSendId());
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_RECEIVE_TEMP_SAVE, params));
	}
}
