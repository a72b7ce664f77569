/*
 * Lists every module stored in the local database and opens help for a module when its row is
 * tapped. initWindow creates the ModuleDao, and initViews reads all modules through it into a
 * UserModuleAdapter. Taps are handed to HelpItemClickListener with this activity.
 */
package com.telvorix.jxet.activity.sub;

import android.widget.ListView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.UserModuleAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.bean.response.UserModuleData;
import com.telvorix.jxet.dao.ModuleDao;

import java.util.ArrayList;

/**
 * <b>描述</b>：用户帮助界面类
 * <p>
 * <b>功能</b>：
 * <ol>
 * <li>每个模块提供帮助</li>
 * </ol>
 * <b>用法</b>：
 * <ol>
 * <li>启动界面</li>
 * <li>显示系统所有模块，单击条目进入帮助界面</li>
 * </ol>
 */
public class HelpActivity extends BaseBussActivity {
	private ListView moduleList;
	/**
	 * 模块数据库操作类实例
	 */
	private ModuleDao dataLoader;
	private UserModuleAdapter moduleAdapter;
	private ArrayList<UserModuleData> modules = null;

	@Override
	public final void initWindow() {
		super.initWindow();
		setContentView(R.layout.activity_help);
		activity = this;
		enableTitleBar();
		// Created here because initViews reads from it next, so initWindow has to run first.
		dataLoader = new ModuleDao(activity);
	}

	@Override
	public final void initViews() {
		super.initViews();
		titleView.setText("帮助");
		// An empty result simply gives an empty list. The query runs on the calling thread before
		// the adapter is attached.
		modules = dataLoader.queryAllModules();
		moduleList = (ListView) findViewById(R.id.module_list);
		moduleAdapter = new UserModuleAdapter(activity, modules);
		moduleList.setAdapter(moduleAdapter);
		moduleList.setOnItemClickListener(new HelpItemClickListener(this));
	}

	@Override
	public final void initListeners() {
		super.initListeners();
	}

	@Override
	public final void loadData() {
		super.loadData();
		// No remote data is needed, so the loading indicator is hidden at once.
		hideLoading();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "HelpActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "HelpActivity");
	}
}
