/*
 * Keeps the check box found in a row so recycled rows skip the lookup; onBindData does nothing
 * here.
 */
package com.telvorix.jxet.activity.adapter.base;

import android.view.View;
import android.widget.CheckBox;

public class CheckHolder {
	public CheckBox checkBox;

	public void findCheckBox(View view, int id) {
		this.checkBox = (CheckBox) view.findViewById(id);
	}

	public void onBindData(Object[] object) {
	}
}
