/*
 * Click handler for a teacher's SMS button. When the phone passes StringUtils.isValidPhone, it
 * opens SendSMSActivity with the teacher's name and id as string extras; otherwise it shows a
 * toast.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvorix.jxet.activity.sub.SendSMSActivity;
import com.telvorix.jxet.bean.response.TeacherBean;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

final class TeacherSmsListener implements View.OnClickListener {
	final TeacherAdapter adapter;
	private final Context context;
	private final String phone;
	private final TeacherBean teacher;

	TeacherSmsListener(TeacherAdapter adapter, String phone, TeacherBean teacher, Context context) {
		this.adapter = adapter;
		this.phone = phone;
		this.teacher = teacher;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isValidPhone(phone)) {
			Bundle bundle = new Bundle();
			// The extras use the keys name and id, not the studentName and studentId used for
			// students. The id is turned into text, e.g. 7 becomes "7".
			long id = teacher.getUserId();
			bundle.putString("name", teacher.getUserName());
			bundle.putString("id", id + "");
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(context, SendSMSActivity.class);
			context.startActivity(intent);
		} else {
			CommonUtils.showShortToast(context, "电话号码不正确或为空");
		}
	}

}
