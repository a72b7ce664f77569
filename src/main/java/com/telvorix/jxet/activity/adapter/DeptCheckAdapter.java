/*
 * Department selection list. initData builds itemStates, a map from the department id as text to a
 * CheckItem, and pre-checks the ids found in keys. bindHolder hands the name, state and upper name
 * to a DeptCheckHolder. toggleItem flips one state and redraws the list.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;

import com.telvorix.jxet.activity.adapter.base.CheckHolder;
import com.telvorix.jxet.activity.adapter.base.CheckItem;
import com.telvorix.jxet.activity.adapter.base.SelectableAdapter;
import com.telvorix.jxet.bean.response.DeptBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 部门选择列表
 */
public final class DeptCheckAdapter extends SelectableAdapter<DeptBean> {

	public DeptCheckAdapter(Context context, List<DeptBean> deptBeans, ArrayList<String> keys) {
		super(context, deptBeans, keys);
	}

	@Override
	protected CheckHolder createHolder() {
		return new DeptCheckHolder(this);
	}

	/**
	 * Flips the checked state of the row at p. The key must already be in itemStates, so initData
	 * must have covered this item; otherwise get returns null.
	 */
	public void toggleItem(int p) {
		String key = "" + this.getItem(p).getDeptId();
		if (itemStates.get(key).getChecked() == true) {
			itemStates.get(key).setChecked(false);
		} else {
			itemStates.get(key).setChecked(true);
		}
		notifyDataSetChanged();

	}

	@Override
	public void bindHolder(CheckHolder holder, int position) {
		// Layout of datas: [0] is the name, [1] the CheckItem, [2] the upper name, which may be
		// null. DeptCheckHolder reads these same indices.
		Object[] datas = new Object[3];
		DeptBean dept = getItem(position);
		String key = "" + dept.getDeptId();
		String name = dept.getDeptName();
		String upName = dept.getUpName();
		CheckItem item = itemStates.get(key);
		datas[0] = name;
		datas[1] = item;
		datas[2] = upName;
		holder.onBindData(datas);
	}

	@Override
	protected void initData() {
		itemStates = new HashMap<String, CheckItem>();
		for (DeptBean dept : items) {
			String k = "" + dept.getDeptId();
			String name = dept.getDeptName();
			// With null or empty keys every row starts unchecked; otherwise only ids listed in
			// keys start checked, e.g. keys ["5"] checks department 5 only. A repeated id replaces
			// the earlier entry.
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
