/*
 * On every click, calls CommonUtils.createMessageDialog on the activity with 说明 and the
 * sms_test_help_info string. The null and the two flags are passed through unchanged.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;

final class SmsReceiveHelpClickListener implements View.OnClickListener {

	final SmsReceiveBaseActivity activity;
	
	SmsReceiveHelpClickListener(SmsReceiveBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CommonUtils.createMessageDialog(activity, "说明", activity.getString(R.string.sms_test_help_info), null, false, true);
	}

}
