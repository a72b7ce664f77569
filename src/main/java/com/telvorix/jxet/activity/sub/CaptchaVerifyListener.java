/*
 * Checks the typed captcha against the code held by the shared CaptchaGenerator instance when the
 * confirm button is tapped. On a match it asks SendWorkActivity to send the work and closes the
 * dialog; otherwise it shows a short toast and leaves the dialog open for another try.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telvorix.jxet.util.CaptchaGenerator;
import com.telvorix.jxet.util.CommonUtils;

final class CaptchaVerifyListener implements android.view.View.OnClickListener {
	private final EditText codeInput;
	private final Dialog dialog;
	private final Context context;
	
	/** 外部类对象 */
	final SendWorkActivity activity;

	
	CaptchaVerifyListener(SendWorkActivity activity, EditText codeInput,
			Dialog dialog, Context context) {
		this.activity=activity;
		this.codeInput = codeInput;
		this.dialog = dialog;
		this.context=context;
	}

	@Override
	public void onClick(View v) {
		// 获取输入的验证码
		String code = codeInput.getText().toString();
		// equals is case-sensitive and does not trim, so an extra space or a different letter case
		// counts as a mismatch.
		if (code.equals(CaptchaGenerator.getInstance().getCode())) {
			// sendWork is called before dismiss, so the dialog only closes after the send call
			// returns.
			activity.sendWork();
			dialog.dismiss();
		} else {
			CommonUtils.showShortToast(context, "验证码输入错误，请重新输入。");
		}
	}
}
