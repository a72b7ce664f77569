/*
 * Reads and writes the local t_unit table, whose rows hold a unit id, name, parent unit id, level
 * and charge category, so one unit id may be stored under more than one charge. Methods open the
 * database into the database field inherited from BaseDao, read through its cursor field and close
 * both in finally, so each call overwrites these fields. Failures are only logged, and callers get
 * back whatever was read before the failure. The collectLeafUnits methods walk parent links
 * downward through repeated child queries.
 */
package com.telvorix.jxet.dao;

import android.content.ContentValues;
import android.content.Context;

import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位表
 */
public final class UnitDao extends BaseDao {

	private LogHelper logger = LogHelper.getInstance("TUnitDao");
	
	/**
	 * Returns the ids of the direct children of pid stored under the given charge, or an empty
	 * list when there are none or the query fails; each call opens and closes the database.
	 */
	private ArrayList<Integer> queryChildUnitIds(Integer pid , int charge) {
		ArrayList<Integer> unitIds = new ArrayList<Integer>();
		try {
			database = dbAccess.open();
			cursor = dbAccess.queryBysql(database, 
					"select i_unit_id from t_unit where i_parent_unit=? and i_charge=?", 
					new String[] { String.valueOf(pid), charge + ""});
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Integer unitId = cursor.getInt(0);
					unitIds.add(unitId);
				}
			}
		} catch (Exception e) {
			logger.logError("TUnitDao -> QueryUnitIdByPid faild: "
					+ e.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return unitIds;
	}
	
	/**
	 * Reads every unit stored under one charge, one bean per distinct combination of id, name,
	 * parent and level.
	 */
	public ArrayList<EduUnitBean> queryUnitsByCharge(int charge){
		ArrayList<EduUnitBean> units = new ArrayList<EduUnitBean>();
		try {
			database = dbAccess.open();
			cursor = dbAccess
					.queryBysql(
							database,
							"select distinct i_unit_id, v_unit_name, i_parent_unit, i_level from t_unit where i_charge = ?",
							new String[] { charge + "" });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					EduUnitBean unitBean = new EduUnitBean();
					unitBean.setUnitId(cursor.getInt(cursor
							.getColumnIndex("i_unit_id")));
					unitBean.setUnitName(cursor.getString(cursor
							.getColumnIndex("v_unit_name")));
					unitBean.setUpUnit(cursor.getInt(cursor
							.getColumnIndex("i_parent_unit")));
					unitBean.setLevel(cursor.getInt(cursor
							.getColumnIndex("i_level")));
					units.add(unitBean);
				}
			}
		} catch (Exception e) {
			logger.logError("TUnitDao -> QueryUnit faild: " + e.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return units;
	}
	
	
	/**
	 * 根据单位ID查询该单位的收费类别
	 * @param unitId
	 * @return
	 */
	public ArrayList<Integer> queryChargesByUnit(Integer unitId){
		// A unit stored under several charges yields several entries, one per row.
		ArrayList<Integer> charges = new ArrayList<Integer>();
		try {
			database = dbAccess.open();
			cursor = dbAccess.queryBysql(database, 
					"select i_charge from t_unit where i_unit_id = ?", 
					new String[] {String.valueOf(unitId)});
			while(cursor.moveToNext()){
				charges.add(cursor.getInt(0));
			}
		} catch (Exception e) {
			logger.logError("TUnitDao -> QueryisCharge faild: "
					+ e.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return charges;
	}
	
	/**
	 * 根据父节点查询该节点下的子节点
	 * @param pid 父节点. unit_id
	 * @param level 单位等级
	 * @return
	 */
	public ArrayList<EduUnitBean> queryUnitsByParent(Integer pid, Integer level,
			String collectChargs) {
		ArrayList<EduUnitBean> units = new ArrayList<EduUnitBean>();
		try {
			if (!CommonUtils.isBlank(collectChargs)) {
				database = dbAccess.open();
				// With pid null, units are chosen by level; otherwise they are chosen by parent
				// and level is ignored. collectChargs is pasted into the IN list, so "0,1" gives
				// i_charge in (0,1), and a blank value skips the query and returns an empty list.
				if(pid == null){
					cursor = dbAccess
							.queryBysql(
									database,
									"select distinct i_unit_id, v_unit_name, i_parent_unit, i_level from t_unit where i_level="+level+" and i_charge in ("
											+ collectChargs + ")", null);
				}else{
					cursor = dbAccess
							.queryBysql(
									database,
									"select distinct i_unit_id, v_unit_name, i_parent_unit, i_level from t_unit where i_parent_unit="+pid+" and i_charge in ("
											+ collectChargs + ")", null);
				}
				if (cursor != null) {
					while (cursor.moveToNext()) {
						EduUnitBean unitBean = new EduUnitBean();
						unitBean.setUnitId(cursor.getInt(cursor
								.getColumnIndex("i_unit_id")));
						unitBean.setUnitName(cursor.getString(cursor
								.getColumnIndex("v_unit_name")));
						unitBean.setUpUnit(cursor.getInt(cursor
								.getColumnIndex("i_parent_unit")));
						unitBean.setLevel(cursor.getInt(cursor
								.getColumnIndex("i_level")));
						units.add(unitBean);
					}
				}
			}
		} catch (Exception e) {
			logger.logError("TUnitDao -> QueryUnitByPid faild: "
					+ e.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return units;
	}
	
	/**
	 * 根据收费类别，查看该单位有几个层级
	 * @param collectCharges
	 * @return
	 */
	public ArrayList<Integer> queryUnitLevels(String collectCharges) {
		ArrayList<Integer> levels = new ArrayList<Integer>();
		try {
			// A blank collectCharges returns an empty list without opening the database; otherwise
			// each distinct level among the listed charges appears once.
			if (!CommonUtils.isBlank(collectCharges)) {
				database = dbAccess.open();
				cursor = dbAccess
						.queryBysql(
								database,
								"select distinct i_level from t_unit where i_charge in ("
										+ collectCharges + ")", null);
				while (cursor.moveToNext()) {
					levels.add(cursor.getInt(0));
				}
			}
		} catch (Exception e) {
			logger.logError("TUnitDao -> QueryUnitLevel faild: "
					+ e.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return levels;
	}
	
	/**
	 * 删除所有的单位表信息
	 */
	public void deleteAllUnits(){
		try {
			// Opens when the shared database field is null or was closed by an earlier call; otherwise
			// the connection already held by this DAO is reused.
			if(database == null || !database.isOpen()){
				database = dbAccess.open();
			}
			// The delete runs inside a transaction, and endTrans in finally ends it whether or not
			// the commit was reached.
			dbAccess.beginTrans(database);
			dbAccess.delete(database, "T_UNIT", null, null);
			dbAccess.commitTrans(database);
		} catch (Exception e) {
			logger.logError("TUnitDao -> DeleteUnit faild: "
					+ e.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}
	
	/**
	 * Looks up the children of each given unit under charge 0 and hands any it finds to the
	 * three-argument overload with charge 0; only units below the given ones are added to leaf.
	 */
	public void collectLeafUnits(ArrayList<Integer> units , ArrayList<Integer> leaf){
		ArrayList<Integer> temp = new ArrayList<Integer>();
		for (Integer unitId : units) {
			temp = this.queryChildUnitIds(unitId, 0);
			if(temp.size() > 0){
				this.collectLeafUnits(temp, leaf,0);
			}
		}
	}
	
	/**
	 * Depth-first walk that appends to leaf every unit under the charge that has no children. For
	 * units [1], where 1 has children 2 and 3 and 2 has child 4, the walk adds 4 and then 3; each
	 * visited unit costs one database open and query.
	 */
	public void collectLeafUnits(ArrayList<Integer> units , ArrayList<Integer> leaf
			, int charge){
		ArrayList<Integer> temp = new ArrayList<Integer>();
		for (Integer unitId : units) {
			temp = this.queryChildUnitIds(unitId, charge);
			if(temp.size() > 0){
				this.collectLeafUnits(temp, leaf, charge);
			}else{
				leaf.add(unitId);
			}
		}
	}
	
	public void insertUnits(List<EduUnitBean> units  ,  int charge) {
		try {
			database = dbAccess.open();
			dbAccess.beginTrans(database);
			ContentValues values;
			// All rows are written in one transaction, and each row takes the charge passed in
			// rather than a value from the bean; an exception skips the commit, and endTrans in
			// finally ends the transaction.
			for (EduUnitBean unit : units) {
				values = new ContentValues();
				values.put("i_unit_id", unit.getUnitId());
				values.put("v_unit_name", unit.getUnitName());
				values.put("i_parent_unit", unit.getUpUnit());
				values.put("i_charge", charge);
				values.put("i_level", unit.getLevel());
				dbAccess.insertResult(database, "T_UNIT", values);
			}
			dbAccess.commitTrans(database);
		} catch (Exception e) {
			logger.logError("TUnitDao -> insertUnit faild: "
					+ e.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}
	
	/**
	 * 查看父节点单位名
	 * @param unitId
	 * @return
	 */
	public String queryParentUnitName(int unitId){
		String parentUnitName = null;
		try {
			database = dbAccess.open();
			cursor = dbAccess.queryBysql(database, "select distinct i_unit_id, v_unit_name, i_parent_unit, i_level from t_unit where i_unit_id = " +
					"(select i_parent_unit from t_unit where i_unit_id = ?)", 
					new String[] { String.valueOf(unitId)});
			// The subquery finds the unit's parent id and the outer query reads that parent's row.
			// The loop keeps the last name read, so the result is null when the unit or its parent
			// row is missing.
			while (cursor.moveToNext()) {
				parentUnitName = cursor.getString(cursor.getColumnIndex("v_unit_name"));
			}
		} catch (Exception e) {
			logger.logError("TUnitDao -> QueryUpUnit faild: "
					+ e.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return parentUnitName;
	}
	
	public UnitDao(Context context) {
		super(context);
	}

}
