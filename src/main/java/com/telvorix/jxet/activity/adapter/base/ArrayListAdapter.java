/*
 * Backs an Android list or grid with a List. getView forwards each row to createView with the
 * stored context and layout, and subclasses override createView to inflate and bind rows. The list
 * given to the constructor is kept by reference, so addItems and clearItems change the caller's
 * list.
 */
package com.telvorix.jxet.activity.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ArrayListAdapter<T> extends BaseAdapter {
	public Context context;
	protected List<T> items;
	protected int layoutRes;

	public ArrayListAdapter(Context appContext, List<T> items,
			int layout) {
		this.context = appContext;
		this.items = items;
		this.layoutRes = layout;
	}

	public View createView(Context appContext, int layoutRes, int position,
			View convertView) {
		return null;
	}

	public final void addItems(List<T> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public final void clearItems() {
		this.items.clear();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public T getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when items are added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(this.context, this.layoutRes, position,
				convertView);
	}
}
