/*
 * Builds homework rows from HomeWorkBean items, each with title, content, send time of day and a
 * date header shown only where the send date changes from the item above. The row whose send id
 * matches selectedId, which is set from outside, is drawn expanded on the pressed background. Each
 * row's detail button gets a listener bound to that row's own bean.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.HomeWorkBean;
import com.telvorix.jxet.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 作业Adapter
 */
public final class HomeWorkAdapter extends ArrayListAdapter<HomeWorkBean> {

	/**
	 * Both fields are overwritten on every createView call and read only within it, so they carry
	 * no state between rows.
	 */
	private boolean showDate;
	private String date;
	private int selectedId = -1;

	public int getSelectedId() {
		return selectedId;
	}

	@Override
	public View createView(Context context, int layoutID, int position,
			View convertView) {
		HomeWorkViewHolder holder = null;

		if (convertView == null) {
			holder = new HomeWorkViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutID, null);
			holder.initView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HomeWorkViewHolder) convertView.getTag();
		}

		// 实际数据
		HomeWorkBean homeWork = getItem(position);
		// The full send time is parsed with the date-and-time pattern and reformatted to keep only
		// the time of day.
		Date parseDate = DateUtils.parseDate(homeWork.getSendTime(),
				"yyyy-MM-dd HH:mm:ss");
		String timeText = DateUtils.formatDate(parseDate, "HH:mm:ss");
		String title = homeWork.getTitle();
		String content = homeWork.getContent();
		// 显示日期栏
		if (position == 0) {
			// Row 0 always shows the header, and a later row shows it only when its date part
			// differs from the row above; if rows 2 and 3 share a date, row 3 hides it.
			showDate = true;
		} else {
			String currentDate = DateUtils.getDatePart(getItem(
					position).getSendTime());
			String previousDate = DateUtils
					.getDatePart(getItem(position - 1)
							.getSendTime());
			if (currentDate.equals(previousDate)) {
				showDate = false;
			} else {
				showDate = true;
			}
		}

		if (showDate) {
			holder.dateHeader.setVisibility(View.VISIBLE);
		} else {
			holder.dateHeader.setVisibility(View.GONE);
		}

		date = DateUtils.getDatePart(getItem(position)
				.getSendTime());
		String[] dataArray = new String[] { title, content, timeText, date };

		int sendID = homeWork.getSendId();
		// 选中项
		if (sendID == selectedId) {
			holder.bindData(dataArray, true);
			holder.selectedLayout.setVisibility(View.VISIBLE);
			convertView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.color.list_item_bg_pressed));
		} else {
			// Resetting the background and selectedLayout here matters because a recycled view may
			// last have been drawn as the selected row.
			holder.bindData(dataArray, false);
			holder.selectedLayout.setVisibility(View.GONE);
			convertView.setBackgroundResource(android.R.color.transparent);
		}

		holder.detailButton
				.setOnClickListener(new HomeWorkClickListener(context,
						homeWork));
		return convertView;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	public HomeWorkAdapter(Context context, List<HomeWorkBean> data) {
		super(context, data, R.layout.sec_message_item);
	}

}
