/*
 * Confirms logout from the main screen. It dismisses the logout dialog, stops TaskService, opens
 * LoginActivity with the re-login flag and finishes MainActivity.
 */
package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.service.TaskService;

final class LogoutRestartClickListener implements View.OnClickListener {
	final MainActivity activity;

	LogoutRestartClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.logoutDialog != null) {
			activity.logoutDialog.dismiss();
		}
		Intent intent = new Intent(activity.currentActivity, TaskService.class);
		activity.currentActivity.stopService(intent);

		Intent intent1 = new Intent(activity, LoginActivity.class);
		intent1.putExtra("BUNDLE_KEY_LOGIN_FLAG", Constants.BUNDLE_VALUE_LOGIN_RE);
		activity.startActivity(intent1);
		// Unlike the exit listeners, this one never kills the process, because the new
		// LoginActivity runs in it.
		activity.currentActivity.finish();
	}
}
