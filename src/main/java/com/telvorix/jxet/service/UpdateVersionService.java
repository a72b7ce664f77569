/*
 * Downloads an APK from the URL in the start intent into the given directory and shows progress in
 * a notification with id 0. onStartCommand reads the extras, builds the notification and starts a
 * DownloadRunnable thread, which calls downloadFile. The result then goes as a message to
 * UpdateVersionHandler. That handler reads savePath, notification and pendingIntent back from this
 * service, which is why these fields are package-private.
 */
package com.telvorix.jxet.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.telvorix.jxet.R;
import com.telvorix.jxet.common.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新手机app版本服务
 */
public class UpdateVersionService extends Service {

	// 服务相关
	int contentLength = 0;
	String apkUrl;
	String savePath;
	NotificationManager notificationManager = null;
	Notification notification = null;
	Intent serviceIntent = null;
	PendingIntent pendingIntent = null;

	/**
	 * Bound to the looper of the thread that constructs the service, so results posted from the
	 * download thread are handled there.
	 */
	Handler handler = new UpdateVersionHandler(this);

	/**
	 * 下载文件
	 */
	final Long downloadFile(String httpUrl, File saveFile) throws Exception {
		long byteSum = 0;
		int byteRead = 0;
		int step = 0;

		handler.obtainMessage();

		URL url = new URL(httpUrl);
		HttpURLConnection conn = null;
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			if (byteSum > 0)
				conn.setRequestProperty("RANGE", "bytes=" + byteSum + "-");
			conn.setConnectTimeout(120000);
			conn.setReadTimeout(120000);
			contentLength = conn.getContentLength();
			if (conn.getResponseCode() == 404)
				throw new Exception("down fail!");
			inStream = conn.getInputStream();
			fs = new FileOutputStream(saveFile, false);
			byte[] buffer = new byte[4096];
			while ((byteRead = inStream.read(buffer)) > 0) {
				fs.write(buffer, 0, byteRead);
				byteSum += byteRead;
				// 每增加10%更新一次通知；服务器未给出长度(-1)时不更新百分比
				if (contentLength > 0 && (step == 0 || (int) (byteSum * 100L / contentLength) - 10 >= step)) {
					step += 10;
					notification.setLatestEventInfo(UpdateVersionService.this, "正在下载",
							(int) (byteSum * 100 / contentLength) + "%", pendingIntent);
					notificationManager.notify(0, notification);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (conn != null)
				conn.disconnect();
			if (inStream != null)
				inStream.close();
			if (fs != null)
				fs.close();
		}
		return Long.valueOf(byteSum);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			apkUrl = intent.getStringExtra(Constants.BUNDLE_KEY_VER_APKURL);
			savePath = intent.getStringExtra(Constants.BUNDLE_KEY_VER_SAVEPATH);
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			serviceIntent = new Intent();
			pendingIntent = PendingIntent.getActivity(this, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.icon = R.drawable.logo;
			notification.tickerText = "开始下载";
			notification.setLatestEventInfo(this, "家校E通老师版", "0%", pendingIntent);
			notificationManager.notify(0, notification);
			new Thread(new DownloadRunnable(this)).start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
}
