/*
 * Process-wide handler for uncaught exceptions. init installs it as the default handler. On a
 * crash it writes a log file under the external storage log directory, uploads that file on a
 * separate thread for at most UPLOAD_TIMEOUT, and then kills the process. The server address comes
 * from init, or from MainApplication's sServerUrl when init was given a blank one. A failure while
 * writing or uploading is only logged, so the process is killed either way.
 */
package com.telvorix.jxet.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.telvorix.jxet.util.ApiRequestClient;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.LogHelper;

/**
 * 未捕获异常处理：把错误日志写到SD卡的日志目录，上传到服务器后结束进程。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	/** 上传日志最长等待时间（毫秒） */
	private static final long UPLOAD_TIMEOUT = 10000;

	private static CrashHandler instance;

	private LogHelper log = LogHelper.getInstance("CrashHandler");
	private Context context;
	private String serverUrl;

	public static synchronized CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	public void init(Context context, String serverUrl) {
		this.context = context;
		this.serverUrl = serverUrl;
		// The previous default handler is not stored, so after this call uncaught exceptions go
		// only through uncaughtException.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			final File logFile = writeLog(ex);
			// 服务器地址在TaskService启动后才确定
			String url = serverUrl;
			// The URL is read at crash time rather than in init, so a sServerUrl set on
			// MainApplication after init is still used.
			if (CommonUtils.isBlank(url) && context instanceof MainApplication)
				url = ((MainApplication) context).sServerUrl;
			if (!CommonUtils.isBlank(url)) {
				final ApiRequestClient client = new ApiRequestClient(url);
				Thread upload = new Thread(new Runnable() {
					@Override
					public void run() {
						client.uploadErrorLog(logFile);
					}
				});
				upload.start();
				// join waits at most 10000 ms; if the upload takes longer, the process is killed
				// while it is still running.
				upload.join(UPLOAD_TIMEOUT);
			}
		} catch (Exception e) {
			log.logError(e.toString());
		}
		// Reached on every path, including when writeLog throws, so the crashed process never
		// keeps running.
		Process.killProcess(Process.myPid());
	}

	private File writeLog(Throwable ex) throws Exception {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		// The timestamp appears both in the log text and in the file name crash-<time>.log.
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		String content = "time=" + time + "\nversion=" + CommonUtils.getVersionName(context)
				+ "\nmodel=" + Build.MODEL + "\nsdk=" + Build.VERSION.SDK_INT + "\n\n" + trace;
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + Constants.PATH_LOG);
		// The result of mkdirs is ignored; if the directory is missing, FileOutputStream throws
		// and the catch above logs it.
		dir.mkdirs();
		File logFile = new File(dir, "crash-" + time + ".log");
		FileOutputStream fos = new FileOutputStream(logFile);
		fos.write(content.getBytes("UTF-8"));
		fos.close();
		return logFile;
	}
}
