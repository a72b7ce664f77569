/*
 * Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mobstat, an outside analytics service; "d" is
 * the obfuscated name of its page-statistics entry point in the SDK build the app was made with). The app
 * calls d.a(this, "<ActivityName>") in onResume and d.b(this, "<ActivityName>") in onPause. Nothing is
 * recorded or sent: both methods do nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class d {
	private d() {
	}

	/**
	 * Page start (called from onResume). Does nothing.
	 */
	public static void a(Context context, String pageName) {
	}

	/**
	 * Page end (called from onPause). Does nothing.
	 */
	public static void b(Context context, String pageName) {
	}
}
