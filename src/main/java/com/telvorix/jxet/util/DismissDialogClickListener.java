/*
 * Dismisses the wrapped dialog on any click; CommonUtils attaches it to the guide dialog's close
 * button.
 */
package com.telvorix.jxet.util;

import android.app.Dialog;
import android.view.View;

/**
 * dialog点击事件监听器
 *
 */
final class DismissDialogClickListener implements View.OnClickListener {

	private final Dialog dialog;

	DismissDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
