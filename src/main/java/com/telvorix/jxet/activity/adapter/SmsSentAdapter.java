/*
 * Binds sent messages to list rows, reusing row views through a holder kept in the view tag. Each
 * bind formats the send time to a clock time and shows a date header only when the date part
 * differs from the previous row. The row whose send id equals the selected id shows a button bar
 * and a highlight. The three buttons get fresh listeners that open the receiver list, collect the
 * content, and recommend it.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.bean.response.SmsSendBean;
import com.telvorix.jxet.util.DateUtils;

import java.util.List;

public final class SmsSentAdapter extends ArrayListAdapter<SmsSendBean> {
	/**
	 * Supplies the teacher name shown on every row and the credentials used by the collect and
	 * recommend listeners.
	 */
	LoginTeacher loginTeacher;
	private int selectedId = -1;
	private boolean showDateHeader;
	private String date;

	public SmsSentAdapter(Context context,
			List<SmsSendBean> list, LoginTeacher loginTeacher) {
		super(context, list, R.layout.sms_sent_detail_item);
		this.loginTeacher = loginTeacher;
	}

	public int getSelectedId() {
		return this.selectedId;
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View view) {
		SmsDetailHolder holder = null;
		if (view == null) {
			holder = new SmsDetailHolder(this);
			view = LayoutInflater.from(context).inflate(layoutId,
					null);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (SmsDetailHolder) view
					.getTag();
		}

		// 相关的文本
		SmsSendBean item = getItem(position);
		String time = DateUtils.formatDate(DateUtils.parseDate(
				item.getSendTime(), "yyyy-MM-dd HH:mm:ss"),
				"HH:mm:ss");
		String content = item.getContent();

		// 与上一条日期不同时显示日期头
		if (position == 0) {
			showDateHeader = true;
		} else {
			String currentDate = DateUtils.getDatePart(getItem(
					position).getSendTime());
			String previousDate = DateUtils.getDatePart(getItem(
					position - 1).getSendTime());
			// Example: dates D, E, E at rows 0 to 2 show headers on rows 0 and 1. Row 2 hides its
			// header because it shares row 1's date.
			if (currentDate.equals(previousDate)) {
				showDateHeader = false;
			} else {
				showDateHeader = true;
			}
		}
		if (showDateHeader) {
			holder.dateHeader
					.setVisibility(View.VISIBLE);
		} else {
			holder.dateHeader
					.setVisibility(View.GONE);
		}

		this.date = DateUtils.getDatePart(getItem(position)
				.getSendTime());
		String teacherName = this.loginTeacher.getvTeacherName();

		// The holder receives content, time, date and teacher name in that order, which differs
		// from the order of the other adapters' arrays.
		String[] texts = new String[4];
		texts[0] = content;
		texts[1] = time;
		texts[2] = this.date;
		texts[3] = teacherName;

		// Both branches set the button bar, text style and background, so a recycled view drops
		// any earlier selection.
		if (item.getSendId().intValue() == this.selectedId) {
			holder.buttonBar.setVisibility(View.VISIBLE);
			holder.bindData(texts, true);
			view.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.smsboxlistchecked));
		} else {
			holder.buttonBar.setVisibility(View.GONE);
			holder.bindData(texts, false);
			view.setBackgroundResource(android.R.color.transparent);
		}

		// 相关监听
		holder.editButton
				.setOnClickListener(new SmsSentReceiversListener(this,
						context, item));

		holder.extraButton
				.setOnClickListener(new SmsSentCollectListener(this,
						context, content));

		holder.deleteButton
				.setOnClickListener(new SmsSentRecommendListener(this,
						context, content, item));
		return view;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}
}
