package cn.gardario.dialog;

/**
 * @ClassName: ResultCallback
 * @Description: 语音对话框识别结果回调接口
 */
public interface ResultCallback {
	/**
	 * @Title: onResult
	 * @Description: 语音识别结果回调函数,用户自行实现语音识别结果处理
	 * @param text 识别结果
	 */
	public abstract void onResult(String text);
}
