/*
 * Static string helpers for joining integer ids, turning escaped newlines into real ones, counting
 * module pages, and checking input with regular expressions.
 */
package com.telvorix.jxet.util;

import java.util.Collection;

/**
 * 字符串工具
 */
public final class StringUtils {

	/** 每页显示的模块数 */
	private static final int MODULES_PER_PAGE = 6;

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 把集合按分隔符拼接成字符串
	 */
	public static String join(Collection<Integer> values, String delimiter) {
		StringBuilder result = new StringBuilder();
		if (values != null) {
			for (Integer value : values) {
				// The delimiter goes before every value except the first, so [3, 7] gives "3,7"; a
				// null or empty collection appends nothing.
				if (result.length() > 0)
					result.append(delimiter);
				result.append(value);
			}
		}
		return result.toString();
	}

	/**
	 * 服务器返回的说明文字中的换行符转义为真正的换行
	 */
	public static String formatText(String text) {
		// Replaces each backslash followed by n with a real newline; null becomes empty text.
		return text == null ? "" : text.replace("\\n", "\n");
	}

	/** 模块最多两页 */
	private static final int MAX_PAGES = 2;

	/**
	 * 模块页数，每页6个，最多两页
	 */
	public static int calcPageCount(int count) {
		// Ceiling division capped at MAX_PAGES: 7 modules give (7+5)/6 = 2 pages, 13 give 3,
		// capped to 2, and 0 gives 0.
		return Math.min(MAX_PAGES, (count + MODULES_PER_PAGE - 1) / MODULES_PER_PAGE);
	}

	public static boolean isNumber(String str) {
		// Digits with an optional fractional part: "12" and "3.5" pass, while "-1", ".5" and "1e3"
		// fail.
		return str != null && str.matches("\\d+(\\.\\d+)?");
	}

	/**
	 * 查询条件不能含有非法字符
	 */
	public static boolean isValidInput(String str) {
		// Null passes; any of < > ' " % ; & or a backslash anywhere in the string fails.
		return str == null || !str.matches(".*[<>'\"%;&\\\\].*");
	}

	/**
	 * 短信内容和签名不能含有非法字符
	 */
	public static boolean isValidText(String str) {
		return isValidInput(str);
	}

	/**
	 * 手机或固话号码
	 */
	public static boolean isValidPhone(String phone) {
		// After trimming: an optional +, a digit, then 5 to 19 digits or hyphens; for example,
		// "010-1234567" passes.
		return phone != null && phone.trim().matches("\\+?[0-9][0-9-]{5,19}");
	}
}
