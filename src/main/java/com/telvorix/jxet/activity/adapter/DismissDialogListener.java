/*
 * Closes the given dialog when clicked; SubjectScoreAdapter attaches it to the score dialog's
 * cancel button, so nothing entered there is saved.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final SubjectScoreAdapter adapter;
	DismissDialogListener(SubjectScoreAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
