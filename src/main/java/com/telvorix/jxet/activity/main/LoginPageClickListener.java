package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvorix.jxet.activity.sub.AboutActivity;
import com.telvorix.jxet.bean.Task;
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
		case 2131427420:
			activity.clearCachedData();
			// 客户端版本过低时禁止登录
			if (CommonUtils.getIntPreference(activity, "clien_fore") == 1) {
				CommonUtils.showLongToast(activity,
						"亲，由于您使用的客户端版本过低，无法再使用了。请您下载并安装最新的家校E通老师版本吧。");
			} else {
				String username = activity.usernameInput.getText().toString();
				String password = activity.passwordInput.getText().toString();
				if (!CommonUtils.isBlank(username) && !CommonUtils.isBlank(password)) {
					if (CommonUtils.isAlphanumeric(username) && CommonUtils.isAlphanumeric(password)) {
						if (activity.loginDialog != null) {
							activity.loginDialog.show();
						} else {
							activity.loginDialog = CommonUtils.createLoadingDialog(activity.currentActivity,
									"正在登录请稍后...");
							activity.loginDialog.show();
						}
						if (!activity.loginInProgress) {
							LoginActivity.markLoginInProgress(activity);
							HashMap<Object, Object> map = new HashMap<Object, Object>();
							map.put("username", username);
							map.put("password", password);
							map.put("sysVer", CommonUtils.getVersionCode(activity.currentActivity));
							try {
								map.put("phoneModule", CommonUtils.getDeviceModel());
							} catch (Exception e) {
								e.printStackTrace();
							}
							map.put("phoneSysVer", Build.VERSION.RELEASE);
							TaskService.enqueueTask(new Task(1, map));
						}
					} else {
						CommonUtils.showShortToast(activity.currentActivity, "用户名或密码验证错误！");
					}
				} else {
					Animation animation = AnimationUtils.loadAnimation(activity.currentActivity, 2130968585);
					activity.contentLayout.startAnimation(animation);
				}
			}
			activity.hideSoftInput();
			break;
		case 2131427421:
			if (!activity.savePasswordBox.isChecked()) {
				activity.autoLoginBox.setChecked(false);
			}
			break;
		case 2131427422:
			if (activity.autoLoginBox.isChecked()) {
				activity.savePasswordBox.setChecked(true);
			}
			break;
		case 2131427425: {
			if (activity.checkingUpdate) {
				activity.hideButtonPanel();
				break;
			}
			Drawable drawable = activity.getResources().getDrawable(2130837605);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			activity.versionText.setCompoundDrawables(drawable, null, null, null);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.divider.setVisibility(View.VISIBLE);
			activity.checkingUpdate = true;
			break;
		}
		case 2131427429:
			if (activity.updateDialog != null) {
				activity.updateDialog.show();
			} else {
				activity.updateDialog = CommonUtils.createLoadingDialog(activity.currentActivity, "版本更新中......");
				activity.updateDialog.show();
			}
			LoginActivity.requestVersionCheck(activity);
			break;
		case 2131427430: {
			Intent intent = new Intent(activity.currentActivity, AboutActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(2130968588, 2130968589);
			break;
		}
		case 2131427431:
			activity.hideButtonPanel();
			break;
		default:
			break;
		}
	}
}
