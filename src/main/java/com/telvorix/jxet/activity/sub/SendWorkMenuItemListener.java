package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.util.CommonUtils;

import java.util.Collection;
import java.util.Set;

/**
 * Item handler for the student list of SendWorkActivity.
 */
final class SendWorkMenuItemListener implements android.widget.AdapterView.OnItemClickListener {

	final SendWorkActivity activity;
	SendWorkMenuItemListener(SendWorkActivity work) {
		this.activity=work;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String TVal=null;
		if(activity.studentAdapter!=null){
			activity.studentAdapter.toggleItem(position);
			activity.selectedUnitMap = activity.studentAdapter.getCheckedItems();
			String TKey=null;
			// With nothing selected, TVal and TKey stay null, so the label empties and
			// selectedStudentIds becomes null. The confirm button then falls back to the unit
			// names.
			if(activity.selectedUnitMap!=null&&!activity.selectedUnitMap.isEmpty()){
				Set<String> keys = activity.selectedUnitMap.keySet();
				Collection<String> values=activity.selectedUnitMap.values();
				TKey = CommonUtils.join(",",keys);
				TVal = CommonUtils.join(",",values);
			}
			activity.studentSelected.setText(TVal);
			activity.selectedStudentIds = TKey;
		}
	}

}
