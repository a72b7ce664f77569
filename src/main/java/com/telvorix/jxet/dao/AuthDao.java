/*
 * Stores and reads the permission data: roles in T_ROLE and menu modules in T_MODULE. deleteAuth
 * clears those two tables together with T_ROLE_MODULE and T_USER. The insert methods only add
 * rows, so clearing first with deleteAuth is what keeps old rows out. Every method opens its own
 * handle through the inherited DBAccess and closes it in finally. Failures are logged and not
 * rethrown, so callers get no exception, and queries return whatever rows were read before the
 * error.
 */
package com.telvorix.jxet.dao;

import android.content.ContentValues;
import android.content.Context;

import com.telvorix.jxet.bean.response.UserModuleData;
import com.telvorix.jxet.bean.response.UserRoleData;
import com.telvorix.jxet.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限(角色，菜单) <br>
 * DAO实现类
 * 
 */
public final class AuthDao extends BaseDao {

	public AuthDao(Context context) {
		super(context);
	}
	
	private LogHelper logger = LogHelper.getInstance("TAuthDao");

	/**
	 * 清空权限表<br>
	 * 角色信息、菜单信息
	 */
	public void deleteAuth() {
		// All four deletes run in one transaction. commitTrans is reached only if none of them
		// throws, while endTrans and close run in every case.
		try {
			database = dbAccess.open();
			dbAccess.beginTrans(database);
			dbAccess.delete(database, "T_ROLE_MODULE", null, null);
			dbAccess.delete(database, "T_ROLE", null, null);
			dbAccess.delete(database, "T_MODULE", null, null);
			dbAccess.delete(database, "T_USER", null, null);
			dbAccess.commitTrans(database);
		} catch (Exception ex) {
			logger.logError("TAuthDao -> DeleteAuth faild: " + ex.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}

	/**
	 * 批量添加角色集合
	 */
	public void insertRoles(List<UserRoleData> roles) {
		try {
			database = dbAccess.open();
			dbAccess.beginTrans(database);
			// Each role becomes one T_ROLE row. An empty list commits a transaction with no
			// inserts, and a null list throws inside try and is only logged.
			for (UserRoleData item : roles) {
				ContentValues values = new ContentValues();
				values.put("i_role_id", item.getRolesId());
				values.put("v_role_name", item.getRolesName());
				dbAccess.insertResult(database, "T_ROLE", values);
			}
			dbAccess.commitTrans(database);
		} catch (Exception ex) {
			logger.logError("TAuthDao -> insertRole faild: " + ex.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}

	/**
	 * 查询菜单
	 * 
	 */
	public ArrayList<UserModuleData> queryModules() {
		ArrayList<UserModuleData> list = new ArrayList<UserModuleData>();
		try {
			database = dbAccess.open();
			cursor = dbAccess
					.query(database, "T_MODULE", null, null, null, null, null, "i_module_order", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					UserModuleData module = new UserModuleData();
					// The integer id is turned into a string by appending an empty string, so 12
					// becomes "12".
					module.setModuleId(cursor.getInt(cursor
							.getColumnIndex("i_module_id")) + "");
					module.setUpModule(cursor.getInt(cursor
							.getColumnIndex("i_parent_module")));
					module.setModuleName(cursor.getString(cursor
							.getColumnIndex("v_module_name")));
					module.setModuleUrl(cursor.getString(cursor
							.getColumnIndex("v_module_url")));
					module.setImage(cursor.getString(cursor
							.getColumnIndex("v_module_pic")));
					module.setSort(cursor.getInt(cursor
							.getColumnIndex("i_module_order")));// 顺序
					list.add(module);
				}
			}
		} catch (Exception ex) {
			logger.logError("TAuthDao -> QueryAllModule faild: "
					+ ex.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		// On failure the list holds the modules read before the error, possibly none.
		return list;
	}

	/**
	 * 批量添加菜单集合
	 */
	public void insertModules(List<UserModuleData> lstModules) {
		try {
			database = dbAccess.open();
			dbAccess.beginTrans(database);
			// Writes the same six columns that queryModules reads back.
			for (UserModuleData item : lstModules) {
				ContentValues values = new ContentValues();
				values.put("i_module_id", item.getModuleId());
				values.put("i_parent_module", item.getUpModule());
				values.put("v_module_name", item.getModuleName());
				values.put("v_module_url", item.getModuleUrl());
				values.put("v_module_pic", item.getImage());
				values.put("i_module_order", item.getSort());
				dbAccess.insertResult(database, "T_MODULE", values);
			}
			dbAccess.commitTrans(database);

		} catch (Exception ex) {
			logger.logError("TAuthDao -> insertModule faild: " + ex.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}

	/**
	 * 查询角色
	 */
	public ArrayList<UserRoleData> queryRoles() {
		ArrayList<UserRoleData> roleList = new ArrayList<UserRoleData>();
		try {
			database = dbAccess.open();
			// Unlike queryModules, no ordering column is passed, and the role id is read with
			// getString rather than getInt.
			cursor = dbAccess.queryAll(database, "T_ROLE");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					UserRoleData role = new UserRoleData();
					role.setRolesId(cursor.getString(cursor
							.getColumnIndex("i_role_id")));
					role.setRolesName(cursor.getString(cursor
							.getColumnIndex("v_role_name")));
					roleList.add(role);
				}
			}
		} catch (Exception ex) {
			logger.logError("TAuthDao -> QueryAllRole faild: " + ex.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return roleList;
	}

}
