/*
 * Writes the date string picked in the date-time dialog into the send-time view of the activity
 * held by the owning TimingSmsClickListener.
 */
package com.telvorix.jxet.activity.sub;

import com.telvorix.jxet.component.OnDateSelectListener;

final class DateSelectedListener implements OnDateSelectListener {
	
	final TimingSmsClickListener owner;
	
	DateSelectedListener(final TimingSmsClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDateSelected(String dates) {
		owner.activity.sendTimeView.setText(dates);
	}

}
