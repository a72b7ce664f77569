/*
 * Click handler whose only action is to dismiss the dialog it was constructed with, whichever view
 * it is attached to.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

	final SendSMSActivity activity;
	private final Dialog dialog;

	DismissDialogClickListener(SendSMSActivity parentActivity, Dialog dialog) {

		this.activity = parentActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
