/*
 * Handles a tap on student_layout by loading students for the selected teaching units. It only
 * loads once a class is shown and unit ids are set; each failed check shows a toast instead.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;

final class ClassClickListener implements android.view.View.OnClickListener {
	
	/** 外部类对象 */
	final SendWorkActivity activity;

	ClassClickListener(SendWorkActivity outer) {
		activity = outer;
	}

	@Override
	public void onClick(View btnId) {
		// Any other view id falls through to default and does nothing.
		switch (btnId.getId()) {
		case R.id.student_layout:

			// 教学单位搜索
			if (!CommonUtils.isBlank(activity.classValue.getText().toString())) {
				if (!CommonUtils.isBlank(activity.selectedUnitIdsText)) {
					activity.loadStudents(activity.selectedUnitIdsText);
				} else {
					CommonUtils.showShortToast(activity.context, "该选择教学单位");
				}
			} else {
				CommonUtils.showLongToast(activity.context, "请选择班级，再选择学生");
			}
			break;
			default:
				break;
		}
		
	}
}
