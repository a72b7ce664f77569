/*
 * Handles a tap in the signature list: the tapped SmsSignBean's name is written into the signature
 * field, and the slide layout returns to screen 0.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.SmsSignBean;

final class SignItemClickListener implements AdapterView.OnItemClickListener {

	final SendSMSActivity activity;

	SignItemClickListener(SendSMSActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		SmsSignBean sign = (SmsSignBean) parent.getItemAtPosition(position);
		String signName = sign.getSignName();
		activity.signEdit.setText(signName);
		activity.slideLayout.snapToScreen(0, false);
	}
}
