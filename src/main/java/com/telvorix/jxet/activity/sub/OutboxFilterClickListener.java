package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

/**
 * Same filter flow as the inbox, but clears tab 3 first instead of resetting the page.
 */
final class OutboxFilterClickListener implements View.OnClickListener {
	
	final QOutboxActivity activity;
	
	OutboxFilterClickListener(QOutboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.clearTab3();
		switch (v.getId()) {
		case R.id.title_2:
			activity.slideLayout.snapToScreen(1, false);
			break;
		case R.id.this_week:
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
		// Runs for every click, including title_2 and unknown ids, so each one triggers a reload.
		activity.showLoading();
		activity.requestData();
		activity.slideLayout.snapToScreen(0, false);
	}
}
