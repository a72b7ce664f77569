/*
 * Lists every module in T_MODULE for callers that need only the id, name and order.
 */
package com.telvorix.jxet.dao;

import android.content.Context;

import com.telvorix.jxet.bean.response.UserModuleData;
import com.telvorix.jxet.util.LogHelper;

import java.util.ArrayList;

/**
 * 模块 <br>
 * DAO实现类
 * 
 */
public final class ModuleDao extends BaseDao {
	
	public ModuleDao(Context context) {
		super(context);
	}
	
	private LogHelper logger = LogHelper.getInstance("TModuleDao");

	/**
	 * 获取所有模块
	 * 
	 */
	public ArrayList<UserModuleData> queryAllModules() {
		// Only id, name and sort are filled; parent, URL and picture stay at the bean's defaults,
		// and no ordering column is passed, unlike AuthDao.queryModules. A failure is logged and
		// the rows read so far are returned.
		ArrayList<UserModuleData> list = new ArrayList<UserModuleData>();
		try {
			database = dbAccess.open();
			cursor = dbAccess.queryAll(database, "T_MODULE");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					UserModuleData module = new UserModuleData();
					module.setModuleId(String.valueOf(cursor.getInt(cursor
							.getColumnIndex("i_module_id"))));
					module.setModuleName(cursor.getString(cursor
							.getColumnIndex("v_module_name")));
					module.setSort(cursor
							.getInt(cursor.getColumnIndex("i_module_order")));

					list.add(module);
				}
			}

		} catch (Exception ex) {
			logger.logError("TModuleDao -> queryAllModule faild: " + ex.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return list;
	}
}
