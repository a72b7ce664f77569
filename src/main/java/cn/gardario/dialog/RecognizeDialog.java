package cn.gardario.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.gardario.asr.BaseRecognizer;
import cn.gardario.error.UscError;
import cn.gardario.voicedialog.DialogListener;
import cn.gardario.voicedialog.VoiceDialog;

/**
 * @ClassName: RecognizeDialog
 * @Description: 语音识别对话框
 */
public final class RecognizeDialog extends BaseRecognizer {
	/** 语音对话框类 */
	VoiceDialog dialog;
	/** 识别结果文本 */
	StringBuilder resultText = new StringBuilder();
	/** 识别结果回调接口 */
	ResultCallback textCallback;
	/** 语音对话框监听器 */
	private DialogListener listener = new RecognizeDialogListener(this);
	
	/**
	 * @Title: RecognizeDialog
	 * @Description: 构造函数
	 * @param context 上下文
	 * @param key 应用key
	 */
	public RecognizeDialog(Context context, String key) {
		super(context, key);

		// Field initializers run after super(), so listener is already set when it is handed to
		// the dialog.
		dialog = new VoiceDialog(context, listener);
		// Outside taps do not close the dialog; it closes through its own controls or the
		// dismiss() calls in onEnd and onSettings.
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * @Title: isNetworkAvailable
	 * @Description: 判断当前网络是否可用
	 * @param owner 语音识别对话框
	 * @return 网络可用时返回true
	 */
	static boolean isNetworkAvailable(RecognizeDialog owner) {
		// getActiveNetworkInfo() returns null when no network is active, and the check below
		// treats that as unavailable.
		NetworkInfo networkinfo = ((ConnectivityManager) owner.context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return networkinfo != null && networkinfo.isAvailable();
	}

	/**
	 * @Title: setTextCallback
	 * @Description: 设置识别结果回调接口
	 * @param callback 识别结果回调接口
	 */
	public final void setTextCallback(ResultCallback callback) {
		textCallback = callback;
	}

	/**
	 * @Title: onRecordingEnd
	 * @Description: 停止识别并显示处理中界面
	 */
	@Override
	protected final void onRecordingEnd() {
		// Recording has ended, so the recognizer is stopped and the processing view is shown while
		// final results arrive.
		recognizer.stop();
		dialog.showProcessing();
	}

	/**
	 * @Title: onEnd
	 * @Description: 语音识别结束事件,错误码不为0时显示错误信息
	 * @param error 错误码
	 * @see {@link cn.gardario.error.UscError}
	 */
	@Override
	protected final void onEnd(int error) {
		UscError ue = null;

		// Zero means success; any other code becomes a UscError carrying a display message.
		if (error != 0) {
			// Related codes are first collapsed to one code per group so each group needs only one
			// message entry. For example, -10005 maps to -10001 and -40002 maps to -50006.
			switch (error) {
			case -70002:
			case -70001:
			case -10009:
			case -10008:
			case -10007:
			case -10006:
			case -10005:
			case -10004:
			case -10001:
				error = -10001;
				break;

			case -30003:
			case -30004:
				error = -30003;
				break;

			case -20008:
			case -20007:
			case -20006:
			case -20005:
			case -20004:
			case -20003:
			case -20002:
			case -20001:
				error = -20001;
				break;

			case -50001:
			case -50002:
			case -50003:
			case -50004:
			case -50005:
			case -50006:
			case -50007:
			case -50008:
			case -50009:
			case -50010:
			case -50011:
			case -40003:
			case -40002:
			case -40001:
				error = -50006;
				break;
			}

			String errMsg;
			switch (error) {
			case -10002:
				errMsg = "服务器连接失败";
				break;
			case -10001:
				errMsg = "服务器通讯错误";
				break;
			case -20001:
				errMsg = "服务器验证错误";
				break;
			case -30003:
				errMsg = "数据压缩错误";
				break;
			case -30002:
				errMsg = "说话时间超出限制";
				break;
			case -50006:
				errMsg = "语音识别错误";
				break;
			case -61001:
				errMsg = "启动录音失败";
				break;
			case -61002:
				errMsg = "录音异常";
				break;
			case -62001:
				errMsg = "识别异常";
				break;
			case -63001:
				errMsg = "上传个性化数据:服务器拒绝";
				break;
			case -63002:
				errMsg = "上传个性化数据:网络连接失败";
				break;
			case -63003:
				errMsg = "上传个性化数据:不能为空";
				break;
			case -63007:
				errMsg = "上传个性化数据:内容太多";
				break;
			case -63009:
				errMsg = "上传个性化数据:上传过于频繁";
				break;
			case -63010:
				errMsg = "上传个性化数据:编码失败";
				break;
			default:
				errMsg = null;
				break;
			}

			// Codes with no entry still get a message; for example, -99 gives "错误:-99".
			if (errMsg == null) {
				errMsg = "错误:" + error;
			}

			ue = new UscError(error, errMsg);
		}

		// An error is shown first. Without one, an empty accumulated result shows as no speech
		// heard; otherwise the dialog closes.
		if (ue != null) {
			dialog.showError(ue.message, false);
		} else {
			if ("".equals(resultText.toString())) {
				dialog.showError("没有听到声音", false);
			} else {
				dialog.dismiss();
			}
		}

	}

	/**
	 * @Title: onResult
	 * @Description: 语音识别监听器结果事件
	 * @param result 返回的识别结果
	 * @see {@link cn.gardario.dialog.ResultCallback}
	 * @param isLast 是否是最后一个识别结果
	 */
	@Override
	protected final void onResult(String result, boolean isLast) {
		// Each result is forwarded as it arrives and also appended, so onEnd can tell whether
		// anything was recognised.
		if (textCallback != null) {
			textCallback.onResult(result);
		}

		resultText.append(result);
	}

	/**
	 * @Title: onRecordingStart
	 * @Description: 语音识别监听器录音开始事件
	 */
	@Override
	protected final void onRecordingStart() {
		dialog.showSpeakPanel();
	}

	/**
	 * @Title: onVolumeChange
	 * @Description: 语音识别监听器声音音量事件
	 * @param level 音量
	 */
	@Override
	protected final void onVolumeChange(int level) {
		dialog.setVolume(level);
	}
	
	/**
	 * @Title: showDialog
	 * @Description: 显示对话框
	 */
	public final void showDialog() {
		dialog.show();
	}

}
