/*
 * Holder for DeptAdapter rows. It fills the name view and hides the layout's check box, so the
 * shared select-item layout shows as a plain list.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class DeptViewHolder {

	final DeptAdapter adapter;

	DeptViewHolder(DeptAdapter adapter) {
		this.adapter = adapter;
	}

	private TextView nameView;
	private CheckBox checkBox;

	public void bindViews(View convertView) {
		nameView = (TextView) convertView.findViewById(R.id.sh_name);
		checkBox = (CheckBox) convertView.findViewById(R.id.sh_check);
	}

	public void bindData(String[] datas) {
		checkBox.setVisibility(View.GONE);
		// A null name is shown as an empty string.
		nameView.setText(datas[0] == null ? "" : datas[0]);
	}

}
