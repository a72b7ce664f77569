/*
 * Holds the TextViews of one score row: bindViews finds them and fills in the fixed labels, then
 * setValues writes each row's four values.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

public final class ScoreInfoHolder {
	private TextView subjectName;
	private TextView score;
	private TextView scoreLabel;
	private TextView classRank;
	private TextView classRankLabel;
	private TextView gradeRank;
	private TextView gradeRankLabel;
	final ScoreInfoAdapter adapter;
	public ScoreInfoHolder(ScoreInfoAdapter adapter) {
		this.adapter = adapter;
	}
	public final void bindViews(View view) {
		subjectName = (TextView) view.findViewById(R.id.subScore_subject);
		score = (TextView) view.findViewById(R.id.exam_info_score);
		gradeRank = (TextView) view.findViewById(R.id.exam_info_gradeRank);
		classRank = (TextView) view.findViewById(R.id.exam_info_classRank);
		scoreLabel = (TextView) view.findViewById(R.id.exam_info_scoreLabel);
		// The labels never change, so setting them once at bind time is enough and recycled rows
		// keep them; setTextSize(10) is in scaled pixels.
		scoreLabel.setText("分数");
		scoreLabel.setTextSize(10);
		gradeRankLabel = (TextView) view
				.findViewById(R.id.exam_info_gradeLabel);
		gradeRankLabel.setText("年级名次");
		gradeRankLabel.setTextSize(10);
		classRankLabel = (TextView) view
				.findViewById(R.id.exam_info_classLabel);
		classRankLabel.setText("班级名次");
		classRankLabel.setTextSize(10);
	}

	/**
	 * Expects at least four entries: 0 subject, 1 score, 2 class rank, 3 grade rank; each null is
	 * shown as empty text.
	 */
	public final void setValues(String[] values) {
		subjectName.setText(values[0] == null ? "" : values[0]);
		score.setText(values[1] == null ? "" : values[1]);
		gradeRank.setText(values[3] == null ? "" : values[3]);
		classRank.setText(values[2] == null ? "" : values[2]);
	}
}
