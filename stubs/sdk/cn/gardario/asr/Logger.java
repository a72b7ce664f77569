/*
 * Stand-in for the speech SDK's logger (cn.gardario.asr.Logger, part of the outside speech SDK). The app
 * calls only Logger.d(String) (VoiceDialog.loadResources); it goes to android.util.Log.
 */
package cn.gardario.asr;

import android.util.Log;

public final class Logger {
	private static final String TAG = "gardario.asr";

	private Logger() {
	}

	/**
	 * Writes a debug message.
	 */
	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
