/*
 * Thin wrapper over SQLiteDatabase. open returns the writable database, and every other method
 * works on a database the caller passes in, so the caller owns it and must release it with close.
 * A transaction takes three calls in order: beginTrans, then commitTrans only on success, then
 * endTrans, which commits if the transaction was marked and otherwise rolls back.
 */
package com.telvorix.jxet.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库访问：DAO通过它打开、查询、修改本地数据库并管理事务。
 */
public class DBAccess {

	private DBHelper helper;

	public DBAccess(Context context) {
		helper = new DBHelper(context);
	}

	public SQLiteDatabase open() {
		return helper.getWritableDatabase();
	}

	public void close(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	public Cursor queryBysql(SQLiteDatabase db, String sql, String[] args) {
		// Arguments bind in order to the ? placeholders in sql; pass null when the SQL has none.
		return db.rawQuery(sql, args);
	}

	public Cursor queryAll(SQLiteDatabase db, String table) {
		return db.query(table, null, null, null, null, null, null);
	}

	public Cursor query(SQLiteDatabase db, String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	public long insertResult(SQLiteDatabase db, String table, ContentValues values) {
		// As SQLiteDatabase defines it, insert returns the new row id, or -1 on failure.
		return db.insert(table, null, values);
	}

	public int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	public int update(SQLiteDatabase db, String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		return db.update(table, values, whereClause, whereArgs);
	}

	public void beginTrans(SQLiteDatabase db) {
		db.beginTransaction();
	}

	/** 标记事务成功，由endTrans结束事务 */
	public void commitTrans(SQLiteDatabase db) {
		db.setTransactionSuccessful();
	}

	public void endTrans(SQLiteDatabase db) {
		// The checks let endTrans run from a finally block without throwing, even when the
		// database is null, closed, or never began a transaction.
		if (db != null && db.isOpen() && db.inTransaction()) {
			db.endTransaction();
		}
	}
}
