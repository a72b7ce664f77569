/*
 * Saves a received message's text as a collected message. It shows a progress dialog on the host
 * activity, then queues a collect-save task with the teacher's login number, password and the
 * content captured when the row was bound. The context must be an Activity because of the cast.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;

import java.util.HashMap;

final class SmsInboxCollectListener implements View.OnClickListener {
	final SmsInboxAdapter adapter;
	private final Context context;
	private final String content;

	SmsInboxCollectListener(SmsInboxAdapter adapter, Context context,
			String content) {
		this.adapter = adapter;
		this.context = context;
		this.content = content;
	}

	@Override
	public void onClick(View view) {
		CommonUtils.showProgress((Activity) this.context, "短信收藏", "短信收藏中.....");
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", this.adapter.loginTeacher.getvLoginNo());
		params.put("password", this.adapter.loginTeacher.getvLoginPwd());
		params.put("content", this.content);
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_RECEIVE_SMS_COLLECT_SAVE, params));

	}
}
