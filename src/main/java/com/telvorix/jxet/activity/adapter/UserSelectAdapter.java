/*
 * Shows users, students or department teachers by name in list_item_user rows. Only the row at
 * selectedPosition gets the pressed background. Selection is tracked by list position, not by id,
 * so it lands on another entry if the list's order or contents change.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.UnitStudentOrDeptTeacherBean;

import java.util.List;

public final class UserSelectAdapter extends
		ArrayListAdapter<UnitStudentOrDeptTeacherBean> {
	
	/**
	 * The default of -1 matches no position, so no row starts highlighted.
	 */
	private int selectedPosition = -1;

	public UserSelectAdapter(Context context,
			List<UnitStudentOrDeptTeacherBean> list) {
		super(context, list, R.layout.list_item_user);
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View convertView) {
		UserHolder holder;
		if (convertView == null) {
			holder = new UserHolder(this);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (UserHolder) convertView.getTag();
		}
		UnitStudentOrDeptTeacherBean userBean = getItem(position);
		String userName = userBean.getUserName();
		String[] params = new String[]{userName};
		holder.bindData(params);
		// 设置被选中项的背景
		if (selectedPosition == position) {
			convertView.setBackgroundResource(R.drawable.list_item_press_bg);
		} else {
			convertView.setBackgroundResource(android.R.color.transparent);
		}
		return convertView;
	}

	/**
	 * Only stores the position; rows show it the next time they are bound.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

}
