/*
 * Plain list adapter that shows one department name per row. It reuses the select-item layout, and
 * DeptViewHolder hides that layout's check box.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.DeptBean;

import java.util.List;

public final class DeptAdapter extends ArrayListAdapter<DeptBean> {

	public DeptAdapter(Context context, List<DeptBean> list) {
		super(context, list, R.layout.sh_select_item);
	}

	@Override
	public View createView(Context ctx, int layoutId, int position, View convertView) {
		DeptViewHolder holder;
		// A row is inflated and its holder stored as the view tag only when no recycled view is
		// given; otherwise the holder is read back from the tag.
		if (convertView == null) {
			holder = new DeptViewHolder(this);
			convertView = LayoutInflater.from(ctx).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DeptViewHolder) convertView.getTag();
		}
		DeptBean dept = getItem(position);
		holder.bindData(new String[] { dept.getDeptName() });
		return convertView;
	}

}
