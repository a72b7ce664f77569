/*
 * Drives the unit picker on the exam query screen. Five cascading rows (zone, college, series,
 * year, class) each open a unit list for their level, with the row above passed as the parent. The
 * next button copies the latest picked unit into the first query tab, and the previous button
 * clears every pick. The latest pick, selectedId and selectedUnit, is set by the unit list's item
 * listener; this class reads those fields and calls the activity's static helpers.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

final class QExamClickListener implements View.OnClickListener {
	
	private final QExamActivity activity;

	QExamClickListener(QExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.titlebar_button:
				activity.slideLayout.snapToScreen(1, false);
				activity.removeDetailView();
				break;
			case R.id.ct_output_filter_btn:
				activity.slideLayout.snapToScreen(0, false);
				activity.removeDetailView();
				break;
			case R.id.nextButton:
				// A class name must be present. What gets copied is selectedId and selectedUnit,
				// which hold whichever unit was picked most recently in any row.
				if(!StringUtils.isEmpty(activity.classValue.getText().toString())){
					if(activity.selectedId != null){
						// 确认选区
						activity.slideLayout.snapToScreen(0, false);
						activity.tabTitle1.setText(activity.selectedUnit);
						activity.tabTitle1.setTag(activity.selectedId);
					}
				}else{
					CommonUtils.showLongToast(activity.context,"请选择班级！");
				}
				break;
			case R.id.prevButton:
				// With selectedId cleared, the next button has nothing to copy until a unit is
				// picked again.
				activity.selectedId = null;
				QExamActivity.clearSelection(activity.zoneValue);
				QExamActivity.clearSelection(activity.collegeValue);
				QExamActivity.clearSelection(activity.seriesValue);
				QExamActivity.clearSelection(activity.yearValue);
				QExamActivity.clearSelection(activity.classValue);
				break;
			case R.id.backButton3:
				// 关闭下拉菜单
				activity.removeDetailView();
				break;
			case R.id.zoneRow:
				QExamActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				break;
			case R.id.collegeRow:
				// Same rule as the other rows: when minGrade equals this row's level, the row is
				// the topmost choice, so level-1 entries are listed with no parent. For example,
				// minGrade 2 on the college row lists the root units.
				if(activity.minGrade == 2){
					QExamActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				}else{
					QExamActivity.showUnitList(activity, 2, activity.zoneValue, "请先选择上级菜单", v);
				}
				break;
			case R.id.seriesRow:
				if(activity.minGrade == 3){
					QExamActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				}else{
					QExamActivity.showUnitList(activity, 3, activity.collegeValue, "请先选择上级菜单", v);
				}
				break;
			case R.id.yearRow:
				if(activity.minGrade == 4){
					QExamActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				}else{
					QExamActivity.showUnitList(activity, 4, activity.seriesValue, "请先选择上级菜单", v);
				}
				break;
			case R.id.classRow:
				if(activity.minGrade == 5){
					QExamActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				}else{
					QExamActivity.showUnitList(activity, 5, activity.yearValue, "请先选择上级菜单", v);
				}
				break;
		}
		
	}

}
