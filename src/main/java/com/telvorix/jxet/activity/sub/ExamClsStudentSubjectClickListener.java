/*
 * Undoes the layout change made by a student tap. The reload button hides the subject panel and
 * gives the student list full width and height again. Clicks with any other view id are ignored.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

final class ExamClsStudentSubjectClickListener implements View.OnClickListener {
	
	private final ExamClsStudentSubjectActivity activity;

	ExamClsStudentSubjectClickListener(
			ExamClsStudentSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.reload_button:
			activity.subjectLayout.setVisibility(View.GONE);
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
			// MATCH_PARENT on both axes restores the width that the item click had narrowed to 80
			// dp.
			activity.studentLayout.setLayoutParams(params);
			break;
		}
		
	}

}
