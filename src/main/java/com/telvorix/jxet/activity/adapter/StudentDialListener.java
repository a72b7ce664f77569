/*
 * Click handler for a student's call button. It opens the dialer pre-filled with the phone, using
 * a fade transition, unless the phone is the adapter's placeholder text, in which case it shows a
 * short toast.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;

final class StudentDialListener implements View.OnClickListener {

	final StudentAdapter adapter;
	private final Context context;
	private final String phone;

	StudentDialListener(StudentAdapter adapter, String phone, Context context) {
		this.adapter = adapter;
		this.phone = phone;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (!phone.equals("电话:暂无")) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL only fills in the number; no call is placed. The context must be an
			// Activity for the cast below.
			intent.setData(Uri.parse("tel:" + phone));
			context.startActivity(intent);
			// Fade in and out
			((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);
		} else {
			CommonUtils.showShortToast(context, "电话号码不正确或为空");
		}
	}

}
