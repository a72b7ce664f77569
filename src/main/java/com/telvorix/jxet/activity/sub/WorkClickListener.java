package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

/**
 * Handles the work screen filter panel. Only btn_query sends a request. The other rows change
 * filter state or open pick dialogs.
 */
final class WorkClickListener implements View.OnClickListener {
	
	final QWorkActivity activity;
	
	WorkClickListener(QWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Runs for every click, including reset and close.
		activity.clearTab3();
		switch (v.getId()) {
		case R.id.title_2:
			activity.slideLayout.snapToScreen(1, false);
			break;
		case R.id.teacher_row:
			activity.showClasslistDialog();
			break;
		case R.id.subject_row:
			activity.showSubjectDialog();
			break;
		case R.id.time_row:
			activity.showSenttimeDialog();
			break;
		case R.id.this_week:
			// Each time option pairs a sendTime code with the label shown in timeText, then closes
			// the detail view.
			activity.sendTime = "DAY";
			activity.subjectName = "当天";
			activity.timeText.setText(activity.subjectName);
			activity.removeDetailView();
			break;
		case R.id.next_week:
			activity.sendTime = "WEEK";
			activity.subjectName = "本周";
			activity.timeText.setText(activity.subjectName);
			activity.removeDetailView();
			break;
		case R.id.next_mouth:
			activity.sendTime = "MOUTH";
			activity.subjectName = "本月";
			activity.timeText.setText(activity.subjectName);
			activity.removeDetailView();
			break;
		case R.id.last_mouth:
			activity.sendTime = "LastMOUTH";
			activity.subjectName = "上月";
			activity.timeText.setText(activity.subjectName);
			activity.removeDetailView();
			break;
		case R.id.btn_query:
			activity.showLoading();
			activity.requestHomeWork();
			activity.slideLayout.snapToScreen(0, false);
			break;
		case R.id.btn_reset:
			// After resetFilters runs, this clears subjectId and sendTime and empties all three
			// labels. No request is made.
			activity.resetFilters();
			activity.subjectId = null;
			activity.sendTime = null;
			activity.classText.setText("");
			activity.subjectText.setText("");
			activity.timeText.setText("");
			break;
		case R.id.wclose_middle:
			// Close does nothing when no detail view is showing.
			if (activity.detailView != null) {
				activity.removeDetailView();
			}
			break;
		default:
			break;
		}
	}
}
