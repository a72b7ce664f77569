/*
 * Applies a subject picked from the list. It stores the subject's id and name on QWorkActivity,
 * shows the name in subjectText and dismisses the detail view. No request is sent here; the new
 * subjectId is used on the next search.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.SubjectData;

final class WorkSubjectItemClickListener implements AdapterView.OnItemClickListener {
	final QWorkActivity activity;
	
	WorkSubjectItemClickListener(QWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final SubjectData subject = (SubjectData)parent.getItemAtPosition(position);
		activity.subjectId = subject.getSubjectId();
		activity.subjectName = subject.getSubjectName();
		activity.subjectText.setText(activity.subjectName);
		activity.removeDetailView();
	}
}
