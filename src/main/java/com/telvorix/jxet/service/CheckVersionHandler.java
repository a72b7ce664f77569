/*
 * Passes every message this handler receives on to CheckVersionService.handleMessage, after the
 * base Handler processing.
 */
package com.telvorix.jxet.service;

import android.os.Handler;
import android.os.Message;

/**
 * 检测版本异步处理器
 */
final class CheckVersionHandler extends Handler {
	
	final CheckVersionService service;
	
	CheckVersionHandler(CheckVersionService service) {
		this.service = service;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		service.handleMessage(msg);
	}
	
}
