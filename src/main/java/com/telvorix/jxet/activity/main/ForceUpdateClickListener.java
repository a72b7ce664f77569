/*
 * Handles a button on the update dialog from the login screen. For a forced update it stops
 * TaskService, finishes the activity and kills the process; otherwise it only closes the dialog.
 */
package com.telvorix.jxet.activity.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.telvorix.jxet.bean.response.VersionUpdateBean;
import com.telvorix.jxet.service.TaskService;

final class ForceUpdateClickListener implements android.view.View.OnClickListener {
	final LoginActivity activity;
	
	private final VersionUpdateBean versionBean;
	private final AlertDialog dialog;

	ForceUpdateClickListener(LoginActivity loginactivity, VersionUpdateBean versionupdatebean, AlertDialog alertdialog)
	{
		activity = loginactivity;
		versionBean = versionupdatebean;
		dialog = alertdialog;
	}

	@Override
	public final void onClick(View view)
	{
		// Only an isForce value of exactly 1 shuts the app down. getIsForce() is unboxed here, so
		// a null value throws instead of falling to the else branch.
		if(versionBean.getIsForce().intValue() == 1)
		{
			if(dialog != null)
				dialog.dismiss();
			// TaskService is stopped and the activity finished before killProcess, because nothing
			// after killProcess runs.
			Intent intent = new Intent(activity.currentActivity, TaskService.class);
			activity.currentActivity.stopService(intent);
			activity.finish();
			Process.killProcess(Process.myPid());
		} else
		{
			dialog.dismiss();
		}
	}
}
