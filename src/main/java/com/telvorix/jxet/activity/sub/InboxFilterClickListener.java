package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

/**
 * Every click resets paging to the first page, shows loading, reloads the list and snaps to screen
 * 0, whatever the id.
 */
final class InboxFilterClickListener implements View.OnClickListener {
	final QInboxActivity activity;
	
	InboxFilterClickListener(QInboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.page = 0;
		switch (v.getId()) {
		case R.id.title_2:
			activity.slideLayout.snapToScreen(1, false);
			break;
		case R.id.this_week:
			// The outbox filter uses the same four dateType strings.
			activity.dateType = "DAY";
			break;
		case R.id.next_week:
			activity.dateType = "WEEK";
			break;
		case R.id.next_mouth:
			activity.dateType = "MOUTH";
			break;
		case R.id.last_mouth:
			activity.dateType = "LastMOUTH";
			break;

		default:
			break;
		}
		activity.showLoading();
		activity.requestData();
		activity.slideLayout.snapToScreen(0, false);
	}
}
