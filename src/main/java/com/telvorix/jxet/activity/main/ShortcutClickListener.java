/*
 * Asks the launcher to add a home-screen shortcut that opens WelcomeActivity, using the
 * install-shortcut broadcast. It then closes LoginActivity's confirm dialog.
 */
package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.R;

final class ShortcutClickListener implements android.view.View.OnClickListener {
	final LoginActivity activity;

	ShortcutClickListener(LoginActivity loginactivity)
	{
		activity = loginactivity;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		android.content.Intent.ShortcutIconResource shortcuticonresource = android.content.Intent.ShortcutIconResource.fromContext(activity.currentActivity, R.drawable.icon);
		// The shortcut's target is a MAIN intent in the LAUNCHER category aimed at
		// WelcomeActivity, so tapping it starts the app as the launcher icon does.
		Intent intent1 = new Intent("android.intent.action.MAIN");
		intent1.setClass(activity.currentActivity, WelcomeActivity.class);
		intent1.addCategory("android.intent.category.LAUNCHER");
		intent.putExtra("android.intent.extra.shortcut.NAME", "\u5BB6\u6821E\u901A");
		// "duplicate" set to false asks the launcher not to add a second shortcut with the same
		// name.
		intent.putExtra("duplicate", false);
		intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", shortcuticonresource);
		intent.putExtra("android.intent.extra.shortcut.INTENT", intent1);
		activity.sendBroadcast(intent);
		activity.confirmDialog.dismiss();
	}
}
