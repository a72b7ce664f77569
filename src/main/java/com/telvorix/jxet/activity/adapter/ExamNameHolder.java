/*
 * Holds the title TextView of one exam row; bindViews must run once before setValues, which shows
 * only values[0] and turns null into empty text.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

public final class ExamNameHolder {
	private TextView titleView;
	final ExamListAdapter adapter;
	public ExamNameHolder(ExamListAdapter adapter) {
		this.adapter = adapter;
	}
	public final void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.c_title);
	}

	public final void setValues(String[] values) {
		titleView.setText(values[0] == null ? "" : values[0]);
	}
}
