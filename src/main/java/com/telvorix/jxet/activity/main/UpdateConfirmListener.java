/*
 * The confirm button of LoginActivity's update dialog. It passes the download URL fixed when the
 * dialog was built to startVersionUpdate, then dismisses the dialog.
 */
package com.telvorix.jxet.activity.main;

import android.app.AlertDialog;
import android.view.View;

final class UpdateConfirmListener implements android.view.View.OnClickListener {
	final LoginActivity activity;
	private final String updateUrl;
	private final AlertDialog dialog;

	UpdateConfirmListener(LoginActivity loginactivity, String s, AlertDialog alertdialog)
	{
		activity = loginactivity;
		updateUrl = s;
		dialog = alertdialog;
	}

	@Override
	public final void onClick(View view)
	{
		activity.startVersionUpdate(updateUrl);
		dialog.dismiss();
	}
}
