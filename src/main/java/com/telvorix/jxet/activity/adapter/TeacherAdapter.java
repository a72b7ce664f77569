/*
 * Builds teacher rows in the same layout as students: name with sex, phone, department and order
 * status. The department header shows only where the department differs from the previous row's,
 * and the call and SMS buttons get new listeners on every bind. Null fields are passed through
 * unchanged, and TeacherViewHolder turns them into empty text.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.TeacherBean;

import java.util.List;

public final class TeacherAdapter extends ArrayListAdapter<TeacherBean> {
	private boolean showGroupHeader;

	public TeacherAdapter(Context context, List<TeacherBean> list) {
		super(context, list, R.layout.search_stu_tea);
	}

	@Override
	public View createView(Context ctx, int layoutId, int position, View convertView) {
		TeacherViewHolder holder;
		if (convertView == null) {
			holder = new TeacherViewHolder(this);
			convertView = LayoutInflater.from(ctx).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TeacherViewHolder) convertView.getTag();
		}
		TeacherBean teacher = getItem(position);

		String temp_name = teacher.getUserName();
		Integer temp_sex = teacher.getSex();
		String temp_group = teacher.getDeptName();
		String temp_phone = teacher.getPhone();
		String temp_order = null;
		// 1 and 0 map to the order texts; any other value leaves the text null, which shows no
		// order text in black.
		switch (teacher.getIsOrder()) {
		case 1:
			temp_order = "订购";
			break;
		case 0:
			temp_order = "无订购";
			break;
		default:
			temp_order = null;
			break;
		}

		String sexText = null;
		if (temp_sex != null) {
			// Any non-null sex other than 1, such as 0 or 2, shows 女.
			sexText = temp_sex == 1 ? "男" : "女";
		} else {
			sexText = null;
		}
		// getDeptName() is called on this row and compared with equals, so this row's department
		// must not be null. A header appears at each change, e.g. departments A, A, B show headers
		// on rows 0 and 2.
		if (position != 0) {
			if (getItem(position).getDeptName().equals(getItem(position - 1).getDeptName()))
				showGroupHeader = false;
			else
				showGroupHeader = true;
		} else
			showGroupHeader = true;

		if (showGroupHeader) {
			holder.deptView.setVisibility(View.VISIBLE);
		} else {
			holder.deptView.setVisibility(View.GONE);
		}
		// The order matches TeacherViewHolder.bindData: [0] name, [1] sex, [2] phone, [3]
		// department, [4] order.
		String[] texts = { temp_name, sexText, temp_phone, temp_group, temp_order };
		// 订购状态颜色设置
		if ("订购".equals(temp_order)) {
			holder.orderView.setTextColor(context.getResources().getColor(R.color.orange));
		} else {
			holder.orderView.setTextColor(context.getResources().getColor(R.color.black_color));
		}
		holder.bindData(texts);
		// The raw phone is passed to the listeners, which validate it with
		// StringUtils.isValidPhone.
		holder.callButton.setOnClickListener(new TeacherDialListener(this, temp_phone, ctx));
		holder.smsButton.setOnClickListener(new TeacherSmsListener(this, temp_phone, teacher, ctx));
		return convertView;
	}

}
