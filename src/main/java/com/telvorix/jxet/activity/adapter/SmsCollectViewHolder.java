/*
 * Holds the views of one saved-message row so they are looked up once per inflated view and then
 * rebound on reuse. The adapter calls findViews right after inflating and bindData on every bind,
 * passing texts ordered as content, time, teacher name, date. The adapter reads the buttons and
 * the date header directly through the package-visible fields.
 */
package com.telvorix.jxet.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class SmsCollectViewHolder {
	/**
	 * Supplies the context used to resolve the unselected text color.
	 */
	final SmsCollectAdapter adapter;

	SmsCollectViewHolder(SmsCollectAdapter adapter) {
		this.adapter = adapter;
	}

	Button deleteButton;
	Button selectButton;
	private TextView contentView;
	private TextView dateView;
	/**
	 * Shown or hidden by the adapter depending on whether the date differs from the previous row.
	 */
	LinearLayout dateHeaderLayout;
	private LinearLayout extraLayout;
	private TextView timeView;
	private TextView teacherView;

	public void findViews(View view) {
		this.dateView = ((TextView) view
				.findViewById(R.id.Sms_Collect_Item_date));
		this.contentView = ((TextView) view
				.findViewById(R.id.Sms_Collect_Item_Content));
		this.teacherView = ((TextView) view
				.findViewById(R.id.sms_collect_item_teacher));
		this.extraLayout = ((LinearLayout) view
				.findViewById(R.id.sms_collect_item_extra));
		this.timeView = ((TextView) view.findViewById(R.id.timeCollect));
		this.selectButton = ((Button) view.findViewById(R.id.pickButton));
		this.deleteButton = ((Button) view
				.findViewById(R.id.deleteButton));
		this.dateHeaderLayout = ((LinearLayout) view.findViewById(R.id.date_header));
		// The extra area is hidden once at inflation and nothing here shows it again, so recycled
		// rows keep it hidden.
		this.extraLayout.setVisibility(View.GONE);
	}

	public void bindData(String[] texts, boolean selected) {
		// Null content, teacher and time become empty strings; the date is set as given.
		String content = texts[0];
		this.contentView.setText(content == null ? "" : content);
		String teacher = texts[2];
		this.teacherView.setText(teacher == null ? "" : teacher);
		String time = texts[1];
		this.timeView.setText(time == null ? "" : time);
		this.dateView.setText(texts[3]);
		// Selected rows show the full content in opaque black. Other
		// rows show one line ending in an ellipsis. Every property is set in both branches so
		// recycled rows never keep the other state.
		if (selected) {
			this.contentView.setSingleLine(false);
			this.contentView.setEllipsize(null);
			this.contentView.setTextColor(Color.BLACK);
			this.teacherView.setTextColor(Color.BLACK);
			this.timeView.setTextColor(Color.BLACK);
		} else {
			this.contentView.setSingleLine(true);
			this.contentView.setEllipsize(TextUtils.TruncateAt.END);
			this.contentView.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
			this.teacherView.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
			this.timeView.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
		}
	}
}
