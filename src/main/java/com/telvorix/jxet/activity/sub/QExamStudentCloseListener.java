/*
 * Closes the student exam detail pane. It hides detailPane and gives rootLayout full width and
 * height again, which undoes the 80dp narrowing done by QExamStudentItemClickListener.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.LinearLayout;

final class QExamStudentCloseListener implements View.OnClickListener {
	final QExamStudentActivity activity;
	
	QExamStudentCloseListener(QExamStudentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.detailPane.setVisibility(View.GONE);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		activity.rootLayout.setLayoutParams(param);
	}
}
