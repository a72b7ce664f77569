/*
 * Click handler for the teacher picker panel. level1Row opens the detail list with a back button
 * and restores selectedIds from level1Value's stored map. level2Row to level5Row each delegate to
 * showDeptList with the level above it, and roleRow loads teachers for the chosen departments.
 * Confirm copies the pick into teacherValue and slides back, while cancel resets state and blanks
 * teacherValue.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.HashMap;
import java.util.Set;

final class ToolbarClickListener implements android.view.View.OnClickListener {

	final SendSMSActivity activity;
	/**
	 * Hint passed to showDeptList for levels 2 to 5, asking the user to choose the upper-level
	 * menu first.
	 */
	String defaultHint;

	ToolbarClickListener(SendSMSActivity parentActivity) {
		this.activity = parentActivity;
		this.defaultHint = "请先选择上级菜单";
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.level1Row:
			activity.showDetailPanel();
			activity.listView = (ListView) activity.detailView
					.findViewById(R.id.listView);
			activity.backView = (TextView) activity.detailView
					.findViewById(R.id.ques_person_back);
			activity.backView.setVisibility(View.VISIBLE);
			// The back button routes to SendSmsClickListener, whose ques_person_back case removes
			// the detail view.
			activity.backView
					.setOnClickListener(new SendSmsClickListener(activity));

			if (!CommonUtils
					.isBlank(activity.level1Value.getText().toString())) {
				// The tag is the id-to-name map stored by LevelItemClickListener, and its keys
				// rebuild selectedIds only while the field text is non-blank.
				if (activity.level1Value.getTag() != null) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> map = (HashMap<String, String>) activity.level1Value
							.getTag();
					Set<String> keys = map.keySet();
					String idText = CommonUtils.join(",", keys);

					activity.selectedIds = CommonUtils.splitToList(",", idText);

				}
			}

			activity.listView.setAdapter(activity.createAdapter(v));

			activity.listView
					.setOnItemClickListener(new LevelItemClickListener(activity));
			break;
		case R.id.level2Row:
			activity.showDeptList(activity.level1Value, defaultHint, v);
			break;
		case R.id.level3Row:
			activity.showDeptList(activity.level2Value, defaultHint, v);
			break;
		case R.id.level4Row:
			activity.showDeptList(activity.level3Value, defaultHint, v);
			break;
		case R.id.level5Row:
			activity.showDeptList(activity.level4Value, defaultHint, v);
			break;
		case R.id.roleRow:

			if (activity.selectedDeptIds == null
					|| activity.selectedDeptIds.isEmpty()) {
				CommonUtils.showShortToast(activity.context, "请选择部门");

			} else {
				// The integer department ids are joined into one string for loadTeachers.
				String deptIds = StringUtils.join(
						activity.selectedDeptIds, ",");
				activity.loadTeachers(deptIds);
			}

			break;
		case R.id.confirmButton:
			// Once a teacher pick exists (teacherRecipientIds is set), the field shows the teachers.
			// Otherwise it falls back to the selected departments.
			if (activity.teacherRecipientIds != null) {
				activity.teacherValue.setText(activity.checkedTeacherNames);
				activity.teacherValue.setTag(activity.checkedTeacherIds);
			} else {
				activity.teacherValue.setText(activity.checkedDeptNames);
				activity.teacherValue.setTag(activity.checkedDeptIds);
			}
			activity.slideLayout.snapToScreen(0, false);
			break;
		case R.id.cancelButton:
			activity.resetState();
			// The tag is cleared together with the text, so no ids stay on the field after
			// resetState.
			activity.teacherValue.setTag(null);
			activity.teacherValue.setText("");
			break;
		default:
			break;
		}
	}

}
