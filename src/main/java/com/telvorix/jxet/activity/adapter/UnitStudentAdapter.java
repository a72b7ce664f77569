/*
 * Selection list of students or teachers, keyed by user id as text. initData builds the
 * checked-state map from keys. bindHolder picks each row's name text and check box visibility from
 * displayMode and the order flag. toggleItem changes one row's state and redraws. toggleItem
 * checks a row only when its order flag is null or 1.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.View;

import com.telvorix.jxet.activity.adapter.base.CheckHolder;
import com.telvorix.jxet.activity.adapter.base.CheckItem;
import com.telvorix.jxet.activity.adapter.base.SelectableAdapter;
import com.telvorix.jxet.bean.response.UnitStudentOrDeptTeacherBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 学生或教师选择列表
 */
public final class UnitStudentAdapter extends SelectableAdapter<UnitStudentOrDeptTeacherBean> {
	
	// 当displayMode=0写支持订购操作，displayMode=1不支持订购操作！
	Integer displayMode = 0;

	public UnitStudentAdapter(Context context, List<UnitStudentOrDeptTeacherBean> studentBeans, ArrayList<String> keys,
			int displayMode) {
		super(context, studentBeans, keys);
		// The int is boxed into displayMode, replacing the default of 0; TextItemHolder and
		// bindHolder read this field.
		this.displayMode = displayMode;
	}

	@Override
	protected CheckHolder createHolder() {
		return new TextItemHolder(this);
	}

	public void toggleItem(int p) {
		UnitStudentOrDeptTeacherBean user = getItem(p);
		String k = "" + user.getUserId();
		Integer isOrder = user.getIsOrder();
		// A checked row always unchecks. An unchecked row becomes checked when isOrder is null or
		// 1 and stays unchecked for 0; any other value leaves it unchanged.
		if (itemStates.get(k).getChecked()) {
			itemStates.get(k).setChecked(false);
		} else {
			if (isOrder == null) {
				itemStates.get(k).setChecked(true);
			} else {
				if (isOrder == 1) {
					itemStates.get(k).setChecked(true);
				} else if (isOrder == 0) {
					itemStates.get(k).setChecked(false);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public void bindHolder(CheckHolder holder, int position) {
		Object[] datas = new Object[2];
		UnitStudentOrDeptTeacherBean user = getItem(position);
		String key = "" + user.getUserId();
		String temp_name = user.getUserName();
		Integer temp_order = user.getIsOrder();
		CheckItem item = itemStates.get(key);
		// In mode 0, users whose flag is neither null nor 1 get 未订购 appended and an INVISIBLE box
		// that still takes up space, so the names stay aligned. Mode 1 removes the box with GONE.
		if (displayMode == 0) {
			if(temp_order == null){
				datas[0] = temp_name;
				holder.checkBox.setVisibility(View.VISIBLE);
			}else if(temp_order == 1){
				datas[0] = temp_name;
				holder.checkBox.setVisibility(View.VISIBLE);
			}else{
				datas[0] = temp_name+"(未订购)";
				holder.checkBox.setVisibility(View.INVISIBLE);
			}
		} else {
			datas[0] = temp_name;
			holder.checkBox.setVisibility(View.GONE);
		}
		datas[1] = item;
		holder.onBindData(datas);
	}

	@Override
	protected void initData() {
		itemStates = new HashMap<String, CheckItem>();
		for (UnitStudentOrDeptTeacherBean u : items) {
			String k = "" + u.getUserId();
			String name = u.getUserName();
			// With null or empty keys every row starts unchecked; otherwise ids in keys start
			// checked, whatever the order flag.
			if (keys == null || keys.isEmpty()) {
				itemStates.put(k, new CheckItem(this, false, name));
			} else if (keys.contains(k)) {
				itemStates.put(k, new CheckItem(this, true, name));
			} else {
				itemStates.put(k, new CheckItem(this, false, name));
			}
		}
	}
}
