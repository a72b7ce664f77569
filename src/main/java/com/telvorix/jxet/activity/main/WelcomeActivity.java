package com.telvorix.jxet.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.telvorix.jxet.R;

/**
 * 欢迎页：显示片刻后进入登录页
 */
public class WelcomeActivity extends Activity {

	/** 欢迎页停留时间（毫秒） */
	private static final long SPLASH_DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		new Handler().postDelayed(new LoginRedirectRunnable(this), SPLASH_DELAY);
	}
}
