/*
 * Toggles a unit in the SendSMSActivity list on each tap and rebuilds the activity's selection
 * state from the adapter's checked map. Any earlier student choice is dropped first: selectedIds
 * is emptied, studentRecipientIds is set to null and the studentId entry is removed from
 * recipientIds. The checked map's keys and values become comma-joined id and name strings, which
 * also feed selectedUnitIds and classIdsText. The list view's Integer tag, 1 to 5, names the open
 * level. A non-empty selection writes that level's label and tag and blanks every deeper level; an
 * empty one clears only that level.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.util.CommonUtils;

import java.util.Collection;
import java.util.Set;

final class SendSmsMenuItemListener implements AdapterView.OnItemClickListener{

	/** 外部类对象 */
	final SendSMSActivity activity;

	/**
	 * 链接外部类的构造方法
	 */
	SendSmsMenuItemListener(SendSMSActivity outer) {
		activity = outer;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(activity.selectedIds!=null&&!activity.selectedIds.isEmpty()){
			activity.selectedIds.clear();
		}
		// Dropping the student recipient here means any unit tap discards students picked under
		// the previous units.
		activity.studentRecipientIds = null;
		activity.recipientIds.remove("studentId");
		// With no adapter, the tap only drops the student choice.
		if(activity.eduUnitAdapter!=null){
			activity.eduUnitAdapter.toggleCheck(position);
			activity.selectedMap = activity.eduUnitAdapter.getCheckedItems();
			Set<String> keys = null;
			// On an empty selection, checkedUnitIds and checkedUnitNames become null and keys stays
			// null, so the else branch below clears the current level.
			if(activity.selectedMap!=null&&!activity.selectedMap.isEmpty()){
				keys = activity.selectedMap.keySet();
				Collection<String> values=activity.selectedMap.values();
				// checkedUnitIds and checkedUnitNames hold the current selection for whichever level
				// is open. Keys "12" and "15" join to "12,15", in the map's
				// iteration order.
				activity.checkedUnitIds = CommonUtils.join(",",keys);
				activity.checkedUnitNames=CommonUtils.join(",", values);
			}else{
				activity.checkedUnitIds = null;
				activity.checkedUnitNames = null;
			}
			// Both branches replace selectedUnitIds with the list parsed from checkedUnitIds; clear()
			// only empties the old list object.
			if(activity.selectedUnitIds!=null&&!activity.selectedUnitIds.isEmpty()){
				activity.selectedUnitIds.clear();
				activity.selectedUnitIds = CommonUtils.splitToIntList(activity.checkedUnitIds, ",");
			}else{
				activity.selectedUnitIds = CommonUtils.splitToIntList(activity.checkedUnitIds, ",");
			}
			// classIdsText gets the same string, which is null when nothing is checked.
			activity.classIdsText=activity.checkedUnitIds;
		
			if (keys!=null) {
				// A tag value outside 1 to 5 matches no case, so no label changes.
				int index = (Integer)activity.listView.getTag();
				switch (index) {
				// 一级
				case 1:
					// The label text shows the names, and its tag keeps the matching comma-joined
					// ids.
					activity.level1Value.setText(activity.checkedUnitNames);
					activity.level1Value.setTag(activity.checkedUnitIds);
					// Deeper levels depend on this one, so they and selectedValue are blanked to
					// keep a stale chain from staying on screen.
					activity.level2Value.setText("");
					activity.level2Value.setTag(null);
					activity.level3Value.setText("");
					activity.level3Value.setTag(null);
					activity.level4Value.setText("");
					activity.level4Value.setTag(null);
					activity.level5Value.setText("");
					activity.level5Value.setTag(null);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;
				// 二级
				case 2:
					activity.level2Value.setText(activity.checkedUnitNames);
					activity.level2Value.setTag(activity.checkedUnitIds);
					activity.level3Value.setText("");
					activity.level3Value.setTag(null);
					activity.level4Value.setText("");
					activity.level4Value.setTag(null);
					activity.level5Value.setText("");
					activity.level5Value.setTag(null);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;
				// 教学单位
				case 3:
					activity.level3Value.setText(activity.checkedUnitNames);
					activity.level3Value.setTag(activity.checkedUnitIds);
					activity.level4Value.setText("");
					activity.level4Value.setTag(null);
					activity.level5Value.setText("");
					activity.level5Value.setTag(null);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;
				// 年级
				case 4:
					activity.level4Value.setText(activity.checkedUnitNames);
					activity.level4Value.setTag(activity.checkedUnitIds);
					activity.level5Value.setText("");
					activity.level5Value.setTag(null);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;
				// 班级
				case 5:
					activity.level5Value.setText(activity.checkedUnitNames);
					activity.level5Value.setTag(activity.checkedUnitIds);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;
				}
			} else {
				// 未选中任何项时清空当前级别

				int index = (Integer)activity.listView.getTag();
				// Only the open level is cleared here; deeper levels keep their text and tags.
				switch (index) {
				case 1:
					activity.level1Value.setText("");
					activity.level1Value.setTag(null);
					break;
				case 2:
					activity.level2Value.setText("");
					activity.level2Value.setTag(null);
					break;
				case 3:
					activity.level3Value.setText("");
					activity.level3Value.setTag(null);
					
					break;
				case 4:
					activity.level4Value.setText("");
					activity.level4Value.setTag(null);
					break;
				case 5:
					activity.level5Value.setText("");
					activity.level5Value.setTag(null);
					break;
				}
			}

		}
		
		
	}
}
