/*
 * Binds scheduled SMS beans to list_item_smssend rows. Each row shows the content, the send time,
 * and a date header at the start of each new day. The edit and delete bar appears only on the row
 * whose send id equals selectedId. Each bind attaches fresh edit and delete listeners, and those
 * listeners reach back into this adapter for the activity, the teacher's credentials and the
 * shared delete and progress dialogs.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.bean.response.SmsSendBean;
import com.telvorix.jxet.util.DateUtils;

import java.util.Date;
import java.util.List;

public final class SmsSendAdapter extends ArrayListAdapter<SmsSendBean> {
	
	/**
	 * Passed as the fourth entry of every row's text array; set through setStatusText.
	 */
	private String statusText = null;
	private boolean showDateHeader;
	private String dateText;
	/**
	 * The constructor casts its context to Activity, so it must be given an Activity or the cast
	 * throws.
	 */
	Activity activity;
	LoginTeacher teacher;
	/**
	 * Send id of the expanded row; with the default of -1 no row matches unless a send id is -1.
	 */
	private int selectedId = -1;
	/**
	 * Set by SmsDeleteClickListener and dismissed by SmsDeleteConfirmListener.
	 */
	Dialog deleteDialog;
	Dialog progressDialog;
	
	public Dialog getProgressDialog() {
		return progressDialog;
	}

	public SmsSendAdapter(Context context, List<SmsSendBean> list, LoginTeacher teacher) {
		super(context, list, R.layout.list_item_smssend);
		this.teacher = teacher;
		activity = (Activity) context;
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View convertView) {
		SmsSendHolder holder;
		// Inflate and look up views only for a new row; a recycled row reuses the holder kept in
		// its tag.
		if (convertView == null) {
			holder = new SmsSendHolder(this);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SmsSendHolder) convertView.getTag();
		}
        SmsSendBean smsBean = getItem(position);
        // The stored send time must be in yyyy-MM-dd HH:mm:ss form. The row shows only its
        // HH:mm:ss part, while the full string goes to the edit screen.
        Date sendTime = DateUtils.parseDate(smsBean.getSendTime(), "yyyy-MM-dd HH:mm:ss");
        String sendTimeStr = DateUtils.formatDate(sendTime, "HH:mm:ss");
        String sendTimeText = DateUtils.formatDate(sendTime, "yyyy-MM-dd HH:mm:ss");
        String smsContent = smsBean.getContent();
        // 判断日期
        if (position == 0) {
        	showDateHeader = true;
        } else {
	        String datePart = DateUtils.getDatePart(getItem(position).getSendTime());
	        String lastDate = DateUtils.getDatePart(getItem(position-1).getSendTime());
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
    	dateText = DateUtils.getDatePart(getItem(position).getSendTime());
        String[] params = new String[]{smsContent, sendTimeStr, dateText, statusText};
        
        // intValue unboxes the send id, so the bean must carry a non-null id.
        if (smsBean.getSendId().intValue() == selectedId) {
        	holder.buttonBar.setVisibility(View.VISIBLE);
        	holder.bindData(params, true);
        	convertView.setBackgroundDrawable(this.context.getResources().getDrawable(R.color.list_item_bg_pressed));
        } else {
        	holder.buttonBar.setVisibility(View.GONE);
        	holder.bindData(params, false);
        	convertView.setBackgroundResource(android.R.color.transparent);
        }
        // Listeners are rebuilt on every bind, because a recycled view now shows a different bean.
        holder.deleteButton.setOnClickListener(new SmsDeleteClickListener(this, context, smsBean));
		holder.editButton.setOnClickListener(new SmsEditClickListener(this, context, smsBean, smsContent, sendTimeText));
		return convertView;
	}

	public int getSelectedId() {
		return selectedId;
	}

	/**
	 * Only stores the id; nothing here refreshes the list.
	 */
	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

}
