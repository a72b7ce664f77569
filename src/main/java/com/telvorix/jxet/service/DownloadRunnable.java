/*
 * Runs the APK download away from the main thread for UpdateVersionService. It always posts
 * exactly one message to the service's handler. The message reports success only when the bytes
 * written equal the length the server reported, and failure otherwise or on any exception.
 */
package com.telvorix.jxet.service;

import android.os.Message;

import com.telvorix.jxet.common.Constants;

import java.io.File;

/**
 * 下载runnable
 */
final class DownloadRunnable implements Runnable {
	
	final UpdateVersionService service;
	
	DownloadRunnable(UpdateVersionService service) {
		this.service = service;
	}
	
	@Override
	public final void run() {
		Message message = service.handler.obtainMessage();
		//默认向handler发送失败消息
		message.what = Constants.TH_DOWN_FAILD;

		//下载apk安装包，下载成功改变消息状态码
		try {
			File savePath = new File(service.savePath);
			if (!savePath.exists()) {
				savePath.mkdirs();
			}

			File saveFile = new File(service.savePath + Constants.APK_NAME);
			// downloadFile sets contentLength, so the comparison must follow the call; a server
			// reporting -1 can never match and gives failure.
			if (service.downloadFile(service.apkUrl, saveFile).longValue() == service.contentLength) {
				message.what = Constants.TH_DOWN_SUCC;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		service.handler.sendMessage(message);
	}

}
