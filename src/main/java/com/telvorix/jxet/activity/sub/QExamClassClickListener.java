/*
 * Handles two controls on the class exam screen. filterButton hides scoreRow and stretches examRow
 * to full width. filterText opens ExamClsStudentSubjectActivity for the current exam and passes
 * examId, unitId and the exam name shown on screen.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.telvorix.jxet.R;

final class QExamClassClickListener implements View.OnClickListener {
	final QExamClassActivity activity;
	
	QExamClassClickListener(QExamClassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.filterButton:
			activity.scoreRow.setVisibility(View.GONE);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			activity.examRow.setLayoutParams(param);
			break;
		case R.id.filterText:
			Intent intent = new Intent(activity.context, ExamClsStudentSubjectActivity.class);
			intent.putExtra("examId", activity.examId);
			intent.putExtra("unitId", activity.unitId);
			intent.putExtra("examName", activity.examNameView.getText().toString());
			activity.startActivity(intent);
			// Android applies this transition only when it is called right after startActivity, so
			// it must stay directly after that call.
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}
}
