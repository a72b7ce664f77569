/*
 * When the confirm button is clicked, starts the new version's download through
 * CheckVersionService.startDownload with the stored URL, then dismisses the dialog.
 */
package com.telvorix.jxet.service;

import android.app.AlertDialog;
import android.view.View;

/**
 * 版本升级，点击确定进行更新的监听器
 */
final class VersionDialogClickListener implements View.OnClickListener {

	private final String versionUrl;

	final CheckVersionService service;

	private final AlertDialog dialog;

	/**
	 * 构造函数
	 */
	VersionDialogClickListener(CheckVersionService service, String versionUrl, AlertDialog dialog) {
		this.service = service;
		this.versionUrl = versionUrl;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// 启动下载新版本
		service.startDownload(versionUrl);
		dialog.dismiss();
	}

}
