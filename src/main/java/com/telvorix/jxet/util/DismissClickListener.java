/*
 * Dismisses the given dialog on click; CommonUtils uses it as the positive button's default when
 * no listener is passed.
 */
package com.telvorix.jxet.util;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	private final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
