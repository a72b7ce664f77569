/*
 * Records the unit picked from the statistics unit list. The unit's id and name go into the
 * activity, and the text field for the list's level shows the name and keeps the id as its tag.
 * unitLevel is set to that level, then the detail view closes, which leaves the state ready for
 * the save button in StatisticsClickListener.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.EduUnitBean;

final class StatisticsUnitItemClickListener implements AdapterView.OnItemClickListener {

	final StatisticsActivity activity;
	
	StatisticsUnitItemClickListener(StatisticsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		EduUnitBean unit = (EduUnitBean) av.getItemAtPosition(position);
		
		activity.unitId = unit.getUnitId();
		activity.selectedUnit = unit.getUnitName();
		// The list's tag holds the level, 1 to 5. A tag outside that range still updates unitId
		// and selectedUnit but leaves unitLevel and every field untouched, and a null tag throws
		// NullPointerException on unboxing.
		switch((Integer) activity.unitListView.getTag()) {
			case 1:
				activity.campusView.setText(activity.selectedUnit);
				activity.campusView.setTag(activity.unitId);
				activity.unitLevel = 1;
				break;
			case 2:
				activity.collegeView.setText(activity.selectedUnit);
				activity.collegeView.setTag(activity.unitId);
				activity.unitLevel = 2;
				break;
			case 3:
				activity.departmentView.setText(activity.selectedUnit);
				activity.departmentView.setTag(activity.unitId);
				activity.unitLevel = 3;
				break;
			case 4:
				activity.gradeView.setText(activity.selectedUnit);
				activity.gradeView.setTag(activity.unitId);
				activity.unitLevel = 4;
				break;
			case 5:
				activity.classView.setText(activity.selectedUnit);
				activity.classView.setTag(activity.unitId);
				activity.unitLevel = 5;
				break;
		}
		// The detail view closes on every pick, including when the tag matched no case.
		activity.removeDetailView();
	}

}
