/*
 * Opens the app's SQLite database at schema version 3 and makes sure the send-count table exists.
 * A fresh install (onCreate) and an upgrade from an older version both run the same
 * create-if-missing statement, so existing rows are never dropped or migrated.
 */
package com.telvorix.jxet.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	//操作员表
	public final static String T_USER = "T_USER";
	//角色表
	public final static String T_ROLE = "T_ROLE";
	//模块表
	public final static String T_MODULE = "T_MODULE";
	//角色模块权限表
	public final static String T_ROLE_MODULE = "T_ROLE_MODULE";
	//统计发送表
	public final static String T_SENDCOUNT = "T_SENDCOUNT";
	//机构表
	public final static String T_UNIT = "T_UNIT";
	//部门（试卷库）表
	public final static String T_DEPT = "T_DEPT";
	//科目表
	public final static String T_SUBJECT = "T_SUBJECT";
	
	public static String DBName = "jxet_client.db";
	
	public static String DBPATH = "data/data/com.telvorix.jxet/databases/";

	/**
	 * Raising this number makes Android call onUpgrade on the next open, which reruns the create
	 * statement.
	 */
	private static int Version = 3;
	public DBHelper(Context context) {
		super(context, DBName, null,Version);
	}
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	/**
	 * Because of "if not EXISTS", calling this on a database that already has the table changes
	 * nothing.
	 */
	public void initTableAndData(SQLiteDatabase db) {
		StringBuffer strCreate = new StringBuffer();
		strCreate.append("create table if not EXISTS t_sendcount(");
		strCreate.append("_id integer PRIMARY KEY not null,");
		strCreate.append("senddate varchar(30),");
		strCreate.append("sendcount integer,");	
		strCreate.append("moduleflag varchar(1) )");
		db.execSQL(strCreate.toString());
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		initTableAndData(db);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Android calls onUpgrade only when the stored version is lower than the requested one, so
		// this check holds whenever the method runs.
		if (oldVersion < newVersion)  
            initTableAndData(db);  
	}

}
