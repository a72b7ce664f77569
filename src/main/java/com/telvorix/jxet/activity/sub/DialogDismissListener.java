/*
 * Closes the dialog passed in at construction whenever the attached view is tapped, without
 * changing any activity state.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.view.View;

/**
 * 弹出框取消监听类
 *
 */
final class DialogDismissListener implements View.OnClickListener {

	private final Dialog dialog;
	
	/** 外部类对象 */
	final SendWorkActivity activity;

	DialogDismissListener(SendWorkActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
