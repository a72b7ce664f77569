/*
 * Opens the score-setting dialog for one subject when that row's setting view is clicked, titling
 * it with the subject name plus a fixed suffix.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.View;

import com.telvorix.jxet.bean.response.RExamSubBean;

final class OpenScoreDialogListener implements
View.OnClickListener {
	private final Context context;
	private final RExamSubBean subject;
	final SubjectScoreAdapter adapter;

	OpenScoreDialogListener(SubjectScoreAdapter adapter,
			final Context context, final RExamSubBean subject) {
		this.adapter = adapter;
		this.context = context;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		// The teacher is read from the adapter at click time, not captured when the listener is
		// built.
		adapter.showScoreDialog(context, subject.getSubjectName()
                + "分数设置", subject, adapter.teacher);
	}
}
