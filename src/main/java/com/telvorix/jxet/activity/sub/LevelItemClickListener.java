/*
 * Handles a tap in the department list at one of five levels. The tapped row's check state is
 * toggled in the department adapter, and the checked id-to-name map becomes comma-joined id and
 * name strings plus an integer id list on the activity. The level field named by the list view's
 * Integer tag then shows the names. A non-empty pick clears the deeper level fields, the selection
 * field and their tags. All state lives on the shared SendSMSActivity.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.util.CommonUtils;

import java.util.Collection;
import java.util.Set;

final class LevelItemClickListener implements AdapterView.OnItemClickListener {
	final SendSMSActivity activity;

	LevelItemClickListener(SendSMSActivity parentActivity) {
		this.activity = parentActivity;
	}

	// 部门
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// selectedIds, which the teacher list fills with teacher ids, is emptied whenever a
		// department row is tapped.
		if (activity.selectedIds != null) {
			if (!activity.selectedIds.isEmpty()) {
				activity.selectedIds.clear();
			}

		}

		if (activity.deptAdapter != null) {
			activity.deptAdapter.toggleItem(position);
			activity.selectedMap = activity.deptAdapter.getCheckedItems();

			// Stays null unless the checked map has entries, and that null selects the blanking
			// switch further down.
			Set<String> uuIds = null;
			// When the selection becomes empty, checkedDeptIds and checkedDeptNames become null, and so do
			// the id list and id text below.
			if (activity.selectedMap != null) {
				if (!activity.selectedMap.isEmpty()) {
					uuIds = activity.selectedMap.keySet();
					Collection<String> selectNames = activity.selectedMap
							.values();
					activity.checkedDeptIds = CommonUtils.join(",", uuIds);
					activity.checkedDeptNames = CommonUtils.join(",", selectNames);
				} else {
					activity.checkedDeptIds = null;
					activity.checkedDeptNames = null;
				}
			}
			// 将选定的id存放在集合中
			if (activity.selectedDeptIds != null
					&& !activity.selectedDeptIds.isEmpty()) {
				// selectedDeptIds is replaced on both branches with a list parsed from
				// checkedDeptIds. When selectedMap is null, checkedDeptIds keeps its earlier
				// value. The roleRow button in ToolbarClickListener loads teachers from this list
				// and refuses while it is empty.
				activity.selectedDeptIds.clear();
				activity.selectedDeptIds = CommonUtils
						.splitToIntList(activity.checkedDeptIds, ",");
			} else {
				activity.selectedDeptIds = CommonUtils
						.splitToIntList(activity.checkedDeptIds, ",");
			}

			// 拼字符串 以逗号分隔
			activity.deptIdsText = activity.checkedDeptIds;

			// 显示在文本框中
			if (uuIds != null) {
				// The list view's tag must be a non-null Integer, or the cast and unboxing throw.
				// Values 1 to 5 name the level being edited, and any other value falls to default
				// and changes nothing.
				switch ((Integer) activity.listView.getTag()) {

				case 1:
					activity.level1Value.setText(activity.checkedDeptNames);
					// The map kept as the tag lets ToolbarClickListener rebuild selectedIds from
					// level1Value when the level-1 panel reopens.
					activity.level1Value.setTag(activity.selectedMap);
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
				case 2:
					activity.level2Value.setText(activity.checkedDeptNames);
					activity.level2Value.setTag(activity.selectedMap);
					activity.level3Value.setText("");
					activity.level3Value.setTag(null);
					activity.level4Value.setText("");
					activity.level4Value.setTag(null);
					activity.level5Value.setText("");
					activity.level5Value.setTag(null);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;

				// Example: with tag 3 and two departments checked, their joined names go to
				// level3Value and the map becomes its tag, while level4Value, level5Value and
				// selectedValue are blanked.
				case 3:
					activity.level3Value.setText(activity.checkedDeptNames);
					activity.level3Value.setTag(activity.selectedMap);
					activity.level4Value.setText("");
					activity.level4Value.setTag(null);
					activity.level5Value.setText("");
					activity.level5Value.setTag(null);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;
				case 4:
					activity.level4Value.setText(activity.checkedDeptNames);
					activity.level4Value.setTag(activity.selectedMap);
					activity.level5Value.setText("");
					activity.level5Value.setTag(null);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;
				case 5:
					activity.level5Value.setText(activity.checkedDeptNames);
					activity.level5Value.setTag(activity.selectedMap);
					activity.selectedValue.setText("");
					activity.selectedValue.setTag(null);
					break;
				default:
					break;
				}
			} else {
				// 如果不选择，则显示为空
				switch ((Integer) activity.listView.getTag()) {
				// When nothing is checked, only the current level is blanked, and deeper fields
				// keep their text and tags.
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
				default:
					break;
				}
			}
		}
	}
}
