/*
 * List adapter for exam entries. Each row shows the exam name through a SingleTextHolder, and the
 * one row whose index equals selectedPosition gets a highlighted background while every other row
 * is transparent.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.ClassExamBean;

import java.util.List;

/**
 * 测验列表适配器
 */
public final class ClassExamAdapter extends ArrayListAdapter<ClassExamBean> {

	/**
	 * A value of -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public ClassExamAdapter(Context context, List<ClassExamBean> list) {
		super(context, list, R.layout.item_exam);
	}

	@Override
	public View createView(Context ctx, int layoutId, int position, View convertView) {
		SingleTextHolder holder;
		if (convertView == null) {
			holder = new SingleTextHolder(this);
			convertView = LayoutInflater.from(ctx).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SingleTextHolder) convertView.getTag();
		}

		ClassExamBean bean = getItem(position);
		String title = bean.getExamName();

		holder.setValues(new String[] { title });

		// The background is set in both branches because a recycled view keeps whatever background
		// its previous row had.
		if (selectedPosition == position) {
			convertView.setBackgroundResource(R.drawable.shape_bg_mycell_check);
		} else {
			convertView.setBackgroundResource(android.R.color.transparent);
		}

		return convertView;
	}

	/**
	 * Only stores the index; the new highlight appears when rows are next built through
	 * createView.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

}
