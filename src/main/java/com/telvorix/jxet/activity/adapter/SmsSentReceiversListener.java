/*
 * Opens the screen listing a sent message's receivers, passing the message's send id as the SendId
 * extra. It then plays the open animation. The context is cast to Activity, so the row must be
 * bound with an activity context.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.sub.SmsReceiveBaseActivity;
import com.telvorix.jxet.bean.response.SmsSendBean;

final class SmsSentReceiversListener implements View.OnClickListener {
	final SmsSentAdapter adapter;
	private final Context context;
	private final SmsSendBean item;

	SmsSentReceiversListener(SmsSentAdapter adapter, Context context,
			SmsSendBean item) {
		this.adapter = adapter;
		this.context = context;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		Activity activity = (Activity) this.context;
		Intent intent = new Intent();
		intent.putExtra("SendId", this.item.getSendId());
		intent.setClass(this.context, SmsReceiveBaseActivity.class);
		activity.startActivity(intent);
		// The transition override follows startActivity so that it applies to this launch.
		activity.overridePendingTransition(
				R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
