/*
 * Routes clicks in the work screen filter panel to QWorkActivity. The view id picks one action.
 * title_2 shows screen 1, the class, subject and time layouts call static pickers, and the four
 * option rows set a period. resetButton clears the filters and emptyText dismisses the detail
 * view.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

/**
 * Handles the work screen filter panel. Only searchButton sends a request. The other rows change
 * filter state or open pick dialogs.
 */
final class WorkClickListener implements View.OnClickListener {
	
	final QWorkActivity activity;
	
	WorkClickListener(QWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Runs before the switch, so every click resets paging, including clicks on ids that do
		// nothing else.
		QWorkActivity.resetPage(activity);
		switch (v.getId()) {
		case R.id.title_2:
			activity.slideLayout.snapToScreen(1, false);
			break;
		case R.id.classLayout:
			QWorkActivity.showClassList(activity);
			break;
		case R.id.subjectLayout:
			QWorkActivity.showSubjectList(activity);
			break;
		case R.id.timeLayout:
			QWorkActivity.showTimeOptions(activity);
			break;
		// Each option row sets the sendTime key and its display label together, so timeText always
		// matches the stored key. These four keys are the same as in the inbox filter.
		case R.id.optionRow1:
			activity.sendTime = "DAY";
			activity.periodName = "当天";
			activity.timeText.setText(activity.periodName);
			activity.removeDetailView();
			break;
		case R.id.optionRow2:
			activity.sendTime = "WEEK";
			activity.periodName = "本周";
			activity.timeText.setText(activity.periodName);
			activity.removeDetailView();
			break;
		case R.id.optionRow3:
			activity.sendTime = "MOUTH";
			activity.periodName = "本月";
			activity.timeText.setText(activity.periodName);
			activity.removeDetailView();
			break;
		case R.id.optionRow4:
			activity.sendTime = "LastMOUTH";
			activity.periodName = "上月";
			activity.timeText.setText(activity.periodName);
			activity.removeDetailView();
			break;
		// This is the only case that returns to screen 0. The other rows leave the panel where it
		// is.
		case R.id.searchButton:
			activity.showLoading();
			activity.requestHomeWork();
			activity.slideLayout.snapToScreen(0, false);
			break;
		case R.id.resetButton:
			// After clearUnitId runs, this clears subjectId and sendTime and empties all three
			// labels. No request is made.
			QWorkActivity.clearUnitId(activity);
			activity.subjectId = null;
			activity.sendTime = null;
			activity.classText.setText("");
			activity.subjectText.setText("");
			activity.timeText.setText("");
			break;
		case R.id.emptyText:
			// Unlike the option rows, this case calls removeDetailView only when detailView is not
			// null.
			if (activity.detailView != null) {
				activity.removeDetailView();
			}
			break;
		default:
			break;
		}
	}
}
