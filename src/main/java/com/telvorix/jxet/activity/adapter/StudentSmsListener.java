/*
 * Click handler for a student's SMS button. When the phone is not the placeholder text, it opens
 * SendSMSActivity with the student's name and id as string extras and a fade transition; otherwise
 * it shows a toast.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.sub.SendSMSActivity;
import com.telvorix.jxet.bean.response.StudentBean;
import com.telvorix.jxet.util.CommonUtils;

final class StudentSmsListener implements View.OnClickListener {

	final StudentAdapter adapter;
	private final Context context;
	private final String phone;
	private final StudentBean student;

	StudentSmsListener(StudentAdapter adapter, String phone, StudentBean student, Context context) {
		this.adapter = adapter;
		this.phone = phone;
		this.student = student;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (!phone.equals("电话:暂无")) {
			Bundle bundle = new Bundle();
			// The id is sent as text, e.g. 42 becomes "42", under the keys studentName and
			// studentId.
			long id = student.getStudentID();
			bundle.putString("studentName", student.getStudentName());
			bundle.putString("studentId", id + "");
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(context, SendSMSActivity.class);
			// The phone itself is not passed on; it only decides whether the screen is launched.
			context.startActivity(intent);
			// Fade in and out
			((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);
		} else {
			CommonUtils.showShortToast(context, "电话号码不正确或为空");
		}
	}

}
