/*
 * Holds the views of a search_stu_tea row for a student. It writes a seven-entry text array into
 * them: name with sex, keeper with relation, phone, group and order status.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class StudentViewHolder {
	final StudentAdapter adapter;

	StudentViewHolder(StudentAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * These package-visible fields are the ones StudentAdapter uses directly for visibility, text
	 * colour and click listeners.
	 */
	TextView groupView, callButton, smsButton, orderView;
	private TextView nameView, phoneView, relationView;

	public void bindViews(View convertView) {
		groupView = (TextView) convertView.findViewById(R.id.search_sh_class);
		nameView = (TextView) convertView.findViewById(R.id.search_sh_name);
		orderView = (TextView) convertView.findViewById(R.id.sh_order);
		relationView = (TextView) convertView.findViewById(R.id.email);
		phoneView = (TextView) convertView.findViewById(R.id.phone);
		callButton = (TextView) convertView.findViewById(R.id.btn_dial);
		smsButton = (TextView) convertView.findViewById(R.id.btn_sms);
	}

	public void bindData(String[] datas) {
		// Brackets are added only when neither part is its placeholder, e.g. a name with 男 gives
		// name(男), while the name placeholder is shown alone.
		if (!datas[0].equals("姓名:暂无") && !"性别:暂无".equals(datas[1])) {
			nameView.setText(datas[0] + (datas[1] == null ? "" : "(" + datas[1] + ")"));
		} else {
			nameView.setText(datas[0]);
		}
		// From StudentAdapter, datas[2] and datas[3] are never null, since each field gets a
		// placeholder.
		if (!datas[2].equals("家长:暂无信息") && !datas[3].equals("关系:暂无")) {
			relationView.setText(datas[2] + (datas[3] == null ? "" : "(" + datas[3] + ")"));
		} else {
			relationView.setText(datas[2]);
		}
		phoneView.setText(datas[4]);
		groupView.setText(datas[5]);
		orderView.setText(datas[6]);
	}

}
