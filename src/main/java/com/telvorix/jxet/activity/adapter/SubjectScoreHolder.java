/*
 * Holds the TextViews of one subject-statistics row; bindViews must run before setValues, and
 * settingView stays public so the adapter can attach its click listener.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

public final class SubjectScoreHolder {
	private TextView subjectName;
	private TextView average;
	private TextView highest;
	private TextView lowest;
	private TextView excellenceNum;
	private TextView excePercent;
	private TextView passNum;
	private TextView passPercent;
	/**
	 * setValues never writes it; it serves only as the click target the adapter wires.
	 */
	public TextView settingView;
	final SubjectScoreAdapter adapter;
	public SubjectScoreHolder(SubjectScoreAdapter adapter) {
		this.adapter = adapter;
	}
	public final void bindViews(View view) {
		settingView = (TextView) view.findViewById(R.id.subScore_setting);
		subjectName = (TextView) view.findViewById(R.id.subScore_subject);
		highest = (TextView) view.findViewById(R.id.subScore_highest);
		lowest = (TextView) view.findViewById(R.id.subScore_lowest);
		average = (TextView) view.findViewById(R.id.subScore_average);
		passNum = (TextView) view.findViewById(R.id.subScore_passNum);
		passPercent = (TextView) view.findViewById(R.id.subScore_passpercent);
		excellenceNum = (TextView) view.findViewById(R.id.subScore_excellenceNum);
		excePercent = (TextView) view.findViewById(R.id.subScore_excePercent);
	}

	/**
	 * Needs eight entries: 0 subject, 1 average, 2 highest, 3 lowest, 4 excellence count, 5
	 * excellence percent, 6 pass count, 7 pass percent; each null becomes empty text.
	 */
	public final void setValues(String[] values) {
		subjectName.setText(values[0] == null ? "" : values[0]);
		highest.setText(values[2] == null ? "" : values[2]);
		average.setText(values[1] == null ? "" : values[1]);
		lowest.setText(values[3] == null ? "" : values[3]);
		passNum.setText(values[6] == null ? "" : values[6]);
		passPercent.setText(values[7] == null ? "" : values[7]);
		excellenceNum.setText(values[4] == null ? "" : values[4]);
		excePercent.setText(values[5] == null ? "" : values[5]);
	}
}
