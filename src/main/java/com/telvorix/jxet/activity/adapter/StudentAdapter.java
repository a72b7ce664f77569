/*
 * Builds student rows in which each blank field falls back to a placeholder text. The group header
 * (upper unit name plus unit name) shows only on the first row of each run of equal groups. The
 * call and SMS buttons get new listeners that carry the row's phone text. Only the previous row is
 * compared, so a group split across the list gets a header at the start of each run.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.StudentBean;
import com.telvorix.jxet.util.CommonUtils;

import java.util.List;

public final class StudentAdapter extends ArrayListAdapter<StudentBean> {
	/**
	 * Both fields hold only per-call scratch values, which are overwritten each time createView
	 * runs.
	 */
	private boolean showGroupHeader;
	private String unitKey;

	public StudentAdapter(Context context, List<StudentBean> list) {
		super(context, list, R.layout.search_stu_tea);
	}

	@Override
	public View createView(Context ctx, int layoutId, int position, View convertView) {
		StudentViewHolder holder;
		if (convertView == null) {
			holder = new StudentViewHolder(this);
			convertView = LayoutInflater.from(ctx).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (StudentViewHolder) convertView.getTag();
		}
		StudentBean student = getItem(position);

		String temp_name, temp_sex, temp_keeper, temp_relation, temp_phone, temp_order;

		if (CommonUtils.isBlank(student.getStudentName())) {
			temp_name = "姓名:暂无";
		} else {
			temp_name = student.getStudentName();
		}

		// Sex 1 gives 男 and 0 gives 女. Null gives the placeholder, and any other value gives null,
		// which StudentViewHolder then leaves out.
		temp_sex = student.getSex()==null?"性别:暂无":student.getSex()==1?"男":student.getSex()==0?"女":null;
		// 1 and 0 map to the order texts; any other value leaves the order text null and the
		// colour black.
		switch (student.getIsOrder()) {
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
		if (CommonUtils.isBlank(student.getKeeper())) {
			temp_keeper = "家长:暂无信息";
		} else {
			temp_keeper = student.getKeeper();
		}

		if (CommonUtils.isBlank(student.getRelation())) {
			temp_relation = "关系:暂无";
		} else {
			temp_relation = student.getRelation();
		}

		if (CommonUtils.isBlank(student.getKeeperPhone())) {
			temp_phone = "电话:暂无";
		} else {
			temp_phone = student.getKeeperPhone();
		}
		// Compares this row's group text with the previous row's. A blank upper unit name becomes
		// the placeholder, so two adjacent rows that both lack it count as one group. E.g. two
		// rows with the same upper unit and unit: the second row hides its header.
		if(position != 0){
			String presentGroup = CommonUtils.isBlank(getItem(position).getUpUnitName()) ? "年级:暂无" : getItem(position).getUpUnitName() + getItem(position).getUnitName();
			String previousGroup = CommonUtils.isBlank(getItem(position - 1).getUpUnitName()) ? "年级:暂无" : getItem(position - 1).getUpUnitName() + getItem(position - 1).getUnitName();
			if (presentGroup.equals(previousGroup)) {
				showGroupHeader = false;
			} else
				showGroupHeader = true;
		}else
			showGroupHeader = true;
			
		if (showGroupHeader) {
			holder.groupView.setVisibility(View.VISIBLE);
		} else {
			holder.groupView.setVisibility(View.GONE);
		}
		// The header text is the concatenation with a missing name left empty, not the placeholder
		// used in the comparison above.
		unitKey = (getItem(position).getUpUnitName() == null ? "" : getItem(position).getUpUnitName()) + (getItem(position).getUnitName() == null ? "" : getItem(position).getUnitName());
		holder.bindData(new String[] { temp_name, temp_sex, temp_keeper, temp_relation, temp_phone, unitKey,temp_order });
		// 订购状态颜色设置
		if ("订购".equals(temp_order)) {
			holder.orderView.setTextColor(context.getResources().getColor(R.color.orange));
		} else {
			holder.orderView.setTextColor(context.getResources().getColor(R.color.black_color));
		}
		// New listeners are attached on every bind, so a recycled row never keeps the previous
		// student's phone. The placeholder phone text is passed through as is and checked by the
		// listeners.
		holder.callButton.setOnClickListener(new StudentDialListener(this, temp_phone, ctx));
		holder.smsButton.setOnClickListener(new StudentSmsListener(this, temp_phone, student, ctx));
		return convertView;
	}

}
