/*
 * Writes the date picked in the date dialog into the fifth tab, the end date, which the query
 * button later parses as yyyy-MM-dd.
 */
package com.telvorix.jxet.activity.sub;

import com.telvorix.jxet.component.OnDateSelectListener;

final class QExamEndDatePickListener implements OnDateSelectListener {
	
	private final QExamQueryClickListener outer;

	QExamEndDatePickListener(QExamQueryClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onDateSelected(String dateStr) {
		outer.activity.tabTitle5.setText(dateStr);
	}

}
