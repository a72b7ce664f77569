/*
 * Row holder for UnitStudentAdapter. It shows the name text prepared by the adapter, sets the
 * check box from the row's CheckItem, and hides the box when the adapter's displayMode is 1.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.CheckHolder;
import com.telvorix.jxet.activity.adapter.base.CheckItem;

/**
 * 文本选择列表ItemHolder
 */
final class TextItemHolder extends CheckHolder {
	private TextView nameView;
	
	final UnitStudentAdapter adapter;
	TextItemHolder(UnitStudentAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void findCheckBox(View convertView, int checkBoxId) {
		super.findCheckBox(convertView, checkBoxId);
		nameView = (TextView) convertView.findViewById(R.id.sh_name);
		// 当displayMode=0写支持订购操作，displayMode=1不支持订购操作！；
		if (adapter.displayMode == 1) {
			checkBox.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBindData(Object[] datas) {
		nameView.setText(datas[0].toString());
		CheckItem item = (CheckItem) datas[1];
		checkBox.setChecked(item.getChecked());
	}
	
}
