/*
 * Opens the score panel for the exam tapped in the class exam list. It narrows examRow to 80dp and
 * shows scoreRow, which reverses the filterButton layout in QExamClassClickListener. It then fills
 * in the name and time labels, stores examId, and loads that exam's detail behind a loading
 * dialog.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.telvorix.jxet.bean.response.ClassExamBean;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;

final class QExamClassItemClickListener implements AdapterView.OnItemClickListener {
	final QExamClassActivity activity;

	QExamClassItemClickListener(QExamClassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				CommonUtils.dpToPx(activity.context, 80.0F),
				LinearLayout.LayoutParams.MATCH_PARENT);
		activity.examRow.setLayoutParams(param);
		activity.scoreRow.setVisibility(View.VISIBLE);
		ClassExamBean exam = (ClassExamBean) parent.getItemAtPosition(position);
		activity.examNameView.setText(exam.getExamName() + (CommonUtils.isBlank(exam.getExamTypeName()) ? "" : "[" + exam.getExamTypeName() + "]"));
		// A blank examTime gives an empty date part, so the label shows only unitName. Any other
		// value is parsed and reformatted with the same yyyy-MM-dd pattern.
		activity.examTimeView.setText((CommonUtils.isBlank(exam.getExamTime()) ? "" : DateUtils.formatDate(DateUtils.parseDate(exam.getExamTime(), "yyyy-MM-dd"), "yyyy-MM-dd")) + (CommonUtils.isBlank(activity.unitName) ? "" : activity.unitName));

		activity.examId = exam.getExamId();
		// If examId is null, the labels and layout still change, but there is no selection
		// highlight and nothing loads.
		if (activity.examId != null) {
			activity.examAdapter.setSelectedPosition(position);
			activity.examAdapter.notifyDataSetInvalidated();
			// The dialog is created on first use and then shown again from the same field on later
			// taps.
			if (activity.loadingDialog != null) {
				activity.loadingDialog.show();
			} else {
				activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context, "正在加载中.....");
				activity.loadingDialog.show();
			}
			QExamClassActivity.loadExamDetail(activity, activity.examId);
		}
	}
}
