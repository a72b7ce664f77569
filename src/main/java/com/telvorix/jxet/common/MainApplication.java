/*
 * Serves as the process-wide application object. On start it saves the application context in a
 * static field, points the database helper's directory at the app's own database folder, then
 * initialises the crash handler with the server URL field.
 */
package com.telvorix.jxet.common;

import android.app.Application;
import android.content.Context;

import com.telvorix.jxet.common.db.DBHelper;

import java.io.File;
import java.util.HashMap;

public class MainApplication extends Application {
	
	public String sServerUrl;
	
	private HashMap<String,Object> map;
	
	public int iTheme;
	
	/**
	 * This is null until onCreate runs.
	 */
	public static Context appContext;
	
	public static Context getAppContext() {
		return appContext;
	}

	public static void setAppContext(Context appContext) {
		MainApplication.appContext = appContext;
	}

	/**
	 * The map is created on first call, so a caller gets null only after setMap(null).
	 */
	public HashMap<String, Object> getMap() {
		if(map == null)
			map = new HashMap<String, Object>();
		return map;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		// 数据库文件放在应用自己的数据库目录，登录页复制的文件就是DAO打开的文件
		DBHelper.DBPATH = getDatabasePath(DBHelper.DBName).getParent() + File.separator;
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(appContext,sServerUrl);
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		
	}

	public void setMap(HashMap<String, Object> map) {
		this.map = map;
	}
	
}
