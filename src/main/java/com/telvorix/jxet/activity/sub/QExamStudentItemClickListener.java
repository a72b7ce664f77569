/*
 * Opens the detail pane for the exam tapped in a student's exam list. It narrows rootLayout to
 * 80dp, shows detailPane, sets the title and highlights the row. It loads that exam's scores for
 * the activity's studentId only when the exam has a name.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.telvorix.jxet.bean.response.StudentExamBean;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

final class QExamStudentItemClickListener implements AdapterView.OnItemClickListener {
	final QExamStudentActivity activity;
	
	QExamStudentItemClickListener(QExamStudentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(CommonUtils.dpToPx(activity.context, 80.0F), LinearLayout.LayoutParams.MATCH_PARENT);
		activity.rootLayout.setLayoutParams(param);
		activity.detailPane.setVisibility(View.VISIBLE);
		StudentExamBean exam = (StudentExamBean) parent.getItemAtPosition(position);
		// unitName and studentName are joined with no separator and no blank check. Only a blank
		// exam name is left out.
		activity.titleText.setText(activity.unitName + activity.studentName + (CommonUtils.isBlank(exam.getExamName()) ? "" : exam.getExamName()));
		activity.examAdapter.setSelectedPosition(position);
		activity.examAdapter.notifyDataSetInvalidated();
		// A row with an empty exam name still opens the pane and gets highlighted, but no dialog
		// is shown and no scores load.
		if (!StringUtils.isEmpty(exam.getExamName())) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.show();
			} else {
				activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context, "正在加载中.....");
				activity.loadingDialog.show();
			}
			activity.loadScores(exam.getExamName(), (exam.getExamId() + ""), activity.studentId);
		}
	}
}
