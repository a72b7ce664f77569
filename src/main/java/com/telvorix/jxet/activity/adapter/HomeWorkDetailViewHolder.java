/*
 * Holds the five status TextViews of one receiver row. initView looks them up once per inflated
 * row and makes the attachment line visible, and bindData copies the five strings by position.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class HomeWorkDetailViewHolder {

	private TextView userNameText;
	private TextView isFinishText;
	private TextView finishTimeText;
	private TextView attachmentText;
	private TextView sendStateText;

	void initView(View view) {
		userNameText = (TextView) view.findViewById(R.id.user_name_text);
		isFinishText = (TextView) view.findViewById(R.id.is_finish_text);
		attachmentText = (TextView) view.findViewById(R.id.att_name_text);
		finishTimeText = (TextView) view.findViewById(R.id.finish_time_text);
		sendStateText = (TextView) view.findViewById(R.id.send_state_text);
		attachmentText.setVisibility(View.VISIBLE);
	}

	/**
	 * params needs at least five entries, in the order HomeWorkDetailAdapter builds them.
	 */
	void bindData(String[] params) {
		userNameText.setText(params[0]);
		isFinishText.setText(params[1]);
		attachmentText.setText(params[2]);
		finishTimeText.setText(params[3]);
		sendStateText.setText(params[4]);
	}
}
