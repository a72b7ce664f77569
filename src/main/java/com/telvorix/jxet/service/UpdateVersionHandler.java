/*
 * Turns the result message from DownloadRunnable into the final notification under id 0, and stops
 * UpdateVersionService in every branch. On success it points the notification at
 * InstallPackageActivity and passes the save directory as the "savePath" extra. On failure it
 * keeps the service's existing pending intent.
 */
package com.telvorix.jxet.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telvorix.jxet.activity.sub.InstallPackageActivity;
import com.telvorix.jxet.common.Constants;

import java.io.File;

/**
 * 更新手机app版本异步处理程序
 */
final class UpdateVersionHandler extends Handler {
	
	final UpdateVersionService service;
	
	UpdateVersionHandler(UpdateVersionService service) {
		this.service = service;
	}
	
	@Override
	public
	final void handleMessage(Message msg) {
		switch (msg.what) {
		//下载成功
		case Constants.TH_DOWN_SUCC:
			NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			// Clears the progress notification; the completion notice is then posted again under
			// the same id 0.
			notificationManager.cancel(0);// 关闭通知服务
			File apkfile = new File(service.savePath + Constants.APK_NAME);
			// If the file is missing, no completion notice appears, but the service still stops
			// below.
			if (apkfile.exists()) {
				Intent fromIntent = new Intent(Intent.ACTION_MAIN);
				fromIntent.addCategory("android.intent.category.LAUNCHER");
				fromIntent.putExtra("savePath", service.savePath);
				fromIntent.setClass(service, InstallPackageActivity.class);
				service.pendingIntent = PendingIntent.getActivity(service, 0, fromIntent, 0);
				service.notification.defaults = Notification.DEFAULT_SOUND;
				service.notification.setLatestEventInfo(service, "家校E通老师版", "下载完成,点击安装。", service.pendingIntent);
				service.notificationManager.notify(0, service.notification);
			}
			service.stopSelf();
			break;
		//下载失败
		case Constants.TH_DOWN_FAILD:
				service.notification.setLatestEventInfo(service, "家校E通老师版", "下载失败", service.pendingIntent);
			service.notificationManager.notify(0, service.notification);
			service.stopSelf();
			break;

		default:
			service.stopSelf();
			break;
		}
	}
	
}
