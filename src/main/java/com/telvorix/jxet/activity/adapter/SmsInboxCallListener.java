/*
 * Opens the message-compose screen addressed to a received message's sender, passing the sender's
 * name and id as strings. The phone only decides whether the screen opens and is not passed on.
 * When the phone is empty, a short toast is shown instead.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvorix.jxet.activity.sub.SendSMSActivity;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

final class SmsInboxCallListener implements View.OnClickListener {
	final SmsInboxAdapter adapter;
	private final String phone;
	private final String name;
	private final Integer senderId;
	private final Context context;

	SmsInboxCallListener(SmsInboxAdapter adapter, String phone, String name, Integer senderId, Context context) {
		this.adapter = adapter;
		this.phone = phone;
		this.name = name;
		this.senderId = senderId;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		if (!StringUtils.isEmpty(this.phone)) {
			Bundle bundle = new Bundle();
			bundle.putString("name", this.name);
			// String concatenation turns a null sender id into the text null.
			bundle.putString("id", "" + this.senderId);

			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this.context, SendSMSActivity.class);
			this.context.startActivity(intent);
		} else {
			CommonUtils.showShortToast(this.context, "电话号码不正确或为空");
		}
	}
}
