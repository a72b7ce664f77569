/*
 * Records a unit picked from the cascading unit list. It stores the unit's id and name as the
 * activity's latest selection, writes them to the row for the list's level, and then closes the
 * list. The list view's tag holds that level, 1 to 5, and must be set before the list is shown.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.EduUnitBean;

final class QExamUnitItemClickListener implements AdapterView.OnItemClickListener {
	
	private final QExamActivity activity;

	QExamUnitItemClickListener(QExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		EduUnitBean unit = (EduUnitBean)parent.getItemAtPosition(position);
		activity.selectedId = unit.getUnitId();
		activity.selectedUnit = unit.getUnitName();
		// The tag is unboxed, so a null tag throws. A value outside 1 to 5 updates no row but
		// still records selectedId and selectedUnit.
		switch((Integer)activity.listView.getTag()){
			case 1:
				activity.zoneValue.setText(activity.selectedUnit);
				activity.zoneValue.setTag(activity.selectedId);
				break;
			case 2:
				activity.collegeValue.setText(activity.selectedUnit);
				activity.collegeValue.setTag(activity.selectedId);
				break;
			case 3:
				activity.seriesValue.setText(activity.selectedUnit);
				activity.seriesValue.setTag(activity.selectedId);
				break;
			case 4:
				activity.yearValue.setText(activity.selectedUnit);
				activity.yearValue.setTag(activity.selectedId);
				break;
			case 5:
				activity.classValue.setText(activity.selectedUnit);
				activity.classValue.setTag(activity.selectedId);
				break;
		}
		// The list closes after every pick, including when no row matched.
		activity.removeDetailView();
	}

}
