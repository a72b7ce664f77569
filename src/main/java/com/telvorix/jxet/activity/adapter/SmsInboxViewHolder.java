/*
 * Caches the views of one received-message row so the adapter looks them up once after inflating
 * and afterwards only rebinds. bindData reads texts by position: 0 content, 1 time, 2 sender name,
 * 4 date. The adapter toggles the buttons, the selected area and the date header directly through
 * the package-visible fields.
 */
package com.telvorix.jxet.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class SmsInboxViewHolder {
	final SmsInboxAdapter adapter;

	SmsInboxViewHolder(SmsInboxAdapter adapter) {
		this.adapter = adapter;
	}

	Button callButton;
	Button collectButton;
	private TextView contentView;
	private TextView nameView;
	private TextView timeView;
	Button recommendButton;
	/**
	 * Action area that the adapter shows only on the selected row.
	 */
	LinearLayout selectedLayout;
	LinearLayout dateHeaderLayout;
	private TextView dateView;

	public void findViews(View view) {
		this.dateHeaderLayout = ((LinearLayout) view
				.findViewById(R.id.date_header)); // 日期显示布局
		this.contentView = ((TextView) view
				.findViewById(R.id.Sms_Collect_Item_Content));
		this.nameView = ((TextView) view
				.findViewById(R.id.sms_inbox_item_user));
		this.timeView = ((TextView) view.findViewById(R.id.timeCollect));
		this.callButton = ((Button) view.findViewById(R.id.callButton));
		this.collectButton = ((Button) view.findViewById(R.id.collectButton));
		this.recommendButton = ((Button) view.findViewById(R.id.recommendButton));
		this.dateView = ((TextView) view.findViewById(R.id.Sms_Inbox_Item_date));
		this.selectedLayout = ((LinearLayout) view.findViewById(R.id.selectedLayout));
	}

	public void bindData(String[] texts, boolean selected) {
		String content = texts[0];
		// Content, name and time fall back to empty strings when null; the date is set unchanged.
		this.contentView.setText(content == null ? "" : content);
		String name = texts[2];
		this.nameView.setText(name == null ? "" : name);
		String time = texts[1];
		this.timeView.setText(time == null ? "" : time);
		this.dateView.setText(texts[4]);

		// Every styled property is set in both branches, so a recycled view never keeps the
		// expanded, black-text look of a previously selected row.
		if (selected) {
			this.contentView.setSingleLine(false);
			this.contentView.setEllipsize(null);
			this.contentView.setTextColor(Color.BLACK);
			this.nameView.setTextColor(Color.BLACK);
			this.timeView.setTextColor(Color.BLACK);
		} else {
			this.contentView.setSingleLine(true);
			this.contentView.setEllipsize(TextUtils.TruncateAt.END);
			this.contentView.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
			this.nameView.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
			this.timeView.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
		}
	}
}
