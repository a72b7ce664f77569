/*
 * A selectable list of education units, with each unit keyed by its id as a string. initData
 * builds one CheckItem per unit, checked only when its key is among the preselected keys.
 * toggleCheck flips one item and refreshes the list. bindHolder hands each row's CheckItemHolder
 * the unit name and its CheckItem.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;

import com.telvorix.jxet.activity.adapter.base.CheckHolder;
import com.telvorix.jxet.activity.adapter.base.CheckItem;
import com.telvorix.jxet.activity.adapter.base.SelectableAdapter;
import com.telvorix.jxet.bean.response.EduUnitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UnitSelectAdapter extends SelectableAdapter<EduUnitBean> {

	Integer displayMode = 0;

	public UnitSelectAdapter(Context context, List<EduUnitBean> list,
			ArrayList<String> keys) {
		super(context, list, keys);
	}

	@Override
	protected CheckHolder createHolder() {
		return new CheckItemHolder(this);
	}

	/**
	 * itemStates must already hold this unit's key, so initData must have covered the current
	 * items; a missing key makes get return null.
	 */
	public void toggleCheck(int position) {
		// Ids become keys through string concatenation: id 12 gives the key "12", the same form
		// initData uses.
		String key = getItem(position).getUnitId() + "";
		if (itemStates.get(key).getChecked()) {
			itemStates.get(key).setChecked(false);
		} else {
			itemStates.get(key).setChecked(true);
		}
		notifyDataSetChanged();
	}

	@Override
	public void bindHolder(CheckHolder holder, int position) {
		String key = getItem(position).getUnitId() + "";
		String title = getItem(position).getUnitName();
		CheckItem item = itemStates.get(key);
		Object[] datas = new Object[] { title, item };
		holder.onBindData(datas);
	}

	@Override
	protected void initData() {
		// Rebuilt from scratch, so earlier check states are dropped. Units that share an id keep
		// only the last CheckItem put.
		itemStates = new HashMap<String, CheckItem>();
		for (EduUnitBean bean : items) {
			String key = bean.getUnitId() + "";
			String title = bean.getUnitName();
			// 已选择的项目
			if (keys == null || keys.isEmpty()) {
				itemStates.put(key, new CheckItem(this, false, title));
			} else {
				if (keys.contains(key)) {
					itemStates.put(key, new CheckItem(this, true, title));
				} else {
					itemStates.put(key, new CheckItem(this, false, title));
				}
			}
		}
	}

	public void setDisplayMode(Integer displayMode) {
		this.displayMode = displayMode;
	}

}
