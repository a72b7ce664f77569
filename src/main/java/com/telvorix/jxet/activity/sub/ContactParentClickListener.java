/*
 * Drives the contact-parent search screen. The campus, college, grade, major and class fields each
 * open a unit list through showUnitList, and each blanks the fields that sit below it in the
 * chain. The confirm button builds a comma-joined unit id string and a keyword, then starts a
 * student request. The reselect button clears that query state. State is shared through the
 * activity's fields (units, unitIds, unitIdsStr, selectedUnitId, keyword and the text views),
 * which other listeners and the activity read.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

final class ContactParentClickListener implements View.OnClickListener {

	final ContactParentActivity activity;

	ContactParentClickListener(ContactParentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.back_btn:
				activity.removeDetailView();
				break;
			case R.id.titlebar_button:
				activity.slideLayout.snapToScreen(1, false);
				activity.removePopupView();
				break;
			case R.id.go_main_btn:
				activity.slideLayout.snapToScreen(0, false);
				activity.removePopupView();
				break;
			case R.id.query_campus_text:
				// The campus list opens as level 1 with no parent view, so campus is always the
				// top field. Every field below it is blanked; the length check only skips setText
				// on fields that are already empty.
				ContactParentActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				if(activity.collegeText.getText().toString().length() != 0
						|| activity.majorText.getText().toString().length() != 0
						|| activity.gradeText.getText().toString().length() != 0
						|| activity.classText.getText().toString().length() != 0) {
					activity.collegeText.setText("");
					activity.majorText.setText("");
					activity.gradeText.setText("");
					activity.classText.setText("");
				}
				break;
			case R.id.query_college_text:
				// When minLevel equals this field's level, the list opens as level 1 with no
				// parent, so this field becomes the top of the chain. Otherwise the field above it
				// is passed as the parent. The same rule repeats for the grade, major and class
				// fields.
				if(activity.minLevel == 2) {
					ContactParentActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				} else {
					ContactParentActivity.showUnitList(activity, 2, activity.campusText, "请先选择上级菜单", v);
				}
				if(activity.majorText.getText().toString().length() != 0
						|| activity.gradeText.getText().toString().length() != 0
						|| activity.classText.getText().toString().length() != 0) {
					activity.majorText.setText("");
					activity.gradeText.setText("");
					activity.classText.setText("");
				}
				
				break;
			case R.id.query_grade_text:
				if(activity.minLevel == 3) {
					ContactParentActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				} else {
					ContactParentActivity.showUnitList(activity, 3, activity.collegeText, "请先选择上级菜单", v);
				}
				
				if(activity.gradeText.getText().toString().length() != 0
						|| activity.classText.getText().toString().length() != 0) {
					activity.gradeText.setText("");
					activity.classText.setText("");
				}
				break;
			case R.id.query_major_text:
				if(activity.minLevel == 4) {
					ContactParentActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				} else {
					ContactParentActivity.showUnitList(activity, 4, activity.majorText, "请先选择上级菜单", v);
				}
				
				if(activity.classText.getText().toString().length() != 0) {
					activity.classText.setText("");
				}
				break;
			case R.id.query_class_text:
				if(activity.minLevel == 5) {
					ContactParentActivity.showUnitList(activity, 1, null, "请先选择上级菜单", v);
				} else {
					ContactParentActivity.showUnitList(activity, 5, activity.gradeText, "请先选择上级菜单", v);
				}
				
				break;
			case R.id.confirm_query_btn:
				// With no loaded units, confirm only slides back to screen 0 and sends no request.
				if (activity.units == null || activity.units.size() <= 0) {
					activity.slideLayout.snapToScreen(0, false);
				} else {
					if (StringUtils.isEmpty(activity.classText.getText().toString())) {// 没有选择具体班级
						if (!StringUtils.isEmpty(activity.gradeText.getText().toString())) {
							CommonUtils.showShortToast(activity.context, "班级不能为空");
						} else {
							// Without a class or grade, the query widens to every unit returned
							// for level 5 and parent "0". For example, ids 12 and 15 give
							// unitIdsStr "12,15".
							activity.units = activity.unitRepository.queryUnitsByParent(null, 5, "0");
							activity.unitIds.clear();
							for (EduUnitBean bean : activity.units) {
								activity.unitIds.add(bean.getUnitId());
							}
							// If the query returns no units, unitIdsStr keeps whatever value it
							// held before.
							if (activity.unitIds != null && activity.unitIds.size() > 0) {
								activity.unitIdsStr = StringUtils.join(activity.unitIds, ",");
							}
							activity.keyword = activity.searchEdit.getText().toString();
							// The keyword is checked before the page is reset. Invalid input shows
							// a toast and leaves the screen and the paging state unchanged.
							if (StringUtils.isValidInput(activity.keyword)) {
								ContactParentActivity.resetPage(activity);
								activity.slideLayout.snapToScreen(0, false);
								activity.hideSoftInput();
								activity.requestStudents();
							} else {
								CommonUtils.showShortToast(activity.context, "非法字符");
							}
						}
					} else if (!StringUtils.isEmpty(activity.classText.getText().toString())) {// 有选择具体的班级查询
						activity.unitIds.clear();
						// A selectedUnitId of 0 adds nothing, so unitIds stays empty and
						// unitIdsStr keeps its earlier value.
						if (activity.selectedUnitId != 0) {
							activity.unitIds.add(activity.selectedUnitId);
						}
						if (activity.unitIds != null && activity.unitIds.size() > 0) {
							activity.unitIdsStr = StringUtils.join(activity.unitIds, ",");
						}
						activity.keyword = activity.searchEdit.getText().toString();
						if (StringUtils.isValidInput(activity.keyword)) {
							ContactParentActivity.resetPage(activity);
							activity.slideLayout.snapToScreen(0, false);
							activity.hideSoftInput();
							activity.requestStudents();
						} else {
							CommonUtils.showShortToast(activity.context, "非法字符");
						}
					} else {
						CommonUtils.showShortToast(activity.context, "请选择班级");
					}
				}
				break;
			// Reselect clears the keyword, the selected id, unitIdsStr, the search box and the
			// grade and class text. The campus, college and major text stay as they are.
			case R.id.reselect_btn:
				activity.keyword = null;
				ContactParentActivity.clearSelectedUnitId(activity);
				activity.unitIdsStr = "";
				activity.searchEdit.setText("");
				activity.gradeText.setText("");
				activity.classText.setText("");
				break;
		}
	}

}
