/*
 * Handles a delete click on a saved-message row by showing the adapter's loading dialog and
 * queuing a delete task. The task carries the teacher's login number, password and the row's
 * collect id. The dialog is stored on the adapter, so it is built once and reused for later clicks
 * on any row.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.View;

import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.bean.response.SmsCollectBean;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;

import java.util.HashMap;

final class SmsCollectDeleteListener implements View.OnClickListener {
	final SmsCollectAdapter adapter;
	private final Context context;
	private final SmsCollectBean item;

	SmsCollectDeleteListener(SmsCollectAdapter adapter,
			Context context, SmsCollectBean item) {
		this.adapter = adapter;
		this.context = context;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// Reuses the dialog if an earlier click on any row already created it.
		if (this.adapter.progressDialog != null) {
			this.adapter.progressDialog.show();
		} else {
			this.adapter.progressDialog = CommonUtils.createLoadingDialog(this.context,
					"正在删除请稍后...");
			this.adapter.progressDialog.show();
		}
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", this.adapter.loginTeacher.getvLoginNo());
		params.put("password", this.adapter.loginTeacher.getvLoginPwd());
		params.put("collectId", this.item.getCollectId());

		TaskService.enqueueTask(new Task(TaskType.TT_SMS_COLLECT_DELETE, params));
	}
}
