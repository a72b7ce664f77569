/*
 * Handles clicks on the inbox filter panel. title_2 slides to screen 1 and returns without a
 * reload. Every other view id picks the sendTime key, shows the loading state, requests data and
 * snaps back to screen 0.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

final class InboxFilterClickListener implements View.OnClickListener {
	final QInboxActivity activity;
	
	InboxFilterClickListener(QInboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Runs before the switch, so even a title_2 click resets the page.
		activity.page = 0;
		switch (v.getId()) {
		case R.id.title_2:
			activity.slideLayout.snapToScreen(1, false);
			return;
		case R.id.row_first:
			// The outbox filter uses the same four sendTime strings.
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
		activity.showLoading();
		activity.requestData();
		activity.slideLayout.snapToScreen(0, false);
	}
}
