package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

/**
 * Same filter flow as the inbox: every click first resets paging to the first page.
 */
final class OutboxFilterClickListener implements View.OnClickListener {
	
	final QOutboxActivity activity;
	
	OutboxFilterClickListener(QOutboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.page = 0;
		switch (v.getId()) {
		case R.id.title_2:
			activity.slideLayout.snapToScreen(1, false);
			return;
		case R.id.row_first:
			activity.sendTime = "DAY";
			break;
		case R.id.row_scond:
			activity.sendTime = "WEEK";
			break;
		case R.id.row_third:
			activity.sendTime = "MOUTH";
			break;
		case R.id.row_fourth:
			activity.sendTime = "LastMOUTH";
			break;
		default:
			break;
		}
		// Runs for every click but title_2, including unknown ids, so each one triggers a reload.
		activity.showLoading();
		activity.requestData();
		activity.slideLayout.snapToScreen(0, false);
	}
}
