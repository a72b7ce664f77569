package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.CheckHolder;
import com.telvorix.jxet.activity.adapter.base.CheckItem;

/**
 * 复选框列表项Holder
 */
final class CheckItemHolder extends CheckHolder {
	private CheckBox checkBox2;
	private TextView nameView;

	final UnitSelectAdapter adapter;
	/**
	 * Holder for a row with a second check box (sh_check), hidden when the adapter's
	 * displayMode is 1.
	 */
	CheckItemHolder(UnitSelectAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void findCheckBox(View convertView, int checkBoxId) {
		super.findCheckBox(convertView, checkBoxId);
		this.nameView = (TextView) convertView.findViewById(R.id.sh_name);
		this.checkBox2 = (CheckBox) convertView.findViewById(R.id.sh_check);
		// displayMode must be non-null here, since intValue() is called on it.
		if (adapter.displayMode.intValue() == 1) {
			checkBox2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBindData(Object[] datas) {
		// datas must hold the label at index 0 and a CheckItem at index 1.
		nameView.setText(datas[0].toString());
		CheckItem item = (CheckItem) datas[1];
		checkBox.setChecked(item.getChecked());
	}
	
}
