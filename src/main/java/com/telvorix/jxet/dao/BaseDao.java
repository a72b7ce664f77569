/*
 * Base for the DAOs: builds one DBAccess per instance and holds the database and cursor fields
 * that subclass methods reassign.
 */
package com.telvorix.jxet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvorix.jxet.common.db.DBAccess;

public class BaseDao {
	
	protected DBAccess dbAccess;
	protected SQLiteDatabase database = null;
	protected Cursor cursor = null;
	
	public BaseDao(Context context) {
		dbAccess = new DBAccess(context);
	}
	
}
