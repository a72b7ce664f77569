/*
 * Exits the whole app from the login screen. It closes the confirm dialog, stops TaskService,
 * finishes LoginActivity and then kills its own process.
 */
package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.telvorix.jxet.service.TaskService;

final class LoginExitClickListener implements android.view.View.OnClickListener {
	final LoginActivity activity;

	LoginExitClickListener(LoginActivity loginactivity)
	{
		activity = loginactivity;
	}

	@Override
	public final void onClick(View view)
	{
		// confirmDialog is null when no dialog was ever created, so it is dismissed only if
		// present.
		if(activity.confirmDialog != null)
			activity.confirmDialog.dismiss();
		Intent intent = new Intent(activity.currentActivity, TaskService.class);
		activity.currentActivity.stopService(intent);
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
