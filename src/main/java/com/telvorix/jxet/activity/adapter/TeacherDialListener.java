/*
 * Click handler for a teacher's call button. If StringUtils.isValidPhone accepts the phone, it
 * opens the dialer with a tel: URI; otherwise a toast reports a wrong or empty number. No Activity
 * transition is used, so the context is never cast.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

final class TeacherDialListener implements View.OnClickListener {
	final TeacherAdapter adapter;
	private final Context context;
	private final String phone;

	TeacherDialListener(TeacherAdapter adapter, String phone, Context context) {
		this.adapter = adapter;
		this.phone = phone;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isValidPhone(phone)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + phone));
			context.startActivity(intent);
		} else {
			CommonUtils.showShortToast(context, "电话号码不正确或为空");
		}
	}

}
