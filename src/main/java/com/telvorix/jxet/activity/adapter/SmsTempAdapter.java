/*
 * Binds SMS template beans to list_item_template rows. Each row shows the type name in brackets
 * before the content, the author, the creation time, and a date header that starts each new day. A
 * template with no add time counts as dated today for grouping and for its header text, and shows
 * no time. The row whose template id equals selectedId gets the pressed background and full text.
 * Every row's use button returns that row's template content to the calling activity.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.SmsTempBean;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.Date;
import java.util.List;

public final class SmsTempAdapter extends ArrayListAdapter<SmsTempBean> {

	private boolean showDateHeader;
	private int selectedId = -1;

	public SmsTempAdapter(Context context, List<SmsTempBean> list) {
		super(context, list, R.layout.list_item_template);
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View convertView) {
		SmsTempHolder holder;
		if (convertView == null) {
			holder = new SmsTempHolder(this);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SmsTempHolder) convertView.getTag();
		}
        SmsTempBean smsTempBean = getItem(position);
        // Stays null when there is no add time; the holder shows that as empty text.
        String createTimeStr = null;
        if (!StringUtils.isEmpty(smsTempBean.getAddTime())) {
        	Date createTime = DateUtils.parseDate(smsTempBean.getAddTime(), "yyyy-MM-dd HH:mm:ss");
    		createTimeStr = DateUtils.formatDate(createTime, "HH:mm:ss");
        }
        // 判断日期
        if (position == 0) {
        	showDateHeader = true;
        } else {
	        String datePart = "";
	        if (!StringUtils.isEmpty(getItem(position).getAddTime())) {
	        	datePart = DateUtils.getDatePart(getItem(position).getAddTime());
			} else {
				// Today's date is formatted and then passed through getDatePart, so it is compared
				// the same way as a stored timestamp.
				datePart = DateUtils.getDatePart(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
			}
	        String lastDate = "";
	        if (!StringUtils.isEmpty(getItem(position-1).getAddTime())) {
	        	lastDate = DateUtils.getDatePart(getItem(position-1).getAddTime());
			} else {
				lastDate = DateUtils.getDatePart(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
			}
	        if (datePart.equals(lastDate)) {
	        	showDateHeader = false;
	        } else {
	        	showDateHeader = true;
	        }
        }
    	if (showDateHeader) {
    		holder.dateHeader.setVisibility(View.VISIBLE);
    	} else {
    		holder.dateHeader.setVisibility(View.GONE);
    	}
    	// Uses the same today fallback as the grouping above, so the header text matches the day
    	// used to decide on it.
    	String dateText = "";
    	if (!StringUtils.isEmpty(getItem(position).getAddTime())) {
    		dateText = DateUtils.getDatePart(getItem(position).getAddTime());
		} else {
			dateText = DateUtils.getDatePart(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
		}
        String smsTempContent = smsTempBean.getContent();
        String username = smsTempBean.getAddBy();
        String typeName = smsTempBean.getTypeName();
        // SmsTempHolder.bindData depends on this order: content, time, author, type name, date.
        String[] params = new String[]{smsTempContent, createTimeStr, username, typeName, dateText};
        // The template id is unboxed, so it must not be null; the default selectedId of -1 matches
        // no row unless an id is -1.
        if (smsTempBean.getSmsTempId().intValue() == selectedId) {
        	holder.bindData(params, true);
        	convertView.setBackgroundDrawable(this.context.getResources().getDrawable(R.color.list_item_bg_pressed));
        } else {
        	holder.bindData(params, false);
        	convertView.setBackgroundResource(android.R.color.transparent);
        }
        // Rebuilt on every bind, so a recycled view's button acts on the bean it now shows.
        holder.useButton.setOnClickListener(new SmsTempClickListener(this, smsTempBean, context));
		return convertView;
	}

	public int getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

}
