package cn.gardario.error;

/**
 * @ClassName: UscError
 * @Description: USC错误信息类 包含USC出现的错误代码和错误信息
 */
public final class UscError {
	/** 错误代码 */
	public int code;

	/** 错误信息 */
	public String message;

	/**
	 * This form leaves code at 0 and message null.
	 */
	public UscError() {

	}

	/**
	 * @Title: UscError
	 * @Description: 构造函数
	 * @param code
	 *            错误代码
	 * @param message
	 *            错误信息
	 */
	public UscError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * @Title: toString
	 * @Description: 返回错误代码和错误信息
	 * @return String 返回错误代码和错误信息
	 */
	@Override
	public final String toString() {
		// For example, code -10001 gives "USCError [code=-10001, msg=服务器通讯错误]".
		return "USCError [code=" + this.code + ", msg=" + this.message + "]";
	}

}
