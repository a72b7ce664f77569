/*
 * Writes the date chosen in the date-time dialog into the activity's send-time field, reached
 * through the owning click listener.
 */
package com.telvorix.jxet.activity.sub;

import com.telvorix.jxet.component.OnDateSelectListener;

final class DateSelectCallback implements OnDateSelectListener {

	final SendSmsClickListener owner;

	DateSelectCallback(SendSmsClickListener onClickListener) {
		this.owner = onClickListener;
	}

	@Override
	public final void onDateSelected(String date) {
		owner.activity.sendTimeValue.setText(date);
	}
}
