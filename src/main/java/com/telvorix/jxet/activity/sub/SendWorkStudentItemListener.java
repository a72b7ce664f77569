/*
 * Toggles a row of SendWorkActivity's student list, then rebuilds the selection from the adapter's
 * checked items. The joined names go to studentSelected and the joined ids to selectedStudentIds.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.util.CommonUtils;

import java.util.Collection;
import java.util.Set;

/**
 * Item handler for the student list of SendWorkActivity.
 */
final class SendWorkStudentItemListener implements android.widget.AdapterView.OnItemClickListener {

	final SendWorkActivity activity;
	SendWorkStudentItemListener(SendWorkActivity work) {
		this.activity=work;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String studentNames=null;
		// Without an adapter the tap changes nothing.
		if(activity.studentAdapter!=null){
			activity.studentAdapter.toggleItem(position);
			// Read again after every toggle, so selectedUnitMap reflects the tap just made.
			activity.selectedUnitMap = activity.studentAdapter.getCheckedItems();
			String studentIds=null;
			// With nothing selected, studentNames and studentIds stay null, so the label empties and
			// selectedStudentIds becomes null. The confirm button then falls back to the unit
			// names.
			if(activity.selectedUnitMap!=null&&!activity.selectedUnitMap.isEmpty()){
				Set<String> keys = activity.selectedUnitMap.keySet();
				Collection<String> values=activity.selectedUnitMap.values();
				// CommonUtils.join takes the delimiter first, unlike StringUtils.join; a map of
				// 12→A and 15→B gives ids "12,15" and names "A,B".
				studentIds = CommonUtils.join(",",keys);
				studentNames = CommonUtils.join(",",values);
			}
			activity.studentSelected.setText(studentNames);
			activity.selectedStudentIds = studentIds;
		}
	}

}
