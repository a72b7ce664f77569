/*
 * Base for lists whose rows carry a check box. Rows use list_textview, each new row gets a holder
 * from createHolder with its box found by checkBoxId, and bindHolder fills every row. Subclasses
 * keep per-key CheckItem states in itemStates, which getCheckedItems reads.
 */
package com.telvorix.jxet.activity.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SelectableAdapter<T> extends ArrayListAdapter<T> {
	protected HashMap<String, CheckItem> itemStates;
	/**
	 * The check box is looked up by this id in every newly inflated row.
	 */
	protected int checkBoxId = R.id.checkbox;
	protected ArrayList<String> keys;

	public SelectableAdapter(Context appContext,
			List<T> items, ArrayList<String> keys) {
		super(appContext, items, R.layout.list_textview);
		this.keys = keys;
		// initData runs inside the constructor chain, before subclass field initializers, so it
		// can read keys but not fields the subclass initializes itself.
		initData();
	}

	@Override
	public final View createView(Context appContext,
			int layout, int position, View convertView) {
		CheckHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(appContext).inflate(layout, null);
			holder = createHolder();
			holder.findCheckBox(convertView, checkBoxId);
			convertView.setTag(holder);
		} else {
			holder = (CheckHolder) convertView.getTag();
		}
		bindHolder(holder, position);
		return convertView;
	}

	protected abstract CheckHolder createHolder();

	public abstract void bindHolder(CheckHolder holder, int position);

	protected abstract void initData();

	// Returns the values of all checked items keyed by their key, or null when there are no items
	public final HashMap<String, String> getCheckedItems() {
		// itemStates must be assigned before this call. Example: states {a: checked "x", b:
		// unchecked} give {a: "x"}, while an empty map gives null.
		if (!this.itemStates.isEmpty()) {
			HashMap<String, String> states = new HashMap<String, String>();
			for (String key : itemStates.keySet()) {
				if (this.itemStates.get(key).getChecked())
					states.put(key, this.itemStates.get(key).getValue());
			}
			return states;
		}
		return null;
	}
}
