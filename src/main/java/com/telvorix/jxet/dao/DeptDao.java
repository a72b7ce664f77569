/*
 * Stores and reads the department tree in T_DEPT, where each row points to its parent through
 * i_parent_dept. queryDepts lists either one level or the children of one parent. collectDeptIds
 * walks the tree by calling queryChildDeptIds once per visited department, and each of those calls
 * opens and closes its own database handle. Methods log failures instead of throwing, so an error
 * shows up only as a shorter or empty result.
 */
package com.telvorix.jxet.dao;

import android.content.ContentValues;
import android.content.Context;

import com.telvorix.jxet.bean.response.DeptBean;
import com.telvorix.jxet.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位 <br>
 * DAO实现类
 */
public final class DeptDao extends BaseDao{
	

	public DeptDao(Context context) {
		super(context);
	}
	
	private LogHelper logger = LogHelper.getInstance("TDeptDao");

	/**
	 * 查询单位ID子集
	 */
	private ArrayList<Integer> queryChildDeptIds(Integer pdeptid) {
		// Returns the direct children of pdeptid, or an empty list when it has none or the query
		// fails.
		ArrayList<Integer> subDept = new ArrayList<Integer>();
		try {
			database = dbAccess.open();
			// 查询单位ID
			cursor = dbAccess
					.queryBysql(database,
							"select i_dept_id from t_dept where i_parent_dept=?",
							new String[] { String.valueOf(pdeptid) });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					subDept.add(cursor.getInt(0));
				}
			}
		} catch (Exception ex) {
			logger.logError("TDeptDao -> QueryDeptIdByPid faild: " + ex.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return subDept;
	}

	/**
	 * 递归获取子单位id
	 */
	private void collectLeafDeptIds(ArrayList<Integer> upDeptIds,
			ArrayList<Integer> retVal) {
		// Adds only leaves: a department with children is replaced by its descendants. With 1 →
		// {2, 3} and 2 → {4}, input [1] adds 4 then 3. The parent links must form no cycle, or the
		// recursion never ends.
		ArrayList<Integer> tempVal = new ArrayList<Integer>();
		for (Integer dept : upDeptIds) {
			tempVal = queryChildDeptIds(dept);
			if (tempVal.size() > 0) {
				collectLeafDeptIds(tempVal, retVal);
			} else {
				retVal.add(dept);
			}
		}

	}

	/**
	 * 根据父单位id或者级别获取单位列表
	 */
	public ArrayList<DeptBean> queryDepts(Integer pdeptId, String pName,
			Integer level) {
		ArrayList<DeptBean> list = new ArrayList<DeptBean>();
		try {
			database = dbAccess.open();
			// A null pdeptId selects by level; otherwise the parent id decides and level is
			// ignored.
			if (pdeptId == null) {
				cursor = dbAccess
						.queryBysql(
								database,
								"select i_dept_id, v_dept_name, i_parent_dept, i_level from t_dept where i_level=?",
								new String[] { String.valueOf(level) });
			} else {
				cursor = dbAccess
						.queryBysql(
								database,
								"select i_dept_id, v_dept_name, i_parent_dept, i_level from t_dept where i_parent_dept=?",
								new String[] { String.valueOf(pdeptId) });

			}

			if (cursor != null) {
				while (cursor.moveToNext()) {
					DeptBean dept = new DeptBean();
					dept.setDeptId(cursor.getInt(cursor
							.getColumnIndex("i_dept_id")));
					dept.setDeptName(cursor.getString(cursor
							.getColumnIndex("v_dept_name")));
					dept.setUpdateId(cursor.getInt(cursor
							.getColumnIndex("i_parent_dept")));
					// The parent name is not read from the table; every row gets the pName passed
					// in.
					dept.setUpName(pName);
					dept.setLevel(cursor.getInt(cursor.getColumnIndex("i_level")));

					list.add(dept);
				}
			}
		} catch (Exception ex) {
			logger.logError("TDeptDao -> QueryDeptByPid faild: " + ex.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return list;
	}

	/**
	 * 删除单位
	 */
	public void deleteDepts() {
		try {
			database = dbAccess.open();
			dbAccess.beginTrans(database);
			dbAccess.delete(database, "T_DEPT", null, null);
			dbAccess.commitTrans(database);
		} catch (Exception ex) {
			logger.logError("TDeptDao -> DeleteDept faild: " + ex.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}

	/**
	 * 递归遍历单位id
	 */
	public void collectDeptIds(ArrayList<Integer> upDeptIds,
			ArrayList<Integer> retVal) {
		ArrayList<Integer> tempVal = new ArrayList<Integer>();
		// Each given id is added itself, then only the leaves beneath it. For the tree above, [1]
		// yields [1, 4, 3], leaving out the inner department 2.
		for (Integer dept : upDeptIds) {/* 遍历本单位的id */
			retVal.add(dept);
			tempVal = queryChildDeptIds(dept);
			if (tempVal.size() > 0) {
				collectLeafDeptIds(tempVal, retVal);
			}
		}
	}

	/**
	 * 批量添加单位
	 */
	public void insertDepts(List<DeptBean> depts) {
		try {
			database = dbAccess.open();
			dbAccess.beginTrans(database);
			// Each bean becomes one row. Nothing here removes existing rows, so replacing the
			// table needs deleteDepts first.
			for (DeptBean dept : depts) {
				ContentValues values = new ContentValues();
				values.put("i_dept_id", dept.getDeptId());
				values.put("v_dept_name", dept.getDeptName());
				values.put("i_parent_dept", dept.getUpdateId());
				values.put("i_level", dept.getLevel());
				dbAccess.insertResult(database, "T_DEPT", values);
			}

			dbAccess.commitTrans(database);
		} catch (Exception ex) {
			logger.logError("TDeptDao -> insertDept faild: " + ex.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}

	/**
	 * 查询单位级别
	 */
	public ArrayList<Integer> queryDeptLevels() {
		ArrayList<Integer> levels = new ArrayList<Integer>();
		try {
			database = dbAccess.open();
			// distinct gives each level once; with no ORDER BY, the order is whatever SQLite
			// returns.
			cursor = dbAccess.queryBysql(database,
					"select distinct i_level from t_dept", null);
			while (cursor.moveToNext()) {
				levels.add(cursor.getInt(0));
			}
		} catch (Exception ex) {
			logger.logError("TDeptDao -> QueryDeptLevel faild: "
					+ ex.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return levels;
	}

}
