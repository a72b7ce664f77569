package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.CheckHolder;
import com.telvorix.jxet.activity.adapter.base.CheckItem;

final class ModuleViewHolder extends CheckHolder {

	private TextView moduleNameText;
	final ExamTypeAdapter adapter;

	ModuleViewHolder(ExamTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void findCheckBox(View view, int checkBoxId) {
		super.findCheckBox(view, checkBoxId);
		moduleNameText = (TextView) view.findViewById(R.id.name_text);
		// displayMode is read only when the row is first set up, so a recycled row keeps the
		// checkbox visibility chosen then.
		if (adapter.displayMode == 1) {
			checkBox.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBindData(Object[] values) {
		// values must hold the display text at index 0 and a CheckItem at index 1.
		String text = values[0].toString();
		moduleNameText.setText(text);

		CheckItem checkItem = (CheckItem) values[1];
		boolean checked = checkItem.getChecked();
		checkBox.setChecked(checked);
	}

}
