/*
 * Speech callback for the SMS screen, reached through the SendSmsClickListener that created it.
 */
package com.telvorix.jxet.activity.sub;

/**
 * Receives the results of the recognizer started from the voice button.
 */
final class SendSmsSpeechResultListener implements cn.gardario.dialog.ResultCallback {

	final SendSmsClickListener owner;

	SendSmsSpeechResultListener(SendSmsClickListener onClickListener) {
		this.owner = onClickListener;
	}

	// 将识别出的文字追加到短信内容
	@Override
	public final void onResult(String text) {
		// No separator is inserted, so each recognition is joined directly to the end of the
		// existing text.
		owner.activity.contentEdit.append(text);
	}
}
