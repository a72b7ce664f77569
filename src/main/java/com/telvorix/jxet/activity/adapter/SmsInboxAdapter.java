/*
 * Binds received messages to list rows, reusing row views through a holder kept in the tag. Each
 * bind formats the send time to a clock time and shows a date header only when the date part
 * differs from the previous row. The row whose receive id equals the selected id is expanded and
 * shows its action area. Fresh listeners are attached on each bind to collect the content,
 * recommend it, and open a compose screen for the sender.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.bean.response.SmsReceiveBean;
import com.telvorix.jxet.util.DateUtils;

import java.util.List;

public final class SmsInboxAdapter extends ArrayListAdapter<SmsReceiveBean> {
	/**
	 * Read by the collect and recommend listeners to put credentials into their tasks.
	 */
	LoginTeacher loginTeacher;
	/**
	 * Stays -1 until setSelectedId is called; it is compared against each row's receive id.
	 */
	private int selectedId = -1;
	/**
	 * Date part of the most recently bound row; overwritten on every bind.
	 */
	private String date;
	private boolean showDateHeader;

	public SmsInboxAdapter(Context context,
			List<SmsReceiveBean> list, LoginTeacher loginTeacher) {
		super(context, list, R.layout.sms_inbox_item);
		this.loginTeacher = loginTeacher;
	}

	public int getSelectedId() {
		return this.selectedId;
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View view) {
		SmsInboxViewHolder holder = null;
		if (view == null) {
			holder = new SmsInboxViewHolder(this);
			view = LayoutInflater.from(context).inflate(layoutId,
					null);
			holder.findViews(view);
			view.setTag(holder);
		} else {
			holder = (SmsInboxViewHolder) view.getTag();
		}

		// 取相关的值数据
		SmsReceiveBean item = getItem(position);
		String time = DateUtils.formatDate(DateUtils.parseDate(
				item.getSendTime(), "yyyy-MM-dd HH:mm:ss"),
				"HH:mm:ss");
		String content = item.getContent();
		String senderName = item.getSenderName();
		Integer senderId = item.getSenderId();
		String senderPhone = item.getSenderPhone();

		// 与上一条日期不同时显示日期头
		if (position == 0) {
			showDateHeader = true;
		} else {
			String currentDate = DateUtils.getDatePart(getItem(
					position).getSendTime());
			String previousDate = DateUtils.getDatePart(getItem(
					position - 1).getSendTime());
			// Example: send dates D, D, E at rows 0 to 2 give headers on rows 0 and 2. Row 1 hides
			// its header because its date matches row 0.
			if (currentDate.equals(previousDate)) {
				showDateHeader = false;
			} else {
				showDateHeader = true;
			}
		}
		if (showDateHeader) {
			holder.dateHeaderLayout.setVisibility(View.VISIBLE);
		} else {
			holder.dateHeaderLayout.setVisibility(View.GONE);
		}
		this.date = DateUtils.getDatePart(getItem(position)
				.getSendTime());

		String[] texts = new String[5];
		texts[0] = content;
		texts[1] = time;
		texts[2] = senderName;
		texts[3] = senderPhone;
		texts[4] = this.date;
		// Both branches set the action area, text styling and background, so a view recycled from
		// the selected row loses its highlight.
		if (item.getReceiveId().intValue() == this.selectedId) {
			holder.selectedLayout.setVisibility(View.VISIBLE);
			holder.bindData(texts, true);
			view.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.smsboxlistchecked));
		} else {
			holder.bindData(texts, false);
			holder.selectedLayout.setVisibility(View.GONE);
			view.setBackgroundResource(android.R.color.transparent);
		}

		// 监听
		holder.collectButton
				.setOnClickListener(new SmsInboxCollectListener(this,
						context, content));

		holder.recommendButton
				.setOnClickListener(new SmsInboxRecommendListener(this,
						context, content, item));

		holder.callButton.setOnClickListener(new SmsInboxCallListener(this, senderPhone, senderName, senderId, context));
		return view;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}
}
