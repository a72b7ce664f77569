/*
 * Checks the code typed in the captcha dialog against the current CaptchaGenerator code. A match
 * sends the SMS and closes the dialog, otherwise a toast asks for re-entry and the dialog stays
 * open.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telvorix.jxet.util.CaptchaGenerator;
import com.telvorix.jxet.util.CommonUtils;

final class VerifyCodeClickListener implements View.OnClickListener {
	final SendSMSActivity activity;
	private final EditText codeInput;
	private final Dialog dialog;
	private final Context context;

	VerifyCodeClickListener(SendSMSActivity parentActivity,
			EditText editText, Dialog dialog, Context context) {
		this.activity = parentActivity;
		this.codeInput = editText;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// 校验验证码
		String code = codeInput.getText().toString();
		String real = CaptchaGenerator.getInstance().getCode();

		// The comparison is exact and case-sensitive, so extra spaces make it fail.
		if (code.equals(real)) {
			activity.sendSms();
			dialog.dismiss();
		} else {
			CommonUtils.showShortToast(context, "验证码输入错误，请重新输入。");
		}

	}
}
