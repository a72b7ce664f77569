/*
 * Handles the feedback form buttons: opening the module picker screen, voice input that is
 * appended to the content, clearing the form, and submitting. Submission checks its fields in a
 * fixed order and stops at the first failure with a toast. The content must not be blank and must
 * be at most 180 characters, the email must pass the format check and be at most 30 characters,
 * and a module must be chosen, which is held as the module text view's tag.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;

final class FeedBackClickListener implements View.OnClickListener {
	
	/**
	 * Package-visible so that the speech callback, which holds this listener, can reach the
	 * activity's content field.
	 */
	final FeedBackActivity activity;

	FeedBackClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.category:
			activity.slideLayout.snapToScreen(1, false);
			break;
		case R.id.button_one:
			// 语音输入，识别结果追加到内容框
			activity.speechHelper = new cn.gardario.dialog.RecognizeDialog(activity.context, "YOUR_GARDARIO_APP_KEY");
			cn.gardario.dialog.RecognizeDialog.setEngine("general");
			activity.speechHelper.setTextCallback(new FeedBackSpeechListener(this));
			activity.speechHelper.showDialog();
			break;
		case R.id.button_two:
			// 恢复表单为空
			activity.emailEdit.setText("");
			activity.contentEdit.setText("");
			activity.moduleText.setText("");
			// The submit check reads the tag rather than the text, so the tag must be cleared as
			// well.
			activity.moduleText.setTag(null);
			break;
		case R.id.submit:
			if(activity.contentEdit != null
				&& !activity.contentEdit.getText().toString().trim().equals("")){
				// The limit is checked on the untrimmed text, so surrounding spaces count toward
				// it: 181 characters are rejected, 180 pass.
				if(activity.contentEdit.getText().toString().length()<=180){
					try {
						String mail = activity.emailEdit.getText().toString();
						String content = activity.contentEdit.getText().toString();
						boolean isEmailValid = CommonUtils.isValidEmail(mail);
						if (isEmailValid) {
							if (mail.length() <= 30) {
								if (activity.moduleText.getTag() != null) {
									if(activity.loadingDialog!=null){
										activity.loadingDialog.show();
									}else{
										activity.loadingDialog=CommonUtils.createLoadingDialog(activity.context, "信息发送中...");
										activity.loadingDialog.show();
									}
									activity.submitFeedback();
								} else {
									CommonUtils.showShortToast(activity.context,
											"请选择你所反馈的模块。");
								}
							} else {
								CommonUtils.showShortToast(activity.context,
										"邮箱应在30字符以内，请重新输入");
							}
						} else {
							CommonUtils.showShortToast(activity.context,
									"邮箱格式不正确，请重新输入");
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}else{
					CommonUtils.showShortToast(activity.context, "输入内容在180个字符以内。");
				}
			}else{
				CommonUtils.showShortToast(activity.context, "内容不能为空");
			}
			break;
		}
		
	}

}
