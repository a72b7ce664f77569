package com.telvorix.jxet.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.telvorix.jxet.R;

import java.lang.reflect.Field;

public final class CommonUtils2 {

	/**
	 * 功能：获取本地软件版本号 参数：context :上下文 返回：int 版本号
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 根据图片的名字返回drawable中图片的Id
	 * 
	 * @param imgName
	 *            : 图片的名字 返回：int 资源ID
	 */
	public static int getDrawableId(String imgName) {
		// 默认图片资源ID
		int rid = 2130837637;

		if (imgName == null || imgName.trim().equals(""))
			return rid;

		try {
			Field field = R.drawable.class.getDeclaredField(imgName);
			rid = field.getInt(imgName);
		} catch (Exception e) {
		}

		return rid;
	}

	/**
	 * 功能：获取手机型号（去掉空格） 参数： 返回：手机型号 android.os.Build
	 */
	public static String getDeviceModel () throws IllegalAccessException ,
			NoSuchFieldException {
		Field field = android.os.Build.class.getField("MODEL");
		// 得到手机型号
		String model;
		if (android.os.Build.MODEL == null) {
			model = (String) field.get(new android.os.Build());
		} else {
			model = android.os.Build.MODEL;
		}
		String deviceModel = model.replace(" ", "");

		return deviceModel;
	}

	/**
	 * 功能：根据年、月、日获取对应的星期
	 * 
	 * @param year
	 *            ：年
	 * @param month
	 *            ：月
	 * @param day
	 *            ：日 返回：星期
	 */
	public static String getChineseWeekday (int year , int month , int day) {
		if (month == 1 || month == 2) {
			month += 12;
			year--;
		}
		// 星期计算公式
		int iWeek = (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4
				- year / 100 + year / 400) % 7;
		String dayOfWeek = "";
		switch (iWeek) {
		case 0:
			dayOfWeek = "星期一";
			break;
		case 1:
			dayOfWeek = "星期二";
			break;
		case 2:
			dayOfWeek = "星期三";
			break;
		case 3:
			dayOfWeek = "星期四";
			break;
		case 4:
			dayOfWeek = "星期五";
			break;
		case 5:
			dayOfWeek = "星期六";
			break;
		case 6:
			dayOfWeek = "星期日";
			break;
		}
		return dayOfWeek;
	}

	/**
	 * 获得当前的版本名称
	 * 
	 * @return String 版本名称，获取失败返回空串
	 */
	public static String getVersionName (Context context) {
		String versionName = "";
		try {
			// 获取版本信息
			PackageManager pManager = context.getPackageManager();
			PackageInfo packageInfo = pManager.getPackageInfo(context
					.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {

		}
		return versionName;
	}

	/**
	 * 判断是否插入SD卡
	 */
	public static boolean isSdCardMounted () {
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * 判断是否为空串：""
	 * 
	 * @param str
	 *            :需要判断的字符串
	 * @return true：空串 false：不是空串
	 */
	public static boolean isBlank (String str) {
		return (str == null) || str.trim().equals("");
	}

	/**
	 * 判断是否为数字或字母
	 * 
	 * @param str
	 *            :需要判断的字符串
	 * @return true:是数字或字母 false:不是数字和字母
	 */
	public static boolean isAlphanumeric (String str) {
		if (str == null)
			return false;

		return str.matches("[a-zA-Z0-9]+");
	}
}
