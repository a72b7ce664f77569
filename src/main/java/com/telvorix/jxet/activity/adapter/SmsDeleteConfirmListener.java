/*
 * Runs when the user confirms deleting a scheduled SMS. It dismisses the confirmation dialog,
 * shows a loading dialog, and queues a delete task carrying the teacher's login name, password and
 * the SMS send id. Both dialogs live on the SmsSendAdapter reached through parent.owner, and that
 * adapter hands out the loading dialog through getProgressDialog.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.View;

import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.bean.response.SmsSendBean;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;

import java.util.HashMap;

final class SmsDeleteConfirmListener implements View.OnClickListener {
	
	final SmsDeleteClickListener parent;
	private final Context context;
	private final SmsSendBean smsBean;

	SmsDeleteConfirmListener(SmsDeleteClickListener smsDeleteClickListener, Context context, SmsSendBean smsBean) {
		parent = smsDeleteClickListener;
		this.context = context;
		this.smsBean = smsBean;
	}

	@Override
	public void onClick(View v) {
		// deleteDialog was set by SmsDeleteClickListener when it opened the dialog that led here.
		parent.owner.deleteDialog.dismiss();
		// 显示Dialog
		parent.owner.progressDialog = CommonUtils.createLoadingDialog(context,
				"正在删除请稍后...");
		parent.owner.progressDialog.show();
		// 执行任务
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("loginName", parent.owner.teacher.getvLoginNo());
		params.put("passWord", parent.owner.teacher.getvLoginPwd());
		params.put("smsSendId", smsBean.getSendId());
		// The task is only enqueued here; this listener neither waits for its result nor closes
		// the loading dialog.
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_SENDSETTIME_LIST_DEL,
				params));
	}

}
