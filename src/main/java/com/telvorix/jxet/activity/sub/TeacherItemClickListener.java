package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.util.CommonUtils;

import java.util.Collection;
import java.util.Set;

/**
 * Toggles a teacher in the list and publishes the picked ids as recipients under "teacherId".
 */
final class TeacherItemClickListener implements AdapterView.OnItemClickListener {

	final SendSMSActivity activity;

	TeacherItemClickListener(SendSMSActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {

		if (activity.classAdapter != null) {
			activity.classAdapter.toggleItem(position);
			activity.selectedMap = activity.classAdapter.getCheckedItems();

			Set<String> teacherIds = null;
			// With no teacher selected, checkedTeacherIds and checkedTeacherNames become null, so the confirm
			// button falls back to the departments.
			if (activity.selectedMap != null) {
				if (!activity.selectedMap.isEmpty()) {
					teacherIds = activity.selectedMap.keySet();
					Collection<String> selectNames = activity.selectedMap
							.values();
					activity.checkedTeacherIds = CommonUtils.join(",", teacherIds);
					activity.checkedTeacherNames = CommonUtils.join(",", selectNames);
				} else {
					activity.checkedTeacherIds = null;
					activity.checkedTeacherNames = null;
				}
			}
			activity.selectedIds = CommonUtils.splitToList(",", activity.checkedTeacherIds);
			activity.selectedValue.setText(activity.checkedTeacherNames);
			// The delete button in ToolbarClickListener uses a non-null teacherRecipientIds to decide
			// whether to show teachers or departments.
			activity.teacherRecipientIds = activity.checkedTeacherIds;
			activity.recipientIds.put("teacherId", activity.teacherRecipientIds);
		}

	}
}
