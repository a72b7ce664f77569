/*
 * Holds the views of one CheckableModuleAdapter row: initView looks up the name text and checkbox
 * once per inflated row, and bindData hides the checkbox and shows data[0], turning null into an
 * empty string.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class CheckableModuleViewHolder {

	private TextView nameText;
	private CheckBox checkBox;

	void initView(View view) {
		nameText = (TextView) view.findViewById(R.id.name_text);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);
	}

	void bindData(String[] data) {
		checkBox.setVisibility(View.GONE);
		String moduleName = data[0];
		moduleName = (moduleName == null) ? "" : moduleName;
		nameText.setText(moduleName);
	}
}
