/*
 * Splash screen: it shows the welcome layout, starts CheckVersionService, and posts a
 * LoginRedirectRunnable to run after SPLASH_DELAY.
 */
package com.telvorix.jxet.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.telvorix.jxet.R;
import com.telvorix.jxet.service.CheckVersionService;

/**
 * 欢迎页：后台检查新版本，显示片刻后进入登录页
 */
public class WelcomeActivity extends Activity {

	/** 欢迎页停留时间（毫秒） */
	private static final long SPLASH_DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// 后台检查新版本，有新版本时提示更新
		startService(new Intent(this, CheckVersionService.class));
		// The Handler is created in onCreate on the main thread, so the redirect later runs there,
		// 2000 ms after this line.
		new Handler().postDelayed(new LoginRedirectRunnable(this), SPLASH_DELAY);
	}
}
