/*
 * Starts the system package installer for a downloaded APK and then closes immediately, so it
 * never shows its own screen. The file path is the intent's "savePath" extra joined directly to a
 * fixed file name.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * <b>描述</b>：安装文件安装处理Activity类
 * <p>
 */
public class InstallPackageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 保存路径 */
		String savePath = getIntent().getStringExtra("savePath");
		// Joined without a separator, so savePath must end with one. For example, "/sdcard/dl/"
		// gives "/sdcard/dl/jxet_client.apk".
		Uri uri = Uri.fromFile(new File(savePath + "jxet_client.apk"));
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(installIntent);

		// clear all notifications
		NotificationManager notiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancels every notification this app has posted, not only the download one.
		notiManager.cancelAll();

		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "InstallPackageActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "InstallPackageActivity");
	}

}
