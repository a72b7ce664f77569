/*
 * Hands a saved message back to the screen that opened the list. The row's content goes into the
 * result under the key smsCollectContent with RESULT_OK, and the host activity finishes with a
 * closing animation.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.bean.response.SmsCollectBean;

final class SmsCollectPickListener implements View.OnClickListener {
	final SmsCollectAdapter adapter;
	private final SmsCollectBean item;
	private final Context context;

	SmsCollectPickListener(SmsCollectAdapter adapter,
			SmsCollectBean item, Context context) {
		this.adapter = adapter;
		this.item = item;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		String content = this.item.getContent();

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("smsCollectContent", content);
		intent.putExtras(bundle);

		// Both the adapter's context and this listener's context are cast to Activity, so the
		// adapter must be built with an activity context.
		Activity activity = (Activity) this.adapter.context;
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();

		((Activity) this.context).overridePendingTransition(
				R.anim.activity_close_enter, R.anim.activity_close_exit);

	}
}
