/*
 * Runs the teacher login screen. It binds the views, restores the saved checkbox states and stored
 * credentials, and copies the bundled database out of assets when none exists yet; it may also
 * auto-click login. Login and version-check work goes to TaskService, and the results come back
 * through onTaskResult as an action code, a status and a payload. A successful login stores the
 * returned teacher data through the DAOs, saves preferences and opens MainActivity; a version
 * result builds an update dialog. The loginInProgress flag, the dialogs and the checkboxes are
 * shared between these steps and the click listeners, and the back key uses a static flag plus a
 * timer for a two-press exit.
 */
package com.telvorix.jxet.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.base.BaseActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.UserBean;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.bean.response.VersionUpdateBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.MainApplication;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.common.db.DBHelper;
import com.telvorix.jxet.dao.AuthDao;
import com.telvorix.jxet.dao.DeptDao;
import com.telvorix.jxet.dao.SubjectDao;
import com.telvorix.jxet.dao.UnitDao;
import com.telvorix.jxet.dao.UserDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.service.UpdateVersionService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.CryptoUtils;
import com.telvorix.jxet.util.FileUtils;
import com.telvorix.jxet.util.LogHelper;
import com.telvorix.jxet.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/*******************************************************************************************************************************
 * @des 登录界面
 ******************************************************************************************************************************/
public class LoginActivity extends BaseActivity {
	
	private LogHelper logger = LogHelper.getInstance("LoginActivity");
	private int state = 0;
	/** 是否正在进行登录 */
	boolean loginInProgress = false;
	/** 计时器 */
	Timer exitTimer = new Timer();
	/** 计时器任务 */
	TimerTask exitTask = new LoginTimeoutTask(this);
	/** 是否已按下返回键一次 */
	static Boolean backPressedOnce = false;
	// 控件
	private LinearLayout rootLayout;
	/**
	 * contentLayout and several views below are package-private rather than private, so the
	 * listener classes in this package can reach them.
	 */
	LinearLayout contentLayout;
	private TextView helpText;
	private TextView agreementText;
	private TextView registerText;
	View divider;
	private Button loginButton;
	private LinearLayout forgotPasswordLayout;
	EditText usernameInput;
	EditText passwordInput;
	CheckBox savePasswordBox;
	CheckBox autoLoginBox;
	TextView versionText;
	LinearLayout loadingLayout;
	// 更新标志
	boolean checkingUpdate;
	/**
	 * loginDialog is dismissed on every handled login status and updateDialog on every handled
	 * version status; confirmDialog is reused for both the shortcut prompt and the exit prompt, so
	 * the later one replaces the earlier reference.
	 */
	Dialog loginDialog;
	Dialog updateDialog;
	Dialog confirmDialog;
	/**
	 * Filled in initData, with "未知型号" standing in when the reported model is blank; it stays null
	 * if that lookup throws.
	 */
	private String deviceModel;
	
	/**
	 * 标记正在进行登录
	 */
	static void markLoginInProgress(LoginActivity activity) {
		// Every handled login status in onTaskResult sets this flag back to false, so it stays
		// true only while a login result is pending.
		activity.loginInProgress = true;
	}
	
	/**
	 * 提交版本检查任务
	 */
	static void requestVersionCheck(LoginActivity activity) {
		// Sends the installed version code as "oldVer", so the server's newVer can be compared
		// against the same number in the version branch of onTaskResult.
		HashMap<Object, Object> params = new HashMap<>();
		params.put("oldVer", CommonUtils.getVersionCode(activity.context));
		TaskService.enqueueTask(new Task(TaskType.TT_VERSION_UPDATE_LOGIN, params));
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.login_main);
		// initData and onTaskResult read context, so it must be assigned here before either of
		// them runs.
		context = this;
	}
	
	@Override
	public final void initViews() {
		forgotPasswordLayout = (LinearLayout) findViewById(R.id.layout_password);
		versionText = (TextView) findViewById(R.id.txt_ver);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		divider = findViewById(R.id.line_divider);
		registerText = (TextView) findViewById(R.id.txt_user_reg);
		helpText = (TextView) findViewById(R.id.txt_help);
		agreementText = (TextView) findViewById(R.id.txt_agreement);
		loginButton = (Button) findViewById(R.id.btn_login);
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		savePasswordBox = (CheckBox) findViewById(R.id.cb_save);
		autoLoginBox = (CheckBox) findViewById(R.id.cb_auto_login);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		
		// The prompt is built only while the stored value is 0; writing 1 straight away means it
		// is offered at most once, whatever the user answers.
		int shortcut = CommonUtils.getIntPreference(this, "shortcut");
		if (shortcut == 0) {
			confirmDialog = CommonUtils.createMessageDialog(this, "消息",
					"是否创建快捷方式", new ShortcutClickListener(this), true,
					false);
			CommonUtils.setIntPreference(this, "shortcut", 1);
		}
	}
	
	@Override
	public final void applyTheme() {
		// 设置首页背景图
		rootLayout.setBackgroundResource(R.drawable.login_background_bluebkg);
	}
	
	@Override
	public final void initListeners() {
		// 点击事件侦听
		loginButton.setOnClickListener(new LoginPageClickListener(this));
		// Each clickable view gets its own LoginPageClickListener bound to this activity,
		// including both checkboxes, so tapping a box reaches the listener as well as toggling it.
		forgotPasswordLayout.setOnClickListener(new LoginPageClickListener(this));
		registerText.setOnClickListener(new LoginPageClickListener(this));
		helpText.setOnClickListener(new LoginPageClickListener(this));
		agreementText.setOnClickListener(new LoginPageClickListener(this));
		// 触发checkbox的选择
		autoLoginBox.setOnClickListener(new LoginPageClickListener(this));
		savePasswordBox.setOnClickListener(new LoginPageClickListener(this));
	}
	
	@Override
	public final void initData() {
		// 启动Task服务
		Intent serviceIntent = new Intent();
		// The service is started before anything can queue a task, including the automatic login
		// click at the end of this method.
		serviceIntent.setClass(context, TaskService.class);
		startService(serviceIntent);
		
		// The checkbox states are restored before the credentials are read, because the
		// save-password box decides whether the fields get filled.
		savePasswordBox.setChecked(CommonUtils.getBooleanPreference(context, "CFG_SAVEPASSWORD"));
		autoLoginBox.setChecked(CommonUtils.getBooleanPreference(context, "CFG_AUTOLOGIN"));
		if (savePasswordBox.isChecked()) {
			String encLoginName = CommonUtils.getStringPreference(context, "CFG_LOGINNAME", "");
			String encLoginPassword = CommonUtils.getStringPreference(context, "CFG_LOGINPASSWORD", "");
			try {
				// The values are stored DES-encrypted under the same key that the save step in
				// onTaskResult uses; if decryption throws, the error is only printed and both
				// fields keep their current text.
				usernameInput.setText(CryptoUtils.decryptDes(encLoginName, "PLACEHOLDER_KEY"));
				passwordInput.setText(CryptoUtils.decryptDes(encLoginPassword, "PLACEHOLDER_KEY"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		try {
			// 删除 jxet.db 文件
			File tmpDB = new File(DBHelper.DBPATH + "jxet.db");
			if (tmpDB.exists())
				tmpDB.delete();
			// 导入本地数据库
			File dbcFile = new File(DBHelper.DBPATH + DBHelper.DBName);
			if (!dbcFile.exists()) {
				InputStream is = this.getResources().getAssets().open(DBHelper.DBName, AssetManager.ACCESS_UNKNOWN);
				File dbDir = new File(DBHelper.DBPATH);
				if (!dbDir.exists())
					dbDir.mkdirs();
				FileOutputStream fos = new FileOutputStream(DBHelper.DBPATH + DBHelper.DBName);
				// Copies in 4096-byte chunks until read returns -1 at end of stream; the directory
				// is created first because FileOutputStream does not create parent folders.
				byte[] buffer = new byte[4096];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
				fos.close();
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// 获取设备型号
		try {
			deviceModel = CommonUtils.isBlank(CommonUtils.getDeviceModel()) ? "未知型号" : CommonUtils.getDeviceModel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 获取Bundle信息
		Bundle bundle = getIntent().getExtras();
		// Auto-login is skipped only when the intent carries BUNDLE_VALUE_LOGIN_RE under
		// BUNDLE_KEY_LOGIN_FLAG; performClick runs the login button's listener exactly as a tap
		// would.
		if (bundle == null || bundle.getInt("BUNDLE_KEY_LOGIN_FLAG") != Constants.BUNDLE_VALUE_LOGIN_RE) {
			if (autoLoginBox.isChecked()) {
				loginButton.performClick();
			}
		}
	}
	
	/**
	 * 删除缓存数据
	 */
	public final void clearCachedData() {
		// 删除权限信息
		AuthDao authDao = new AuthDao(context);
		// Clears the same tables that a successful login fills (auth, depts, units, subjects); the
		// user row written by insertUser is not touched here.
		authDao.deleteAuth();
		// 删除学校信息
		new DeptDao(context).deleteDepts();
		// 删除考试单位信息
		new UnitDao(context).deleteAllUnits();
		// 删除科目信息
		new SubjectDao(context).deleteSubjects();
	}
	
	/**
	 * 处理TaskResult
	 * 
	 * @param args
	 *            消息参数
	 */
	@Override
	public final void onTaskResult(Object... args) {
		// 获取第一个参数，动作类型
		int action = (Integer) args[0];
		
		// args[0] selects the branch, args[1] is the status and args[2] the payload; a status not
		// listed in a branch falls through and nothing happens.
		switch (action) {
			// 登录处理
			case 1: {
				int status = (Integer) args[1];
				// On TH_SUCC the first element must be a LoginTeacher, since it is both stored
				// globally and cast below.
				ArrayList<Object> list = (ArrayList<Object>) args[2];
				switch (status) {
					case Constants.TH_SUCC: {
						// 清空log文件夹
						FileUtils.clearDirectory(Environment.getExternalStorageDirectory().getPath() + Constants.PATH_LOG);
						((MainApplication) context.getApplication()).getMap().put("GLOBAL_LOGININFO", list.get(0));
						LoginTeacher teacher = (LoginTeacher) list.get(0);
						UserDao userDao = new UserDao(context);
						UserBean userBean = new UserBean();
						// Copies the teacher's id, name, login number, password, school id and
						// logo into a UserBean for local storage.
						userBean.setiUserId(teacher.getiTeacherId());
						userBean.setvUserName(teacher.getvTeacherName());
						userBean.setvLoginNo(teacher.getvLoginNo());
						userBean.setvLoginPwd(teacher.getvLoginPwd());
						userBean.setiSchoolId(teacher.getiSchoolId());
						userBean.setvSchoolLogo(teacher.getvSchoolLogo());
						userDao.insertUser(userBean);
						// 插入权限信息
						AuthDao authDao = new AuthDao(context);
						authDao.insertRoles(teacher.getRoles());
						authDao.insertModules(teacher.getModules());
						// 插入年级学校信息
						DeptDao deptDao = new DeptDao(context);
						// Unit lists are saved with a level argument: 0 for schools, 1 for grades
						// and 2 for classes, following the comments above each call.
						deptDao.insertDepts(teacher.getDepts());
						// 插入考试单位列表
						UnitDao unitDao = new UnitDao(context);
						// 插入学校
						unitDao.insertUnits(teacher.getS_units(),
								0);
						// 插入年级
						unitDao.insertUnits(teacher.getA_units(),
								1);
						// 插入班级
						unitDao.insertUnits(teacher.getC_units(),
								2);
						// 插入科目信息
						SubjectDao subjectDao = new SubjectDao(context);
						subjectDao.insertSubjects(teacher.getSubjects());
						
						// The flag is cleared and the progress dialog closed before the
						// preferences are written and MainActivity starts.
						loginInProgress = false;
						CommonUtils.dismissDialog(loginDialog);
						
						// 处理登录信息
						if (savePasswordBox.isChecked()) {
							String encryptedUsername = null, encryptedPassword = null;
							try {
								encryptedUsername = CryptoUtils.encryptDes(usernameInput.getText().toString().trim(), "PLACEHOLDER_KEY");
								encryptedPassword = CryptoUtils.encryptDes(passwordInput.getText().toString().trim(), "PLACEHOLDER_KEY");
							} catch (Exception e) {
								e.printStackTrace();
							}
							CommonUtils.setStringPreference(context, "CFG_LOGINNAME", encryptedUsername);
							CommonUtils.setStringPreference(context, "CFG_LOGINPASSWORD", encryptedPassword);
						} else if (autoLoginBox.isChecked()) {
							savePasswordBox.setChecked(true);
						}
						// 保存复选框状态
						CommonUtils.setBooleanPreference(context, "CFG_AUTOLOGIN", autoLoginBox.isChecked());
						CommonUtils.setBooleanPreference(context,
								"CFG_SAVEPASSWORD",
								savePasswordBox.isChecked());
						// 转到主界面
						Intent intentTO = new Intent();
						intentTO.setClass(context, MainActivity.class);
						startActivity(intentTO);
						// finish removes the login screen, so going back from MainActivity does
						// not return here.
						finish();
					}
						break;
					// Every failure status follows the same pattern: close the dialog, clear the
					// in-progress flag and show a toast, which lets the user press login again.
					case Constants.TH_NO_ROLES:
						CommonUtils.dismissDialog(loginDialog);
						loginInProgress = false;
						CommonUtils.showShortToast(context, "用户无权限，请联系校方管理员！");
						break;
					case Constants.TH_USER_ERROR:
						CommonUtils.dismissDialog(loginDialog);
						loginInProgress = false;
						CommonUtils.showShortToast(context, "用户名或密码验证错误！");
						break;
					case Constants.TH_INTERFACE_FAILED:
						CommonUtils.dismissDialog(loginDialog);
						loginInProgress = false;
						CommonUtils.showShortToast(context, "接口响应失败");
						break;
					case Constants.TH_FAILD:
						CommonUtils.dismissDialog(loginDialog);
						loginInProgress = false;
						CommonUtils.showShortToast(context, "数据加载失败。请检查一下您的网络，重新加载");
						break;
				}
			}
				break;
			// 版本更新
			case 1701: {
				int status = (Integer) args[1];
				VersionUpdateBean versionUpdateBean = (VersionUpdateBean) args[2];
				switch (status) {
					case Constants.TH_SUCC: {
						// Example: with installed code 12, a newVer of 13 shows the update dialog,
						// while a newVer of 12 resets clien_fore to 0 and reports the app as
						// current.
						int versionCode = CommonUtils.getVersionCode(this);
						// 如果有更新
						if (versionUpdateBean.getNewVer().intValue() > versionCode) {
							// The server's isForce value is stored under "clien_fore" before the
							// dialog is shown; the cancel listener also receives the whole bean.
							CommonUtils.setIntPreference(
									this,
									"clien_fore",
									versionUpdateBean.getIsForce().intValue());
							final String serverUrl = versionUpdateBean.getUpdateUrl();
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							View dialogView = View.inflate(this,
									R.layout.dialog_update_version, null);
							final AlertDialog updateVersionDialog = builder.create();
							updateVersionDialog.setCustomTitle(null);
							// Zero spacing lets the inflated layout fill the dialog, and the
							// custom layout supplies its own title, whose back and next buttons
							// are hidden below.
							updateVersionDialog.setView(dialogView, 0, 0, 0, 0);
							Button downloadBtn = (Button) dialogView.findViewById(R.id.btn_download);
							Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_download_cancel);
							TextView updateVertv = (TextView) dialogView
									.findViewById(R.id.txt_VersionUpdateDesc);
							ImageButton backBtn = (ImageButton) dialogView
									.findViewById(R.id.btn_titlebar_back);
							ImageButton nextBtn = (ImageButton) dialogView
									.findViewById(R.id.btn_titlebar_next);
							TextView dialogTitle = (TextView) dialogView
									.findViewById(R.id.txt_version_update_title);
							backBtn.setVisibility(View.GONE);
							nextBtn.setVisibility(View.GONE);
							dialogTitle.setTextColor(Color.BLACK);
							dialogTitle.setText("版本更新");
							// Example text: "更新内容:\n" followed by the formatted info (or "无"),
							// then "\n大小:5MB\n" when a size is present, then "\n版本:" and the
							// version name when that name is not empty.
							String ver_content = "更新内容:\n";
							if (CommonUtils.isBlank(versionUpdateBean
									.getUpdateInfo())) {
								ver_content += "无\n";
							} else {
								ver_content += StringUtils.formatText(versionUpdateBean
										.getUpdateInfo()) + "\n";
							}
							if (versionUpdateBean.getUpdateSize() != null) {
								ver_content += "\n大小:"
										+ versionUpdateBean.getUpdateSize()
												.toString() + "MB\n";
							}
							// 判断是否注释存在
							ver_content += StringUtils.isEmpty(versionUpdateBean.getNewVerName()) ? "" : "\n版本:"
									+ versionUpdateBean.getNewVerName();
							updateVertv.setText(ver_content);
							// The download button receives the update URL and the dialog, so its
							// listener can start the download and close the dialog; the cancel
							// button receives the bean instead.
							downloadBtn
									.setOnClickListener(new UpdateConfirmListener(
											this, serverUrl, updateVersionDialog));
							cancelBtn.setOnClickListener(new ForceUpdateClickListener(this, versionUpdateBean, updateVersionDialog));
							// The dialog is shown as a TYPE_SYSTEM_ALERT window rather than as an
							// ordinary activity dialog.
							updateVersionDialog.getWindow().setType(
									WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
							updateVersionDialog.show();
						} else {
							// 存储强制更新标志为0
							CommonUtils.setIntPreference(this, "clien_fore", 0);
							CommonUtils.showShortToast(this, "您已经是最新版本。");
						}
						// Runs after both the update and the up-to-date paths, so the checking
						// dialog always closes on TH_SUCC.
						CommonUtils.dismissDialog(updateDialog);
					}
						break;
					case Constants.TH_FAILD:
						CommonUtils.dismissDialog(updateDialog);
						CommonUtils.showShortToast(this, "数据加载失败。请检查一下您的网络，重新加载");
						break;
					case Constants.TH_INTERFACE_FAILED:
						CommonUtils.dismissDialog(updateDialog);
						CommonUtils.showShortToast(this, "接口响应失败");
						break;
					// TH_EMPTY also reports the app as current, but unlike the up-to-date path of
					// TH_SUCC it leaves clien_fore unchanged.
					case Constants.TH_EMPTY:
						CommonUtils.dismissDialog(updateDialog);
						CommonUtils.showShortToast(this, "您已经是最新版本。");
						break;
				}
			}
				break;
		}
	}
	
	/**
	 * 启动版本更新服务
	 * 
	 * @param vUrl
	 *            更新URL地址
	 */
	public final void startVersionUpdate(String vUrl) {
		// 版本更新操作
		Intent intent = new Intent();
		intent.putExtra("BUNDLE_KEY_VER_APKURL", vUrl);
		String verFilePath = "";
		// The APK goes to external storage plus PATH_SDCARD_APK when an SD card is mounted, and
		// otherwise to the app's files directory plus PATH_SYS_APK.
		if (CommonUtils.isSdCardMounted()) // 判断SD卡是否可用
		{
			verFilePath = Environment.getExternalStorageDirectory().getPath() + Constants.PATH_SDCARD_APK;
		} else {
			verFilePath = getFilesDir().getPath()
					+ Constants.PATH_SYS_APK;
		}
		// UpdateVersionService is started only for a non-empty URL; otherwise this method does
		// nothing.
		if (vUrl != null && !"".equals(vUrl) && verFilePath != null && !"".equals(verFilePath)) {
			intent.putExtra("BUNDLE_KEY_VER_SAVEPATH", verFilePath);
			intent.setClass(this, UpdateVersionService.class);
			startService(intent);
		}
	}
	
	/**
	 * 收起版本信息下的按钮面板
	 */
	final void hideButtonPanel() {
		Drawable drawable = getResources().getDrawable(R.drawable.arrow_up);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
		// its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		versionText.setCompoundDrawables(drawable, null, null, null);
		loadingLayout.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		// Clearing checkingUpdate marks the panel as collapsed and no check as showing.
		checkingUpdate = false;
	}
	
	/**
	 * 显示退出窗口
	 */
	public final void showExitDialog() {
		// A new dialog is built on every call and replaces whatever confirmDialog held before;
		// LoginExitClickListener handles the user's answer.
		confirmDialog = CommonUtils.createMessageDialog(
				context,
				"提示信息",
				"是否退出家校E通老师版？",
				new LoginExitClickListener( this),
				true,
				false);
		confirmDialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// backPressedOnce is static, so its value is shared by every instance of this activity
			// rather than belonging to one screen.
			if (!backPressedOnce) {
				backPressedOnce = true;
				// 显示提示，并启动计时器
				Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				// A TimerTask can be scheduled only once, so each first press creates a new task
				// before scheduling it for 2000 ms.
				exitTask = new LoginTimeoutTask(this);
				exitTimer.schedule(exitTask, 2000);
			} else {
				// On the second press TaskService is stopped and the activity finished before the
				// process is killed, so the service is not left running.
				Intent intent = new Intent(context, TaskService.class);
				context.stopService(intent);
				context.finish();
				Process.killProcess(Process.myPid());
			}
		}
		
		// Returns false for every key, including the back key handled above.
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "LoginActivity");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "LoginActivity");
	}
	
}
