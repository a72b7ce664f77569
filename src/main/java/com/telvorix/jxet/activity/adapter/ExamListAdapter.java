/*
 * Renders a list of exams as single-title rows, reusing recycled row views through an
 * ExamNameHolder stored as each view's tag, and highlights the one row chosen with
 * setSelectedPosition.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.StudentExamBean;

import java.util.List;

public final class ExamListAdapter extends
		ArrayListAdapter<StudentExamBean> {
	/**
	 * -1 matches no position, since positions start at 0, so no row is highlighted until
	 * setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	public ExamListAdapter(Context context, List<StudentExamBean> data) {
		super(context, data, R.layout.activity_exam_part);
	}

	@Override
	public View createView(Context context, int itemResource, int position,
			View view) {
		ExamNameHolder holder;
		if (view == null) {
			holder = new ExamNameHolder(this);
			view = LayoutInflater.from(context).inflate(itemResource, null);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (ExamNameHolder) view.getTag();
		}
		StudentExamBean exam = getItem(position);
		holder.setValues(new String[] { exam.getExamName() });
		// The else branch has to clear the background, because a recycled view may still carry the
		// highlight of the row it showed before.
		if (selectedPosition == position)
			view.setBackgroundDrawable(this.context.getResources().getDrawable(
					R.drawable.section_bar));
		else
			view.setBackgroundResource(android.R.color.transparent);
		return view;
	}
	/**
	 * Only stores the index; rows pick it up the next time createView runs for them.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
