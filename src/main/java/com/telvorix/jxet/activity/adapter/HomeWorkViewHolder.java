/*
 * Holds the views of one homework row and sets their look. initView runs once per inflated row: it
 * hides the action button, labels the detail button and shows the date bar. bindData runs on every
 * bind and fills the texts and the selected or unselected styling. The date header, selected
 * layout and detail button are package-visible because HomeWorkAdapter toggles them directly.
 */
package com.telvorix.jxet.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;

/**
 * 作业主数据
 */
final class HomeWorkViewHolder {

	LinearLayout dateHeader;
	private TextView dateText;
	private TextView titleText;
	private TextView contentText;
	private TextView secondaryText;
	private TextView timeText;

	LinearLayout selectedLayout;

	private Button actionButton;
	private LinearLayout extraLayout;

	private LinearLayout dateBar;
	Button detailButton;

	void initView(View view) {
		dateBar = (LinearLayout) view.findViewById(R.id.date_bar);
		dateHeader = (LinearLayout) view.findViewById(R.id.date_layout);
		dateText = (TextView) view.findViewById(R.id.date_text);
		titleText = (TextView) view.findViewById(R.id.title_text);
		contentText = (TextView) view.findViewById(R.id.content_text);
		secondaryText = (TextView) view.findViewById(R.id.secondary_text);
		timeText = (TextView) view.findViewById(R.id.time_text);
		detailButton = (Button) view.findViewById(R.id.detail_button);
		extraLayout = (LinearLayout) view.findViewById(R.id.extra_layout);
		selectedLayout = (LinearLayout) view.findViewById(R.id.selected_layout);
		actionButton = (Button) view.findViewById(R.id.action_button);

		// 隐藏
		actionButton.setVisibility(View.GONE);
		detailButton.setText("接收详情");
		dateBar.setVisibility(View.VISIBLE);
	}

	void bindData(String[] data, boolean selected) {
		// 隐藏
		extraLayout.setVisibility(View.GONE);

		// Title, content and time are shown as an empty string when null.
		String title = data[0];
		title = (title == null) ? "" : title;
		titleText.setText(title);
		String content = data[1];
		content = (content == null) ? "" : content;
		contentText.setText(content);
		String time = data[2];
		time = (time == null) ? "" : time;
		timeText.setText(time);
		String date = data[3];
		dateText.setText(date);

		// 选中项
		if (selected) {
			// When selected, the content may wrap to several lines with no ellipsis, and all four
			// texts turn black.
			contentText.setSingleLine(false);
			contentText.setEllipsize(null);
			titleText.setTextColor(android.graphics.Color.BLACK);
			contentText.setTextColor(android.graphics.Color.BLACK);
			secondaryText.setTextColor(android.graphics.Color.BLACK);
			timeText.setTextColor(android.graphics.Color.BLACK);
		} else {
			// When unselected, the content is cut to one line ending in an ellipsis and all four
			// texts use list_text_color. Because both branches set every one of these properties,
			// a recycled row never keeps the other state's look.
			contentText.setSingleLine(true);
			contentText.setEllipsize(TextUtils.TruncateAt.END);
			int textColor = contentText.getResources().getColor(
					R.color.list_text_color);
			contentText.setTextColor(textColor);
			secondaryText.setTextColor(textColor);
			timeText.setTextColor(textColor);
			titleText.setTextColor(textColor);
		}
	}
}
