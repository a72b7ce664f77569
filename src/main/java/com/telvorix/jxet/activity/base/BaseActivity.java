/*
 * Base screen for the app. onCreate points the three self references at this screen, registers it
 * with TaskService, and then runs the empty hooks in a fixed order, from window and layout through
 * views, theme, extras, values and listeners to data and loading. A subclass can therefore count
 * on its views existing before listeners are bound and before data loads. Task results reach
 * onTaskResult through refresh until onDestroy unregisters the screen. Results from screens
 * started for a result reach onEvent only on RESULT_OK.
 */
package com.telvorix.jxet.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.service.TaskService;

/**
 * 所有页面的基类：按固定顺序调用各个初始化方法，并注册到TaskService以接收任务结果。
 */
public class BaseActivity extends Activity {

	/** 三个引用都指向页面自身，供监听器使用 */
	public BaseActivity context;
	public BaseActivity activity;
	public BaseActivity currentActivity;
	/** 当前登录的老师 */
	public LoginTeacher loginTeacher;
	protected int themeIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		currentActivity = this;
		// Registration comes before any hook runs, so a task started from loadData already finds
		// this screen when its result arrives.
		TaskService.registerActivity(this);
		initWindow();
		initLayout();
		initViews();
		applyTheme();
		initExtras();
		initValues();
		initListeners();
		initData();
		loadData();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops TaskService from calling refresh on a screen
		// that is being torn down.
		TaskService.unregisterActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// A null intent is passed on as null extras, so onEvent overrides must accept null;
			// every code other than RESULT_OK is dropped here.
			onEvent(requestCode, data == null ? null : data.getExtras());
		}
	}

	/**
	 * TaskService在主线程上分发任务结果：{任务号, 返回码[, 数据]}
	 */
	public void refresh(Object... params) {
		onTaskResult(params);
	}

	public void initWindow() {
	}

	public void initLayout() {
	}

	public void initViews() {
	}

	public void applyTheme() {
	}

	public void initExtras() {
	}

	public void initValues() {
	}

	public void initListeners() {
	}

	public void initData() {
	}

	public void loadData() {
	}

	public void onTaskResult(Object... params) {
	}

	/** 其他页面以RESULT_OK返回的数据 */
	protected void onEvent(int requestCode, Bundle extras) {
	}

	public void onLayoutChanged() {
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftInput() {
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			// 无焦点视图时忽略
		}
	}
}
