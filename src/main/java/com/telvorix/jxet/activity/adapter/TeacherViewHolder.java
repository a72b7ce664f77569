/*
 * Holds the views of a search_stu_tea row for a teacher. It hides the view with id email and gives
 * the phone view a 10-pixel left padding, then writes the five-entry text array from
 * TeacherAdapter.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class TeacherViewHolder {
	final TeacherAdapter adapter;

	TeacherViewHolder(TeacherAdapter adapter) {
		this.adapter = adapter;
	}

	TextView callButton, smsButton, orderView, deptView;
	private TextView nameView, phoneView, roleView;

	public void bindViews(View convertView) {
		orderView = (TextView) convertView.findViewById(R.id.sh_order);
		nameView = (TextView) convertView.findViewById(R.id.search_sh_name);
		phoneView = (TextView) convertView.findViewById(R.id.phone);
		roleView = (TextView) convertView.findViewById(R.id.email);
		callButton = (TextView) convertView.findViewById(R.id.btn_dial);
		smsButton = (TextView) convertView.findViewById(R.id.btn_sms);
		deptView = (TextView) convertView.findViewById(R.id.search_sh_class);
		// This runs once, at inflation; recycled rows keep these settings.
		roleView.setVisibility(View.GONE);
		phoneView.setPadding(10, 0, 0, 0);
	}

	public void bindData(String[] datas) {
		// A null sex drops the brackets, e.g. a name with 女 gives name(女). A null department or
		// phone shows as empty text.
		nameView.setText(datas[0] + (datas[1] == null ? "" : "(" + datas[1] + ")"));
		deptView.setText(datas[3] == null ? "" : datas[3]);
		phoneView.setText(datas[2] == null ? "" : datas[2]);
		orderView.setText(datas[4]);
	}

}
