/*
 * Handles a tap on a student in the exam class list. It narrows the student column to 80 dp, shows
 * the subject panel, marks the row as selected and requests that student's scores for the current
 * exam. A loading dialog is shown during the request; it is created on the first request and kept
 * on the activity for reuse.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.telvorix.jxet.bean.response.UnitStudentOrDeptTeacherBean;
import com.telvorix.jxet.util.CommonUtils;

final class ExamClsStudentItemClickListener implements AdapterView.OnItemClickListener{
	
	private final ExamClsStudentSubjectActivity activity;

	ExamClsStudentItemClickListener(
			ExamClsStudentSubjectActivity activity) {
		this.activity = activity; 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 80 dp is converted to pixels so the column keeps the same physical width on any screen
		// density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(activity.context, 80.0f), LinearLayout.LayoutParams.MATCH_PARENT);
		activity.studentLayout.setLayoutParams(params);
		activity.subjectLayout.setVisibility(View.VISIBLE);
		UnitStudentOrDeptTeacherBean item = (UnitStudentOrDeptTeacherBean)parent.getItemAtPosition(position);
		activity.studentNameText.setText(item.getUserName());
		activity.userId = item.getUserId();
		// A null user id still shows the name and the panel, but it skips the row highlight, the
		// dialog and the score request.
		if(activity.userId != null){
			activity.studentAdapter.setSelectedPosition(position);
			activity.studentAdapter.notifyDataSetInvalidated();
			if(activity.loadingDialog != null){
				activity.loadingDialog.show();
			}else{
				activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context, "正在加载中.....");
				activity.loadingDialog.show();
			}
			activity.requestScores(activity.examId, activity.userId);
		}
		
	}

}
