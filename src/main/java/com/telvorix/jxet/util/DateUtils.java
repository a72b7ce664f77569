/*
 * Formats, parses and splits date strings. Each formatting or parsing method first replaces the
 * shared static dateFormat with a new formatter for its style, so no call depends on a pattern
 * left by an earlier one.
 */
package com.telvorix.jxet.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期处理
 */
public final class DateUtils {

	private static SimpleDateFormat dateFormat;

	/**
	 * 切割日期
	 * 
	 * @param date
	 *            :只有日期：2011-11-11，日期与时间：2011-11-11 11:11 :11
	 * @return 2011-11-11
	 */
	public static String getDatePart ( String date ) {
		// If there is no space, the whole string is returned, and "2011-11-11 11:11:11" gives
		// "2011-11-11".
		return date.split(" ")[0];
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 *            :格式化的日期
	 * @param style
	 *            ：样式
	 * @return String
	 */
	public static String formatDate (Date date , String style) {
		dateFormat = new SimpleDateFormat(style);

		return (date == null) ? "" : dateFormat.format(date);
	}

	/**
	 * 解析日期
	 * 
	 * @param str
	 *            :需要解析的日期字符串
	 * @param style
	 *            ：样式
	 * @return Data 如果解析失败返回 null
	 */
	public static Date parseDate ( String str , String style) {
		Date date = null;
		try {
			dateFormat = new SimpleDateFormat(style);
			date = dateFormat.parse(str);
		} catch (ParseException e) {
			// Only ParseException is caught, so an unparsable string yields null instead of an
			// exception.
			date = null;
		}
		return date;
	}

	/**
	 * 格式化下一月的日期
	 * 
	 * @param style
	 *            ：样式
	 * @return String
	 */
	public static String formatNextMonth ( String style) {
		dateFormat = new SimpleDateFormat(style);
		Calendar calendar = Calendar.getInstance();
		// Calendar clamps the day, so from January 31 the result is the last day of February.
		calendar.add(Calendar.MONTH, 1);

		return dateFormat.format(calendar.getTime());
	}
}
