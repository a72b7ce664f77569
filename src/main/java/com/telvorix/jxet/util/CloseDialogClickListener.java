/*
 * Dismisses the dialog given at construction on any click; CommonUtils attaches it to the message
 * dialog's cancel button.
 */
package com.telvorix.jxet.util;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

	private final Dialog dialog;

	CloseDialogClickListener(Dialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
