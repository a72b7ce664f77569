/*
 * Handles a click on the version dialog for CheckVersionService. For a forced update (isForce
 * equal to 1) it stops TaskService and this service, then kills the app process. Otherwise it only
 * dismisses the dialog and stops the service.
 */
package com.telvorix.jxet.service;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.bean.response.VersionUpdateBean;

/**
 * APP手动升级强制更新监听器
 */
final class ForceUpdateClickListener implements View.OnClickListener {

	private final VersionUpdateBean versionInfo;

	final CheckVersionService service;

	private final AlertDialog dialog;

	/**
	 * 构造函数
	 */
	ForceUpdateClickListener(CheckVersionService service, VersionUpdateBean versionInfo, AlertDialog dialog) {
		this.service = service;
		this.versionInfo = versionInfo;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// if强制
		if (versionInfo.getIsForce() == 1) {
			// 关闭服务
			Intent i = new Intent(service, TaskService.class);
			service.stopService(i);

			service.stopSelf();  
			// Killing the current process ends the whole app, so nothing after this line runs.
			android.os.Process.killProcess(android.os.Process.myPid());  
		} else {
			//版本服务
			dialog.dismiss();
			service.stopSelf();
		}
	}

}
