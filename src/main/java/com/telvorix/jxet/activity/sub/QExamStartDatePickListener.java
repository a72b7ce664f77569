/*
 * Writes the date picked in the date dialog into the fourth tab, the start date, which the query
 * button later parses as yyyy-MM-dd.
 */
package com.telvorix.jxet.activity.sub;

import com.telvorix.jxet.component.OnDateSelectListener;

final class QExamStartDatePickListener implements OnDateSelectListener {
	
	private final QExamQueryClickListener outer;

	QExamStartDatePickListener(QExamQueryClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onDateSelected(String dateStr) {
		outer.activity.tabTitle4.setText(dateStr);
	}

}
