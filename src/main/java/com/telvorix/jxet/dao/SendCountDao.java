/*
 * Keeps a per-day, per-module send counter in T_SENDCOUNT. insertSendCount creates a day's row
 * starting at 1, querySendCount reads a day's value, and updateSendCount writes a new value into
 * today's row.
 */
package com.telvorix.jxet.dao;

import android.content.ContentValues;
import android.content.Context;

import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.LogHelper;

import java.util.Date;

/**
 * 某天、某个模块的发送数量
 * 
 */
public final class SendCountDao extends BaseDao {

	public SendCountDao(Context context) {
		super(context);
	}
	
	private LogHelper logger = LogHelper.getInstance("TSendCountDao");

	/**
	 * 修改某个模块的记录数
	 */
	public void updateSendCount(String moduleFlag, Integer count) {
		try {
			// If today's row does not exist, the update matches nothing; only insertSendCount
			// creates rows.
			database = dbAccess.open();
			ContentValues values = new ContentValues();
			values.put("moduleflag", moduleFlag);
			// The stored value is count + 1, so the caller passes the current count: 3 becomes 4.
			values.put("sendcount", count + 1);

			// Only today's row of the module is changed; earlier dates keep their counts.
			dbAccess.update(database, "T_SENDCOUNT", values,
					" moduleflag = ? and senddate = ?", new String[] { moduleFlag, DateUtils.formatDate(new Date(), "yyyy-MM-dd") });
		} catch (Exception ex) {
			// Unlike the other methods, a failure here goes to the stack trace, not to the logger.
			ex.printStackTrace();
		} finally {
			dbAccess.close(database);
		}

	}

	/**
	 * 添加某天、某个模块的记录数<br>
	 */
	public void insertSendCount(String sendDate, String moduleFlag) {
		// sendDate is stored as given; updateSendCount only matches rows whose date is in
		// yyyy-MM-dd form.
		try {
			database = dbAccess.open();
			dbAccess.beginTrans(database);

			ContentValues values = new ContentValues();
			values.put("senddate", sendDate);
			values.put("sendcount", 1);
			values.put("moduleflag", moduleFlag);
			dbAccess.insertResult(database, "T_SENDCOUNT", values);

			dbAccess.commitTrans(database);

		} catch (Exception ex) {
			logger.logError("TSendCountDao -> insertRole faild: " + ex.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}

	}

	/**
	 * 查询某天、某个模块的数量
	 */
	public Integer querySendCount(String sendDate, String moduleFlag) {
		// Stays null for a blank date, a missing row or a failure; only the first matching row is
		// read.
		Integer sendcount = null;
		try {
			database = dbAccess.open();
			if (!CommonUtils.isBlank(sendDate)) {
				cursor = dbAccess
						.queryBysql(
								database,
								"select sendcount from t_sendcount where senddate = ?  and moduleflag=?",
								new String[] { sendDate, moduleFlag });
				if (cursor != null && cursor.moveToNext()) {
					sendcount = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("sendcount")));
				}

			}

		} catch (Exception ex) {
			logger.logError("TSendCountDao -> querySendCount faild: " + ex.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbAccess.close(database);
		}
		return sendcount;
	}

}
