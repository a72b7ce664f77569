/*
 * Wraps android.util.Log with a fixed tag; getInstance builds a new helper on every call.
 */
package com.telvorix.jxet.util;

import android.util.Log;

/**
 * 日志工具，按标签输出日志
 */
public final class LogHelper {

	private final String tag;

	private LogHelper(String tag) {
		this.tag = tag;
	}

	public static LogHelper getInstance(String tag) {
		return new LogHelper(tag);
	}

	public void logError(String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.e(tag, String.valueOf(msg));
	}
}
