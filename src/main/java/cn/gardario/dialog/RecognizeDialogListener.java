package cn.gardario.dialog;

import android.content.Intent;
import android.provider.Settings;

import cn.gardario.voicedialog.DialogListener;

/**
 * @ClassName: RecognizeDialogListener
 * @Description: 语音识别对话框监听器
 */
final class RecognizeDialogListener implements DialogListener {
	final RecognizeDialog owner;

	/**
	 * @Title: RecognizeDialogListener
	 * @Description: 构造函数
	 * @param owner 语音对话框主类
	 */	
	RecognizeDialogListener(RecognizeDialog owner) {
		this.owner = owner;
	}

	/**
	 * @Title: onRecordReady
	 * @Description: 清空识别结果并开始识别
	 */
	@Override
	public final void onRecordReady() {
		// Text from the previous session is cleared before starting; otherwise onEnd would see
		// stale text and new results would be concatenated to it.
		owner.resultText.delete(0, owner.resultText.length());

		owner.recognizer.start();
	}

	/**
	 * @Title: onReplay
	 * @Description: 停止识别
	 */
	@Override
	public final void onReplay() {
		owner.recognizer.stop();
	}

	/**
	 * @Title: onDismiss
	 * @Description: 取消识别
	 */
	@Override
	public final void onDismiss() {
		owner.recognizer.cancel();
	}

	/**
	 * @Title: onSettings
	 * @Description: 设置网络事件
	 */
	@Override
	public final void onSettings() {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// Settings are launched from the owner's context, and the dialog is then dismissed.
		owner.context.startActivity(intent);

		owner.dialog.dismiss();
	}

	/**
	 * @Title: onStart
	 * @Description: 显示对话框
	 */
	@Override
	public final void onStart() {
		// Recording is offered only when a network is available; otherwise an error is shown with
		// the flag true, unlike the false used in onEnd.
		if (RecognizeDialog.isNetworkAvailable(owner)) {
			owner.dialog.onRecordReady();
		} else {
			owner.dialog.showError("网络连接错误", true);
		}
	}
}
