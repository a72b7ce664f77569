/*
 * Stores and reads the logged-in user in the local t_user table. queryUser reads every row into
 * UserBean objects and returns the first, and insertUser writes one row from a UserBean. Both open
 * the database into fields inherited from BaseDao and close it in finally.
 */
package com.telvorix.jxet.dao;

import android.content.ContentValues;
import android.content.Context;

import com.telvorix.jxet.bean.UserBean;
import com.telvorix.jxet.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户DAO
 */
public final class UserDao extends BaseDao {

	private LogHelper logger = LogHelper.getInstance("TUserDao");

	/**
	 * 查询登陆用户
	 * 
	 * @return
	 */
	public UserBean queryUser() {
		UserBean bean = null;
		List<UserBean> beanList = new ArrayList<UserBean>();
		try {
			database = dbAccess.open();
			cursor = dbAccess
					.queryBysql(
							database,
							"select i_user_id, v_user_name, v_login_no, v_login_pwd, "
									+ "i_school_id, v_school_name, v_school_logo  from t_user", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					bean = new UserBean();
					bean.setiUserId(cursor.getInt(cursor
							.getColumnIndex("i_user_id")));
					bean.setvUserName(cursor.getString(cursor
							.getColumnIndex("v_user_name")));
					bean.setvLoginNo(cursor.getString(cursor
							.getColumnIndex("v_login_no")));
					bean.setvLoginPwd(cursor.getString(cursor
							.getColumnIndex("v_login_pwd")));
					bean.setiSchoolId(cursor.getInt(cursor
							.getColumnIndex("i_school_id")));
					bean.setvSchoolName(cursor.getString(cursor
							.getColumnIndex("v_school_name")));
					bean.setvSchoolLogo(cursor.getString(cursor
							.getColumnIndex("v_school_logo")));
					beanList.add(bean);
				}
			}
			// The return inside try still runs the finally block, so the cursor and database are
			// closed. An empty table gives null, and so does an exception, through the return
			// after finally.
			return !beanList.isEmpty() ? beanList.get(0) : null;
		} catch (Exception e) {
			logger.logError("TUserDao -> queryUser faild: " + e.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return null;
	}

	/**
	 * Inserts one T_USER row from the bean's seven fields without a transaction; a failure is only
	 * logged, so the caller cannot tell whether the row was written.
	 */
	public void insertUser(UserBean user) {
		try {
			database = dbAccess.open();
			ContentValues contentValues = new ContentValues();
			contentValues.put("i_user_id", user.getiUserId());
			contentValues.put("v_user_name", user.getvUserName());
			contentValues.put("v_login_no", user.getvLoginNo());
			contentValues.put("v_login_pwd", user.getvLoginPwd());
			contentValues.put("i_school_id", user.getiSchoolId());
			contentValues.put("v_school_name", user.getvSchoolName());
			contentValues.put("v_school_logo", user.getvSchoolLogo());
			dbAccess.insertResult(database, "T_USER", contentValues);
		} catch (Exception e) {
			logger.logError("TUserDao -> inserUser faild: " + e.getMessage());
		} finally {
			dbAccess.close(database);
		}
	}

	public UserDao(Context context) {
		super(context);
	}

}
