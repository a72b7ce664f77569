/*
 * Replaces and reads the subject list in T_SUBJECT. deleteSubjects clears the table,
 * insertSubjects adds rows in one transaction, and querySubjects reads them all back. Each method
 * opens and closes its own handle and logs failures instead of throwing.
 */
package com.telvorix.jxet.dao;

import android.content.ContentValues;
import android.content.Context;

import com.telvorix.jxet.bean.response.SubjectData;
import com.telvorix.jxet.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目 <br>
 * DAO实现类
 * 
 */
public final class SubjectDao extends BaseDao {

	public SubjectDao(Context context) {
		super(context);
	}
	
	private LogHelper logger = LogHelper.getInstance("TSubjectDao");

	/**
	 * 删除科目表
	 * 
	 */
	public void deleteSubjects() {
		try {
			database = dbAccess.open();
			// The delete has no condition, so every subject row goes. commitTrans is skipped if it
			// throws, while endTrans and close run in every case.
			dbAccess.beginTrans(database);
			dbAccess.delete(database, "T_SUBJECT", null, null);
			dbAccess.commitTrans(database);
		} catch (Exception ex) {
			logger.logError("TSubjectDao -> DeleteSubject faild: " + ex.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}

	/**
	 * 批量添加科目集合
	 * 
	 */
	public void insertSubjects(List<SubjectData> subjectList) {
		try {
			database = dbAccess.open();
			dbAccess.beginTrans(database);
			// One row per item; a null list throws inside try and is only logged.
			for (SubjectData item : subjectList) {
				ContentValues values = new ContentValues();
				values.put("i_subject_id", item.getSubjectId());
				values.put("v_subject_name ", item.getSubjectName());
				dbAccess.insertResult(database, "T_SUBJECT", values);
			}
			dbAccess.commitTrans(database);
		} catch (Exception ex) {
			logger.logError("TSubjectDao -> insertSubject faild: " + ex.getMessage());
		} finally {
			dbAccess.endTrans(database);
			dbAccess.close(database);
		}
	}

	/**
	 * 获取所有的科目
	 * 
	 */
	public ArrayList<SubjectData> querySubjects() {
		ArrayList<SubjectData> subList = new ArrayList<SubjectData>();
		try {
			database = dbAccess.open();
			// No ordering is requested; rows read before a failure are still returned.
			cursor = dbAccess.queryAll(database, "T_SUBJECT");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					SubjectData sub = new SubjectData();
					sub.setSubjectId(cursor.getInt(cursor
							.getColumnIndex("i_subject_id")));
					sub.setSubjectName(cursor.getString(cursor
							.getColumnIndex("v_subject_name")));
					subList.add(sub);
				}
			}

		} catch (Exception ex) {
			logger.logError("TSubjectDao -> QueryAllSubject faild: " + ex.getMessage());
		} finally {
			if (cursor != null) cursor.close();
			dbAccess.close(database);
		}
		return subList;
	}

}
