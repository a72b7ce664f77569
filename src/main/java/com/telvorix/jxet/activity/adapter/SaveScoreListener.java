/*
 * Validates the three score fields of the score dialog and, when all pass, closes the dialog,
 * shows the adapter's loading dialog and queues an update task carrying the teacher's login and
 * the new scores. The inputs, dialog, teacher and subject are fixed when
 * SubjectScoreAdapter.showScoreDialog builds the listener, while the loading dialog is shared
 * through the adapter.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.bean.response.RExamSubBean;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.HashMap;

final class SaveScoreListener implements View.OnClickListener {
	private final EditText fullInput;
	private final Dialog dialog;
	private final Context context;
	private final EditText excellenceInput;
	private final EditText passInput;
	private final LoginTeacher teacher;
	private final RExamSubBean subject;
	final SubjectScoreAdapter adapter;

	SaveScoreListener(SubjectScoreAdapter adapter,
			EditText full, Context context, EditText excellence,
			EditText pass, Dialog dialog, LoginTeacher teacher,
			RExamSubBean subject) {
		this.adapter = adapter;
		this.fullInput = full;
		this.context = context;
		this.excellenceInput = excellence;
		this.passInput = pass;
		this.dialog = dialog;
		this.teacher = teacher;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		// Checks run in the order full, excellence, pass, blank before format for each; the first
		// failure shows one toast and saves nothing, so the dialog stays open for correction.
		if (CommonUtils.isBlank(fullInput.getText().toString().trim())) {
			CommonUtils.showLongToast(context, "请输入满分分数。");
		} else if (!StringUtils.isNumber(fullInput.getText().toString().trim())) {
			CommonUtils.showLongToast(context, "满分分数格式不正确");
		} else if (CommonUtils.isBlank(excellenceInput.getText().toString().trim())) {
			CommonUtils.showLongToast(context, "请输入优秀分数。");
		} else if (!StringUtils.isNumber(excellenceInput.getText().toString())) {
			CommonUtils.showLongToast(context, "优秀分数格式不正确");
		} else if (CommonUtils.isBlank(passInput.getText().toString().trim())) {
			CommonUtils.showLongToast(context, "请输入及格分数。");
		} else if (!StringUtils.isNumber(passInput.getText().toString())) {
			CommonUtils.showLongToast(context, "及格分数格式不正确");
		} else {
			dialog.dismiss();
			// Created lazily and stored back on the adapter, so later saves through the same
			// adapter reuse one loading dialog.
			if (adapter.loadingDialog != null) {
				adapter.loadingDialog.show();
			} else {
				adapter.loadingDialog = CommonUtils.createLoadingDialog(context,
						"正在加载中.....");
				adapter.loadingDialog.show();
			}
			// Keys are username, password, full, excellence, pass, subjectId and examId; the
			// scores go as strings, and the ids keep whatever types the subject bean returns.
			HashMap<Object, Object> params = new HashMap<Object, Object>();
			params.put("username", teacher.getvLoginNo());
			params.put("password", teacher.getvLoginPwd());
			params.put("full",fullInput.getText() == null ? ""
			: fullInput.getText().toString());
			params.put("excellence",excellenceInput.getText() == null ? ""
					: excellenceInput.getText().toString());
			params.put("pass",passInput.getText() == null ? ""
					: passInput.getText().toString());
			params.put("subjectId", subject.getSubjectId());
			params.put("examId", subject.getExamId());
			// 设置科目分数任务
			TaskService.enqueueTask(new Task(TaskType.TT_EXAM_CLS_SUBJECT_UPDATE,
					params));
		}
	}

}
