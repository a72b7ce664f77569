/*
 * Opens UpdataTimingSmsSendActivity for one scheduled SMS when its edit button is tapped, passing
 * the send id, the content and the full send time as extras. The screen is started for result with
 * the BUNDLE_VALUE_MTIMESMS_UPDATA request code through the adapter's activity, so that activity's
 * onActivityResult receives the outcome. A right-to-left slide then animates the switch.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.sub.UpdataTimingSmsSendActivity;
import com.telvorix.jxet.bean.response.SmsSendBean;
import com.telvorix.jxet.common.Constants;

final class SmsEditClickListener implements View.OnClickListener {

	final SmsSendAdapter adapter;
	private final Context context;
	private final SmsSendBean smsBean;
	private final String content;
	private final String sendTimeText;

	SmsEditClickListener(final SmsSendAdapter adapter, Context context,
			final SmsSendBean smsBean, final String content,
			final String sendTimeText) {
		this.adapter = adapter;
		this.context = context;
		this.smsBean = smsBean;
		this.content = content;
		this.sendTimeText = sendTimeText;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,
				UpdataTimingSmsSendActivity.class);
		intent.putExtra("smsSendId", smsBean.getSendId());
		intent.putExtra("content", content);
		intent.putExtra("sendTime", sendTimeText);
		// Going through adapter.activity ties the result to the activity that SmsSendAdapter took
		// from its constructor context.
		adapter.activity.startActivityForResult(intent,
				Constants.BUNDLE_VALUE_MTIMESMS_UPDATA);
		((Activity) context).overridePendingTransition(
				R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
