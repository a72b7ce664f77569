/*
 * Writes the chosen student straight into QExamActivity's views, so the activity later reads the
 * picked id from tabTitle2's tag, and this listener keeps no state of its own.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.UnitStudentOrDeptTeacherBean;

/**
 * Handles a pick from the student list. The chosen user's name goes on tabTitle2 and the user id
 * is kept in that view's tag.
 */
final class QExamStudentPickListener implements AdapterView.OnItemClickListener {
	final QExamActivity activity;
	
	QExamStudentPickListener(QExamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the list's adapter to return UnitStudentOrDeptTeacherBean items; any
		// other type throws ClassCastException.
		UnitStudentOrDeptTeacherBean student = (UnitStudentOrDeptTeacherBean)parent.getItemAtPosition(position);
		activity.tabTitle2.setText(student.getUserName());
		activity.tabTitle2.setTag(student.getUserId());
		// Hides the third row and returns to screen 0 without animation once a student is chosen.
		activity.thirdRow.setVisibility(View.GONE);
		activity.slideLayout.snapToScreen(0, false);
	}
}
