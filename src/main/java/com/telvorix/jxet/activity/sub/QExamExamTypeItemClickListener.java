/*
 * Applies a picked exam type to the third query tab, with the type name as text and the type id as
 * tag, then slides back to screen 0. The query button forwards that tag as the examType extra.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.ExamTypeBean;

final class QExamExamTypeItemClickListener implements AdapterView.OnItemClickListener {
	
	private final QExamActivity activity;

	QExamExamTypeItemClickListener(QExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ExamTypeBean examType = (ExamTypeBean)parent.getItemAtPosition(position);
		activity.tabTitle3.setText(examType.getTypeName());
		activity.tabTitle3.setTag(examType.getTypeId());
		activity.slideLayout.snapToScreen(0, false);
	}

}
