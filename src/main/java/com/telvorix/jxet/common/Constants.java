/*
 * Holds the app's shared constants; there are no methods and no state. They cover page size,
 * request flags, department levels, menu ids and labels, user-facing message strings, key names
 * for bundles, list items and the config store, role codes, numeric result codes, update and log
 * paths, and SMS theme and send-mode numbers. Each primitive or String field set from a literal is
 * a compile-time constant, so it is copied into every class that uses it, and changing one means
 * rebuilding those classes too. The File.separator paths and the Integer fields are not inlined.
 * Many groups reuse the same small numbers, such as 1 and 2, so a value only means something
 * together with the group it came from.
 */
package com.telvorix.jxet.common;

import java.io.File;

/**
 * 常量类
 */

public class Constants {
		/** 分页检索每页条数，每页10条 */
	public static final int LIMIT = 10;
	
	/**
	 * 视频状态：加载、停止
	 */
	public static final int VIDEO_LOAD = 1;
	/**
	 * Forms a two-value video state with VIDEO_LOAD (1 and 2). These numbers overlap the request
	 * flags and menu ids, so a state must not be compared against constants from another group.
	 */
	public static final int VIDEO_STOP = 2;
	
	/** 请求标记：查询，加载 */
	public static final int REQUEST_CONSTANTS_LOAD = 1;
	/** 请求标记：查询，翻页 */
	public static final int REQUEST_CONSTANTS_PAGE = 2;
	
	/** 成绩查询请求标记：加载 */
	public static final int REQUEST_QUERYSCORE_LOAD = 1;
	/** 成绩查询请求标记：翻页 */
	public static final int REQUEST_QUERYSCORE_PAGE = 2;
	/** 成绩查询请求标记：搜索 */
	public static final int REQUEST_QUERYSCORE_SEARCH = 3;
	
	/**
	 * Each department level pairs a number from 1 to 5 with a title string. Code that shows a
	 * level must keep the number and title taken from the same pair, for example 3 with
	 * THREE_LEVEL_TITLE.
	 */
	public static final int ONE_LEVEL = 1;	
    public static final String ONE_LEVEL_TITLE = "一级部门";
    
    public static final int TWO_LEVEL = 2;	
    public static final String TWO_LEVEL_TITLE = "二级部门";
    
    public static final int THREE_LEVEL = 3;	
    public static final String THREE_LEVEL_TITLE = "三级部门";
    
    public static final int FOUR_LEVEL = 4;	
    public static final String FOUR_LEVEL_TITLE = "四级部门";
    
    public static final int FIVE_LEVEL = 5;	
    public static final String FIVE_LEVEL_TITLE = "五级部门";	

	//菜单编号 
	public static final int MENU_ITEM_EXIT = 1;
	/**
	 * The menu ids run from 1 to 4, and each TXT_MENU_ITEM_* label below shares the suffix of its
	 * id. That shared suffix is the only link between an id and its label.
	 */
	public static final int MENU_ITEM_BACK = 2;
	public static final int MENU_ITEM_RELOGIN = 3;
	public static final int MENU_ITEM_HELP = 4;
	
	/**
	 * These are the display texts for the menu ids above, in the same order: exit, back, relogin,
	 * help.
	 */
	public static final String TXT_MENU_ITEM_EXIT = "退出系统";
	public static final String TXT_MENU_ITEM_BACK = "返回主菜单";
	public static final String TXT_MENU_ITEM_RELOGIN = "重新登录";
	public static final String TXT_MENU_ITEM_HELP = "关于";
	
	
	/**
	 * Used as a string key, so the literal must match exactly wherever it is written and read. It
	 * is a different constant from the int CLIEN_FORE further down.
	 */
	public static final String STR_CLIENT_FORE = "clien_fore";
	

	/**你所使用的版本不正确*/
	public static final String MSG_VERSION_ERROR = "亲，由于您使用的客户端版本过低，无法再使用了。请您下载并安装最新的家校E通老师版本吧。";
	
	/** 提示共用窗口名称：系统提示 */
	public static final String MSG_COMMON_TITLE = "提示信息";
	
	/** 提示信息：应用程序退出提示 */
	public static final String MSG_APPLICATION_EXIT = "是否退出家校E通老师版？";
	
	/** 提示信息：重新登录前程序退出提示 */
	public static final String MSG_RELOGIN_EXIT = "是否注销家校E通老师版？";
	
	/** 提示信息：检查SD卡信息*/
	public static final String MSG_CHECK_SD = "请检查sd卡是否插入...";
	
	/** 提示信息：打开SD卡失败*/
	public static final String MSG_OPENSDCARD_ERROR = "读取SD卡错误，请检查SD卡是否准备好...";
	/**
	 * Prompt shown when a newer package is available. It belongs with the version-update codes
	 * TH_VERSION_SUCC and TH_NO_VERSION.
	 */
	public static final String MSG_VERSION_NEW = "有新的软件包，快下载吧...";
	
	/** 提示信息：发送成功*/
	public static final String MSG_SEND_SUCC = "发送成功";

	/** 提示信息：发送失败*/
	public static final String MSG_SEND_FAILD = "发送失败，请检查网络，重新发送...";
	
	/** 提示信息：下载完毕*/
	public static final String MSG_COMPLETE_START = "下载完毕，正在启动程序...";
	
	/** 提示信息：请稍候*/
	public static final String MSG_WAIT = "请稍候...";
	
	/** 提示信息：短信发送中*/
	public static final String MSG_SENDING = "信息发送中...";
	
	/** 提示信息：上传附件中*/
	public static final String MSG_UPLOADING = "上传中";
	
	/** 提示信息：上传成功*/
	public static final String MSG_UPLOAD_SUCC = "上传成功";
	
	/** 提示信息：检查版本信息*/
	public static final String MSG_CHECKVERSION = "正在检查版本信息...";
	
	/** 提示信息：无访问权限，开通乐贝通*/	
	public static final String MSG_NO_AUTH = "亲,您现在暂时无权限哦，欢迎开通乐贝通服务...";
	
	/** 提示信息：更新系统数据*/	
	public static final String MSG_UPDATE_DATA = "正在更新程序数据...";
	
	/** 提示信息：更新数据库成功*/	
	public static final String MSG_UPDATE_DATA_SUCC = "基础数据更新成功...";

	/** 提示信息：更新用户权限 */	
	public static final String MSG_UPDATE_AUTH = "正在更新权限数据...";
	
	/** 提示信息：更新用户权限成功 */	
	public static final String MSG_UPDATE_AUTH_SUCC = "权限数据更新成功...";
	
	/** 提示信息：拨打电话号码不正确或者为空 */	
	public static final String MSG_CALL_EMPTY = "电话号码不正确或为空";
	
	/** 提示信息：登录名和密码的错误 */	
	public static final String MSG_LOGIN_ERROR = "用户名或密码验证错误！";
	
	/** 提示信息：登录名和密码的为空 */	
	public static final String MSG_LOGIN_EMPTY = "用户名或密码验证为空！";
	
	/** 提示信息：登录验证失败！ */	
	public static final String MSG_LOGIN_FAILD = "数据加载失败。请检查一下您的网络，重新加载";
	
	/** 提示信息：登录验证中！*/	
	public static final String MSG_LOGING_TITLE = "登录中";
	
	/** 提示信息：登录没有相应的权限 */	
	public static final String MSG_LOGIN_NOROLE = "用户无权限，请联系校方管理员！";
	
	/** 提示信息：短信发送异常 */	
	public static final String MSG_EROOR_SENDMESSAGE = "短信发送异常";
	
	/** 提示信息：重新加载信息 */	
	public static final String MSG_CLICK_REFRESH = "请检查一下您的网络\n重新加载";
	
	/** 提示信息：加载数据失败 */	
	public static final String MSG_REQUEST_FAILD = "加载数据失败，请重试！";
	
	/** 提示信息：接口响应失败 */	
	public static final String MSG_INTERFACE_FAILD = "接口响应失败";
	
	/** 提示信息：接口响应失败，重新加载信息 */	
	public static final String MSG_INTERFACE_CLICK_REFRESH = "接口响应失败\n重新加载";
	
	/** 提示信息：没有数据 */
	public static final String MSG_NODATA = "暂无数据！";

	/** 提示信息：数据加载中 **/
	public static final String MSG_LOADING = "数据加载中...";
	
	/**
	 * Completion text that pairs with MSG_LOADING for the end of a load.
	 */
	public static final String MSG_LOADING_OVER = "数据加载完毕";

	/** 提示信息：手机号码非法 **/
	public static final String MSG_SEND_ERROR = "手机号有误,发送失败";
	
	/** 提示信息：请选择学生 */
	public static final String MSG_CHOOSE_CLASS = "请选择学生";
	
	/** 提示信息：欢迎登录 */
	public static final String MSG_CHOOSE_CURRENTCLASS = "亲爱的[%s]家长%s，欢迎登录乐贝通家长版   ";
	
	/** 错误提示信息：未选择学生 */
	public static final String MSG_STUDENT_EMPTY = "请选择学生";
	/** 错误提示信息：未选择日期 */
	public static final String MSG_DATE_EMPTY = "请选择日期";
	
	/**参数错误！*/
	public static final String MSG_PARAMETERERROR = "参数错误！";
	
	/**查询数据库失败！*/
	public static final String MSG_SQLERROR = "查询数据库失败！";
	
	/**返回数据失败！*/
	public static final String MSG_DATAERROR = "返回数据失败！";
	
	/**老师信息为空！*/
	public static final String MSG_STUDENTEMPTY = "老师信息为空！";
	
	
	/**
	 * Message for a dropped network connection, kept separate from the reload prompt
	 * MSG_CLICK_REFRESH.
	 */
	public static final String MSG_NET_DISCONNECT = "网络连接已中断,请检查网络...";
	
	
	/** 列表项Key：id */
	public static final String ITEM_ID = "ITEM_ID";
	
	/** 列表项Key：文本 */
	public static final String ITEM_TEXT = "ITEM_TEXT";
	
	/** 列表项Key：图片 */
	public static final String ITEM_IMAGE = "ITEM_IMAGE";
	
	/** 列表项Key：地址 */
	public static final String ITEM_URL = "ITEM_URL";
	
	/** 程序名 */
	public static final String APP_NAME = "jxet_tea";
	
	/**
	 * The key's value is the same as its name. It is stored as a String so that it can serve as a
	 * map or bundle key.
	 */
	public static final String GLOBAL_LOGININFO = "GLOBAL_LOGININFO";
	
	
	
	/**  管理员   */
	public static final String MANAGER = "1";
	/** 年级组长或校长 */
	public static final String LEADER =  "6";
	/** 普通老师登录 */
	public static final String TEACHER =  "7";
	
	
	/** 成功 */
	public static final int TH_SUCC = 10000;
	
	/** 登录成功 */
	public static final int TH_LOGIN_SUCC = 10100;
	
	/** 登录失败 */
	public static final int TH_FAILD = 10001;
	
	
	/**------------------------用于版本更新的常量 BEGIN----------------------------*/
	
	/** 查看是否有版本更新成功*/
	public static final int TH_VERSION_SUCC = 10200;
	
	/** 查看是否有版本更新失败 */
	public static final int TH_VERSION_FAILD = 10201;
	
	/** 没有新版本 */
	public static final int TH_NO_VERSION = 10202;
	
	/** 软件包下载完毕*/
	public static final int TH_DOWN_SUCC = 10203;
	
	/** 软件包下载失败 */
	public static final int TH_DOWN_FAILD = 10204;
	
	/** 版本更新版本号 */
	public static final String OLD_VER = "old_ver";
	
	/** 版本更新标志位 */
	public static final String UPDATE_FLAG = "1";
	
	/** apk文件名 */
	public static final String APK_NAME = "jxet_client.apk";
	
	/** 更新时的保存目录 */
	public static final String PATH_SDCARD_APK =
		File.separator + "jxet" + File.separator + "install" + File.separator;
	
	/** 系统保存目录 */
	public static final String PATH_SYS_APK = File.separator + "install" + File.separator ;
	
	/** 错误日志专用 */
	public final static String PATH_LOG = File.separator + "jxet" + File.separator + "log" + File.separator;
	
	/** 语音服务密钥 */
	public final static String VOICE_KEY = "YOUR_VOICE_KEY";

	/** 版本更新版本号 */
	public static final String BUNDLE_KEY_TAndroidVersion = "BUNDLE_KEY_TAndroidVersion";
	
	/**------------------------用于版本更新的常量 END----------------------------*/
	
	/** 系统配置文件里的配置信息Key--皮肤 */
	public final static String CFG_THEMEID 	= "CFG_THEMEID";
	
	/** 系统配置文件里的配置信息Key--记住密码 */
	public final static String CFG_SAVEPASSWORD  	= "CFG_SAVEPASSWORD";
	
	/** 系统配置文件里的配置信息Key--用户名 */
	public final static String CFG_LOGINNAME  	= "CFG_LOGINNAME";
	
	/** 系统配置文件里的配置信息Key--密码 */
	public final static String CFG_LOGINPASSWORD = "CFG_LOGINPASSWORD";
	
	/** 系统配置文件里的配置信息Key--自动登录 */
	public final static String CFG_AUTOLOGIN	 = "CFG_AUTOLOGIN";
	
	/** 表格列ID */
	public static final String LIST_ITEM_ID = "LIST_ITEM_ID";
	
	/** 表格列NAME */
	public static final String LIST_ITEM_NAME = "LIST_ITEM_NAME";
	
	/**--------------强制重新登录BEGIN------------*/
	
	/** 接口响应失败 */
	public static final int TH_INTERFACE_FAILED = 10003;
	
	/** 强制用户重新登录 */
	public static final int TH_LOGIN_FORCE = 10103;
	
	/**
	 * The result codes group by value. 10000 to 10005 are general outcomes, 10100 to 10103 concern
	 * login, and 10200 to 10204 concern the version update. A new code placed in the wrong range
	 * would break that grouping.
	 */
	public static final int TH_EMPTY = 10002;
	
	/**
	 * Has the same value as RTN_USER_ERROR (10101). A Java switch cannot list both as case labels,
	 * because duplicate case values do not compile.
	 */
	public static final int TH_USER_ERROR = 10101;
	
	public static final int TH_USER_EMPTY = 10102;
	
	public static final int TH_NO_ROLES = 10004;
	
	public static final int TH_SQLERROR = 10005;
	
	/**
	 * Each RTN_* constant repeats the matching TH_* value: 10101, 10102 and 10103. Either name
	 * matches the same returned code.
	 */
	public static final int RTN_USER_ERROR = 10101;
	
	public static final int RTN_USER_EMPTY = 10102;
	
	public static final int RTN_LOGIN_FORCE = 10103;
	
	/**--------------强制重新登录END------------*/
	
	/** bulder key启动Activity的处理Key */
	public static final String BUNDLE_KEY_ACTIVITY = "BUNDLE_KEY_ACTIVITY";
	
	/** bulder key登录标记Key */
	public static final String BUNDLE_KEY_LOGIN_FLAG = "BUNDLE_KEY_LOGIN_FLAG";
	
	/** bulder key将标题传给菜单内的页面 */
	public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
	
	/** bulder key将模块名称传给菜单内的页面  模块ID=平台标识+模块标识。*/
	public static final String BUNDLE_KEY_MODULE = "BUNDLE_KEY_MODULE";
	
	/** 请求的时间 - 天 */
	public static final String REQUEST_TIME_DAY = "DAY";
	
	/** 请求的时间 - 周 */
	public static final String REQUEST_TIME_WEEK = "WEEK";
	
	/** 请求的时间 - 月 */
	public static final String REQUEST_TIME_MOUTH = "MOUTH";
	
	/** 请求的时间 - 上个月 */
	public static final String REQUEST_TIME_LASTMOUTH = "LastMOUTH";
	
	/**
	 * The SMS theme numbers run from 1 to 6 and are boxed Integer, so they are not inlined.
	 * Comparing two Integer objects with == compares references, so use equals or unbox first.
	 */
	public static final Integer SMS_THEME=1;//主题通知
	
	public static final Integer SMS_SAFETY_THEME=2;//安全主题
	
	public static final Integer SMS_WORK_THEME=3;//交作业主题
	
	public static final Integer SMS_RESULT_THEME=4;//成绩通知主题
	
	public static final Integer SMS_PASSWORD_THEME=5;//密码重置主题
	
	public static final Integer SMS_SECONDSMS_THEME=6;//二次短信主题
	
	
	/**
	 * The send mode is the reverse of a true or false test: 0 means timed and 1 means not timed.
	 * Code that treats non-zero as enabled would get it backwards.
	 */
	public static final Integer IS_TIMING = 0;//定时发送
	
	public static final Integer IS_NO_TIMING =1;//非定时发送
	
	/**
	 * Boxed like the SMS themes, so the same rule applies: compare it with equals or after
	 * unboxing.
	 */
	public static final Integer PLATFORM_JXET_CLIENT = 3;//平台编号
	
	/** 保存最大输入量 */
	public static final int TEXT_COUNT_SIZE = 180;
	
	/** 提示信息 */
	public static final String TEXT_COUNT_SIZE_STRING = "输入内容在180个字符以内。";

	/** 提示信息非法字符 */
	public static final String MSG_IMPROPER_STR = "非法字符";
	
	
/***--------------------------------------------------------------------------------------------------------------**/
	
	public static final String BUNDLE_KEY_VER_APKURL = "BUNDLE_KEY_VER_APKURL";
	/**
	 * Goes with BUNDLE_KEY_VER_APKURL to carry the download location and the save location of an
	 * update between components.
	 */
	public static final String BUNDLE_KEY_VER_SAVEPATH = "BUNDLE_KEY_VER_SAVEPATH";
	/**
	 * A bundle value, not a key. Its value of 99 lies outside the 1 to 6 theme numbers, so the two
	 * cannot be confused.
	 */
	public static final int BUNDLE_VALUE_MTIMESMS_UPDATA = 99;
	/**
	 * Key for a first-run marker. As with the other keys, the string value is what gets stored, so
	 * renaming the field is fine but changing the literal is not.
	 */
	public static final String APP_FIRST = "app_first";
	

	// 短信发送请求标识
	public static final int REQUEST_SMS_COLLECT = 150001;
	// 下载模板时用到的短信请求标识
	public static final int REQUEST_SMS_TEMP = 160001;
	
	/**
	 * An int flag with a similar name to the string STR_CLIENT_FORE. The two are unrelated
	 * constants and cannot be swapped for each other.
	 */
	public static final int CLIEN_FORE = 1;
	
	/** 新登录  */
	public static final int BUNDLE_VALUE_LOGIN_NEW = 1001;
	
	/** 用户密码修改后重新登录  */
	public static final int BUNDLE_VALUE_LOGIN_RE = 1002;
	
}
