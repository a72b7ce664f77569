/*
 * Dispatches every click on the login screen by view id, reading and setting LoginActivity's
 * shared fields. The login button checks the input and enqueues one login task, guarded by
 * loginInProgress. The two checkboxes keep auto-login tied to saved password. Other views toggle
 * the update panel, start a version check or open the about screen.
 */
package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.sub.AboutActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;

import java.util.HashMap;

final class LoginPageClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginPageClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_login:
			// Cached data is cleared on every press of the login button, even when the login is
			// then refused.
			activity.clearCachedData();
			// 客户端版本过低时禁止登录
			if (CommonUtils.getIntPreference(activity, "clien_fore") == 1) {
				CommonUtils.showLongToast(activity,
						"亲，由于您使用的客户端版本过低，无法再使用了。请您下载并安装最新的家校E通老师版本吧。");
			} else {
				String username = activity.usernameInput.getText().toString();
				String password = activity.passwordInput.getText().toString();
				// A blank username or password shakes the content layout and shows no text.
				// Non-alphanumeric input gets a toast instead.
				if (!CommonUtils.isBlank(username) && !CommonUtils.isBlank(password)) {
					if (CommonUtils.isAlphanumeric(username) && CommonUtils.isAlphanumeric(password)) {
						// The loading dialog is built once and reused on later attempts.
						if (activity.loginDialog != null) {
							activity.loginDialog.show();
						} else {
							activity.loginDialog = CommonUtils.createLoadingDialog(activity.currentActivity,
									"正在登录请稍后...");
							activity.loginDialog.show();
						}
						// While a login is in progress, a repeated press only shows the dialog
						// again and does not enqueue a second task.
						if (!activity.loginInProgress) {
							LoginActivity.markLoginInProgress(activity);
							HashMap<Object, Object> map = new HashMap<Object, Object>();
							map.put("username", username);
							map.put("password", password);
							map.put("sysVer", CommonUtils.getVersionCode(activity.currentActivity));
							// If reading the device model throws, only "phoneModule" is left out;
							// the request still goes out.
							try {
								map.put("phoneModule", CommonUtils.getDeviceModel());
							} catch (Exception e) {
								e.printStackTrace();
							}
							map.put("phoneSysVer", Build.VERSION.RELEASE);
							TaskService.enqueueTask(new Task(TaskType.TT_USER_LOGIN, map));
						}
					} else {
						CommonUtils.showShortToast(activity.currentActivity, "用户名或密码验证错误！");
					}
				} else {
					Animation animation = AnimationUtils.loadAnimation(activity.currentActivity, R.anim.shake);
					activity.contentLayout.startAnimation(animation);
				}
			}
			// The soft keyboard is hidden after every outcome of the login press.
			activity.hideSoftInput();
			break;
		case R.id.cb_save:
			// Unchecking save-password also clears auto-login. Checking auto-login below forces
			// save-password on. Through these clicks, auto-login is never left on without
			// save-password.
			if (!activity.savePasswordBox.isChecked()) {
				activity.autoLoginBox.setChecked(false);
			}
			break;
		case R.id.cb_auto_login:
			if (activity.autoLoginBox.isChecked()) {
				activity.savePasswordBox.setChecked(true);
			}
			break;
		case R.id.layout_password: {
			// These clicks toggle the panel. With checkingUpdate already set, a click calls
			// hideButtonPanel. Otherwise the click shows the down arrow, the loading layout and
			// the divider, and sets the flag.
			if (activity.checkingUpdate) {
				activity.hideButtonPanel();
				break;
			}
			Drawable drawable = activity.getResources().getDrawable(R.drawable.arrow_down);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// to its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			activity.versionText.setCompoundDrawables(drawable, null, null, null);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.divider.setVisibility(View.VISIBLE);
			activity.checkingUpdate = true;
			break;
		}
		case R.id.txt_user_reg:
			// This view starts a version check and reuses a single "updating" loading dialog,
			// created on first use.
			if (activity.updateDialog != null) {
				activity.updateDialog.show();
			} else {
				activity.updateDialog = CommonUtils.createLoadingDialog(activity.currentActivity, "版本更新中......");
				activity.updateDialog.show();
			}
			LoginActivity.requestVersionCheck(activity);
			break;
		case R.id.txt_agreement: {
			Intent intent = new Intent(activity.currentActivity, AboutActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			break;
		}
		case R.id.txt_help:
			activity.hideButtonPanel();
			break;
		default:
			break;
		}
	}
}
