/*
 * Binds saved messages to list rows, reusing each row view through a holder kept in the view's
 * tag. For every bind it formats the add time to a clock time, decides from the previous row
 * whether a date header is needed, and highlights the row whose collect id matches the selected
 * id. Each bind attaches fresh pick and delete listeners. The delete listener reads this adapter's
 * login data and its lazily created progress dialog, which all rows share.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.bean.response.SmsCollectBean;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.List;

public final class SmsCollectAdapter extends ArrayListAdapter<SmsCollectBean> {
	/**
	 * Credentials that the delete listener puts into each delete request.
	 */
	LoginTeacher loginTeacher;
	/**
	 * Created by the delete listener on the first delete click and reused afterwards, so every
	 * row's delete shows the same dialog.
	 */
	Dialog progressDialog;
	/**
	 * Stays -1 until setSelectedId stores a value; the row whose collect id equals it is drawn as
	 * selected.
	 */
	private int selectedId = -1;
	private String teacherName;
	/**
	 * Scratch value recomputed on every createView; it carries nothing from one row to the next.
	 */
	private boolean showDateHeader;

	public SmsCollectAdapter(Context context,
			List<SmsCollectBean> list, String teacherName,
			LoginTeacher loginTeacher) {
		super(context, list, R.layout.sms_collect_item);
		this.teacherName = teacherName;
		this.loginTeacher = loginTeacher;
	}

	public int getSelectedId() {
		return this.selectedId;
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View view) {
		SmsCollectViewHolder holder = null;
		// A null view means there is no recycled row, so the layout is inflated and its views are
		// looked up once. Otherwise the holder stored in the tag is reused.
		if (view == null) {
			holder = new SmsCollectViewHolder(this);
			view = LayoutInflater.from(context).inflate(layoutId,
					null);
			holder.findViews(view);
			view.setTag(holder);
		} else {
			holder = (SmsCollectViewHolder) view
					.getTag();
		}

		// 获取相关数据
		SmsCollectBean item = getItem(position);
		String content = item.getContent();
		// Stays null when the add time is empty; bindData then shows an empty string.
		String time = null;
		if (!StringUtils.isEmpty(item.getAddTime()))
			time = DateUtils.formatDate(DateUtils.parseDate(
					item.getAddTime(), "yyyy-MM-dd HH:mm:ss"),
					"HH:mm:ss");

		// 获取日期部分
		if (position == 0) {
			showDateHeader = true;
		} else {
			String currentDate = null;
			if (!StringUtils.isEmpty((getItem(position)
					.getAddTime())))
				currentDate = DateUtils
						.getDatePart((getItem(position)
								.getAddTime()));
			String previousDate = null;
			if (!StringUtils
					.isEmpty((getItem(position - 1).getAddTime())))
				previousDate = DateUtils.getDatePart(getItem(
						position - 1).getAddTime());
			// TextUtils.equals treats two nulls as equal, so consecutive rows with empty add times
			// share one header. Example: dates D, D, E at rows 0 to 2 show headers on rows 0 and 2
			// only.
			if (TextUtils.equals(currentDate, previousDate)) {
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

		String date = DateUtils
				.getDatePart(getItem(position)
						.getAddTime());

		String[] texts = new String[4];
		texts[0] = content;
		texts[1] = time;
		texts[2] = this.teacherName;
		texts[3] = date;

		// 绑定数据到视图
		if (item.getCollectId().intValue() == this.selectedId) {
			// Taken when this row's collect id equals selectedId. The else branch resets text
			// style and background because the view may be recycled from a highlighted row.
			holder.bindData(texts, true);
			view.setBackgroundDrawable(this.context.getResources()
					.getDrawable(R.drawable.smsboxlistchecked));
		} else {
			holder.bindData(texts, false);
			view.setBackgroundResource(android.R.color.transparent);
		}

		// 监听相关
		holder.selectButton
				.setOnClickListener(new SmsCollectPickListener(this,
						item, context));

		holder.deleteButton
				.setOnClickListener(new SmsCollectDeleteListener(this,
						context, item));
		return view;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	public Dialog getProgressDialog() {
		return this.progressDialog;
	}
}
