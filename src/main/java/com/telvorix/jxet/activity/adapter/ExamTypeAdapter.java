/*
 * Lists exam types as checkable rows: initData builds one check state per type id, marking as
 * checked the ids found in the inherited keys list, and bindHolder hands each row's name and state
 * to a ModuleViewHolder.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;

import com.telvorix.jxet.activity.adapter.base.CheckHolder;
import com.telvorix.jxet.activity.adapter.base.CheckItem;
import com.telvorix.jxet.activity.adapter.base.SelectableAdapter;
import com.telvorix.jxet.bean.response.ExamTypeBean;

import java.util.HashMap;
import java.util.List;

public final class ExamTypeAdapter extends SelectableAdapter<ExamTypeBean> {
	Integer displayMode = 0;
	public ExamTypeAdapter(Context context, List<ExamTypeBean> items) {
		super(context, items, null);
	}

	@Override
	protected CheckHolder createHolder() {
		return new ModuleViewHolder(this);
	}

	@Override
	public void bindHolder(CheckHolder holder, int position) {
		ExamTypeBean item = getItem(position);
		String key = item.getTypeId() + "";
		String name = item.getTypeName();
		CheckItem checkItem = itemStates.get(key);
		holder.onBindData(new Object[] { name, checkItem });
	}

	@Override
	protected void initData() {
		// Rebuilt from scratch, so states for types no longer in items are dropped; when a type id
		// repeats, the later item's entry replaces the earlier one.
		itemStates = new HashMap<String, CheckItem>();
		for (ExamTypeBean item : items) {
			String key = item.getTypeId() + "";
			String name = item.getTypeName();
			// Example: keys ["3"] with type ids 3 and 5 gives 3 checked and 5 unchecked, while
			// null or empty keys leave every type unchecked.
			if (keys == null || keys.isEmpty()) {
				itemStates.put(key, new CheckItem(this, false, name));
			} else {
				if (keys.contains(key)) {
					itemStates.put(key, new CheckItem(this, true, name));
				} else {
					itemStates.put(key, new CheckItem(this, false, name));
				}
			}
		}
	}

	public void setDisplayMode(Integer displayMode) {
		this.displayMode = displayMode;
	}
}
