/*
 * Holds the title TextView of a single-text row for ClassExamAdapter; call bindViews before
 * setValues, which shows only values[0] and maps null to empty text.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

/**
 * 加载单一文本的holder
 */
public final class SingleTextHolder {
	final ClassExamAdapter adapter;
	private TextView titleView;
	public SingleTextHolder(ClassExamAdapter adapter) {
		this.adapter = adapter;
	}
	public final void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.c_title);
	}

	public final void setValues(String[] values) {
		titleView.setText(values[0] == null ? "" : values[0]);
	}
}
