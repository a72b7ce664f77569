package com.telvorix.jxet.activity.sub;

import com.telvorix.jxet.component.OnDateSelectListener;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;

/**
 * Receives the chosen send time and rebuilds the title from its date part.
 */
final class DateSelectListener implements OnDateSelectListener{

	final SendWorkClickListener outer;
	
	DateSelectListener(SendWorkClickListener outer){
		this.outer=outer;
	}
	@Override
	public void onDateSelected(String dateTime) {
		outer.activity.sendTimeView.setText(dateTime);
		// 由日期字符串得到日期部分
		outer.activity.sendDateText = DateUtils.getDatePart(dateTime);
		// sendDateText keeps the date so SubjectItemListener reuses it. A missing subject becomes
		// "", so the title is just the date followed by "作业".
		outer.activity.subjectName = CommonUtils
				.isBlank(outer.activity.subjectName) ? ""
				: outer.activity.subjectName;
		outer.activity.titleInput
				.setText(String.valueOf(DateUtils.getDatePart(outer.activity.sendDateText))
						+ outer.activity.subjectName
						+ "作业");
	}

}
