/*
 * Static helpers shared across the app: dp conversion and values kept as text in the private
 * "config" SharedPreferences. It also builds message, loading, guide and alert dialogs and keeps
 * one shared progress dialog. Other helpers join and split strings, validate input, and look up
 * package, device and weekday data. Int and boolean preferences go through the String helpers as
 * text, and the SharedPreferences instance is cached in a static field after the first lookup.
 */
package com.telvorix.jxet.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.pager.ViewListPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 常用工具类
 *
 */
public final class CommonUtils {

    /**
     * The single progress dialog; showProgress and dismissProgress synchronize on the class to
     * replace or close it.
     */
    private static volatile ProgressDialog progressDialog;

    /**
     * Holds the editor from the latest setStringPreference call.
     */
    static SharedPreferences.Editor preferencesEditor;

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: at density 1.5, 3 dp is 4.5
        // and becomes 5.
        return (int) (scale * dp + 0.5f);
    }

    public static int getIntPreference(Context context, String key) {
        // Parses the text written by setIntPreference. A missing key yields "0" and so 0, while
        // stored non-numeric text throws NumberFormatException.
        return Integer.parseInt(getStringPreference(context, key, Integer
                .toString(0)));
    }

    /**
     * 创建信息对话框
     */
	public static Dialog createMessageDialog(Context context, String title, String message, View.OnClickListener lister,
			boolean isNeedNegativeButton, boolean isLargeMessage) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog messageDialog = new Dialog(context, R.style.MessageDialog);
        View viewLayout = inflater.inflate(R.layout.my_message_dialog, null);
        TextView txtTitle = (TextView) viewLayout.findViewById(R.id.messageDialogTitle);
        TextView txtMessage = (TextView) viewLayout.findViewById(R.id.messageDialogMess);
        txtTitle.setText(title);
        txtMessage.setText(message);
        if (isLargeMessage) {
			txtMessage.setTextSize(14);
        }

        Button positiveButton = (Button) viewLayout.findViewById(R.id.messageDialogOK);
        Button negativeButton = (Button) viewLayout.findViewById(R.id.messageDialogCancle);
        // The cancel button stays hidden unless isNeedNegativeButton is set, and then it only
        // closes the dialog.
        negativeButton.setVisibility(View.GONE);
        // A listener from the caller replaces the default dismissal, so that listener must close
        // the dialog itself if needed.
        if (lister != null) {
            positiveButton.setOnClickListener(lister);
        } else {
            positiveButton.setOnClickListener(new DismissClickListener(messageDialog));
        }
        if (isNeedNegativeButton) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new CloseDialogClickListener(messageDialog));
        }
        messageDialog.addContentView(viewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageDialog.setContentView(viewLayout);
        messageDialog.show();

        // The cast requires an Activity context, or it throws ClassCastException. The dialog is
        // shown first, then its width is set to the display width minus 50 pixels.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = messageDialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth() - 50;
        messageDialog.getWindow().setAttributes(layoutParams);

        return messageDialog;
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }


    /**
     * 此方法作用：把集合中的数据按照一定的符号拼接成一个字符串 比如： 把 [1,2,4] -> 1,2,4
     * 
     * @param delimiter
     *            分隔符
     * @param content
     *            集合
     */
    public static String join(String delimiter, Collection<String> content) {
        // Prefixes each element with the delimiter and then cuts off the leading one: ["1","2"]
        // with "," builds ",1,2" and returns "1,2". Null or empty input gives "".
        String result = "";
        if (content != null && !content.isEmpty()) {
            for (String str : content) {
                result += delimiter + str;
            }
            return result.substring(delimiter.length());
        }
        return result;
    }

    /**
     * Splits on a regular-expression delimiter and parses each piece. Content that
     * StringUtils.isEmpty rejects yields an empty list, and a non-numeric piece throws
     * NumberFormatException. The argument order is the reverse of splitToList.
     */
    public static ArrayList<Integer> splitToIntList(String content, String delimiter) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        if (!StringUtils.isEmpty(content)) {
            String[] strArr = content.split(delimiter);
            for (String str : strArr) {
                result.add(Integer.parseInt(str));
            }
            return result;
        }
        return result;
    }


    /**
     * 此方法作用：把某字符串按照严格的规则拆分诚集合
     * 
     * @param delimiter
     *            分隔符
     * @param content
     *            某字符串
     */
    public static ArrayList<String> splitToList(String delimiter, String content) {
        ArrayList<String> result = null;
        // Null or blank content returns null, not an empty list. The delimiter is a regular
        // expression and trailing empty pieces are dropped, so "a,b," with "," gives [a, b].
        if (content == null || content.trim().equals("")) {
            return null;
        }
        result = new ArrayList<String>();
        if (content.split(delimiter) == null) {
            result.add(content);
        } else {
            String[] strArr = content.split(delimiter);
            for (String str : strArr) {

                result.add(str);
            }
        }
        return result;
    }

    /**
     * Does nothing when no progress dialog exists or it is already hidden.
     */
    public static synchronized void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public static void showLongToast(Context context, CharSequence content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }
    
    public static synchronized void showProgress(Activity context, CharSequence title, CharSequence message) {
        // Closes any current spinner first so that this helper keeps at most one on screen.
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public static void showShortToast(Context context, CharSequence content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void setIntPreference(Context context, String key, int value) {
        setStringPreference(context, key, Integer.toString(value));
    }

    /**
     * Stored as "true" or "false" text, which getBooleanPreference parses back.
     */
    public static void setBooleanPreference(Context context, String key, boolean value) {
        setStringPreference(context, key, Boolean.toString(value));
    }

    static String preferenceName = "config";

    static SharedPreferences preferences = null;

    private static SharedPreferences getPreferences(Context context) {
        // Caches the preferences from whichever context arrives first; later calls ignore their
        // context.
        if (null == preferences) {
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        return preferences;
    }

	public static boolean isValidEmail(String str) {
		int at = str.indexOf("@");

		if (at == -1 || at == 0 || at == str.length() - 1) {
			return false;
		}

		// A second '@' yields three or more parts, which the check below rejects.
		String[] strArr = str.split("@");

		if (strArr.length != 2) {
			return false;
		}

		String name = strArr[0];
		for (int i = 0; i < name.length(); i++) {
			if (!Character.isLetter(name.charAt(i)) && !Character.isDigit(name.charAt(i))) {
				return false;
			}
		}

		int point = strArr[1].indexOf(".");
		if (point == -1 || point == 0 || point == strArr[1].length() - 1) {
			return false;
		}
		// The -1 limit keeps empty labels, so "a@x..cn" fails on the empty middle label.
		strArr = strArr[1].split("\\.", -1);
		for (int i = 0; i < strArr.length; i++) {
			if (strArr[i].length() == 0) {
				return false;
			}
			for (int j = 0; j < strArr[i].length(); j++) {
				if (!Character.isLetter(strArr[i].charAt(j)) && !Character.isDigit(strArr[i].charAt(j))) {
					return false;
				}
			}
		}
		return true;
	}

    public static void setStringPreference(Context context, String key, String value) {
        // commit writes synchronously, and its boolean result is ignored.
        preferencesEditor = getPreferences(context).edit();
        preferencesEditor.putString(key, value);
        preferencesEditor.commit();
    }

    /**
     * 显示引导页
     */
    public static void showGuideDialog(Context context) {
        // Shows the guide dialog with a pager holding one page from guide_item. The close button
        // dismisses it, and GuidePageChangeListener also dismisses it when a drag starts on the
        // last page.
        final Dialog dialog = new Dialog(context, R.style.Guide);
        View contentView = LayoutInflater.from(context).inflate(R.layout.guide, null);
        dialog.setContentView(contentView);

		ViewPager pager = (ViewPager) dialog.findViewById(R.id.guideViewPager);
		View closeButton = dialog.findViewById(R.id.guideClose);
		closeButton.setOnClickListener(new DismissDialogClickListener(dialog));

		ArrayList<View> views = new ArrayList<View>();
		LayoutInflater factory = LayoutInflater.from(context);
		View view = factory.inflate(R.layout.guide_item, null);

		views.add(view);
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new GuidePageChangeListener(views, dialog));
		dialog.show();
    }
    
    public static boolean getBooleanPreference(Context context, String key) {
        // Anything other than "true", ignoring case, reads as false, including a missing key.
        return new Boolean(getStringPreference(context, key, Boolean.toString(false)));
    }
    
    /**
     * 创建加载对话框
     * 
     * @param context
     *            上下文
     * @param message
     *            提示信息
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        // Returns the dialog without showing it, so the caller must call show. Its window is set
        // to 190 dp square, converted to pixels through dpToPx.
        Dialog loadingDialog = new Dialog(context, R.style.LoadingDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View loadingDialogContentView = inflater.inflate(R.layout.loading_dialog, null);
        ImageView loadingImage = (ImageView) loadingDialogContentView.findViewById(R.id.loadingDialogImage);
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        loadingImage.startAnimation(animation);
        TextView loadingText = (TextView) loadingDialogContentView.findViewById(R.id.loadingDialogMessage);
        loadingText.setText(message);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(loadingDialogContentView);

        /**
         * 设置加载对话框的高和宽
         */
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = dpToPx(context, 190);
        layoutParams.width = dpToPx(context, 190);
        window.setAttributes(layoutParams);
        return loadingDialog;
    }
    
	public static void showAlert(Context context, String title, String message) {

		// The positive button has no listener, so clicking it only closes the alert.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", null);
		builder.show();
	}
    
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


	/**
	 * 功能：获取本地软件版本号 参数：context :上下文 返回：int 版本号
	 */
	public static int getVersionCode(Context context) {
		// Returns 0 when the package lookup fails; the exception is only printed.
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
		int rid = R.drawable.icon_module_default;

		if (imgName == null || imgName.trim().equals(""))
			return rid;

		try {
			// Looks up a static field named imgName on R.drawable by reflection, and an unknown
			// name keeps the default icon id. For a static field, getInt ignores its argument.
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
		// Spaces are removed from the model, so "AB 12" becomes "AB12".
		Field field = android.os.Build.class.getField("MODEL");
		// 得到手机型号
		String model;
		if (android.os.Build.MODEL == null) {
			model = (String) field.get(new android.os.Build());
		} else {
			model = android.os.Build.MODEL;
		}
		return model.replace(" ", "");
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
		// January and February count as months 13 and 14 of the previous year, as the weekday
		// formula requires. Its remainder 0 maps to Monday and 6 to Sunday.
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
		// Returns "" when the lookup fails; the exception is swallowed.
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
		// True only for the MEDIA_MOUNTED state; read-only storage reports a different state and
		// gives false.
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
		// Strings of only whitespace count as blank, as do null and "".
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

		// matches must fit the whole string, and + needs at least one character, so "" gives false
		// and only ASCII letters and digits pass.
		return str.matches("[a-zA-Z0-9]+");
	}
}
