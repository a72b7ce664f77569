/*
 * Row holder for the department selection list. It shows the name, adding the upper name in
 * brackets when one is given, and sets the check box from the row's CheckItem.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.CheckHolder;
import com.telvorix.jxet.activity.adapter.base.CheckItem;

/**
 * 部门选择列表ItemHolder
 */
final class DeptCheckHolder extends CheckHolder {
	private TextView nameView;

	final DeptCheckAdapter adapter;
	DeptCheckHolder(DeptCheckAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void findCheckBox(View convertView, int checkBoxId) {
		super.findCheckBox(convertView, checkBoxId);
		nameView = (TextView) convertView.findViewById(R.id.sh_name);
	}

	@Override
	public void onBindData(Object[] datas) {
		// E.g. name "Maths" with upper name "Science" shows "Maths(Science)"; a null upper name
		// shows the name alone.
		if(datas[2] != null){
			nameView.setText(datas[0] + "(" +datas[2] +")");
		}else{
			nameView.setText((CharSequence) datas[0]);
		}
		
		CheckItem item = (CheckItem) datas[1];
		checkBox.setChecked(item.getChecked());
	}

}
