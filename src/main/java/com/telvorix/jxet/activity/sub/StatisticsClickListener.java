/*
 * Handles clicks on the statistics screen's unit picker. Each level field opens a unit selector
 * tied to the field above it and blanks the fields below. The save button chooses which statistics
 * to query for the chosen unit, and three buttons wipe the selection. The selection lives in the
 * activity's unitId and unitLevel, which StatisticsUnitItemClickListener fills when a unit is
 * picked.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.bean.response.UserRoleData;
import com.telvorix.jxet.util.CommonUtils;

import java.util.List;

final class StatisticsClickListener implements View.OnClickListener {

	final StatisticsActivity activity;

	StatisticsClickListener(StatisticsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				activity.removeDetailView();
				break;
			case R.id.receiver_campus_select_layout:
				// Choosing a campus starts the chain over, so the college, department, grade and
				// class texts are all blanked. The length check only skips setText on fields that
				// are already empty.
				StatisticsActivity.showUnitSelector(activity, 1, null, "请先选择上级菜单", v);
				if(activity.collegeView.getText().toString().length() != 0
						|| activity.departmentView.getText().toString().length() != 0
						|| activity.gradeView.getText().toString().length() != 0
						|| activity.classView.getText().toString().length() != 0) {
					activity.collegeView.setText("");
					activity.departmentView.setText("");
					activity.gradeView.setText("");
					activity.classView.setText("");
				}
				break;
			case R.id.receiver_college_select_layout:
				// When minLevel equals this field's level, the selector opens as level 1 with no
				// parent view, so this field acts as the top of the chain. Otherwise the field
				// above it is passed as the parent. The same rule repeats for levels 3 to 5.
				if(activity.minLevel == 2) {
					StatisticsActivity.showUnitSelector(activity, 1, null, "请先选择上级菜单", v);
				} else {
					StatisticsActivity.showUnitSelector(activity, 2, activity.campusView, "请先选择上级菜单", v);
				}
				if(activity.departmentView.getText().toString().length() != 0
						|| activity.gradeView.getText().toString().length() != 0
						|| activity.classView.getText().toString().length() != 0) {
					activity.departmentView.setText("");
					activity.gradeView.setText("");
					activity.classView.setText("");
				}
				
				break;
			case R.id.receiver_department_select_layout:
				if(activity.minLevel == 3) {
					StatisticsActivity.showUnitSelector(activity, 1, null, "请先选择上级菜单", v);
				} else {
					StatisticsActivity.showUnitSelector(activity, 3, activity.collegeView, "请先选择上级菜单", v);
				}
				
				if(activity.gradeView.getText().toString().length() != 0
						|| activity.classView.getText().toString().length() != 0) {
					activity.gradeView.setText("");
					activity.classView.setText("");
				}
				break;
			case R.id.receiver_grade_select_layout:
				if(activity.minLevel == 4) {
					StatisticsActivity.showUnitSelector(activity, 1, null, "请先选择上级菜单", v);
				} else {
					StatisticsActivity.showUnitSelector(activity, 4, activity.departmentView, "请先选择上级菜单", v);
				}
				
				if(activity.classView.getText().toString().length() != 0) {
					activity.classView.setText("");
				}
				break;
			case R.id.receiver_class_select_layout:
				if(activity.minLevel == 5) {
					StatisticsActivity.showUnitSelector(activity, 1, null, "请先选择上级菜单", v);
				} else {
					StatisticsActivity.showUnitSelector(activity, 5, activity.gradeView, "请先选择上级菜单", v);
				}
				
				break;
			case R.id.receiver_save_btn:
				if (activity.unitPrefix != null) {
					StatisticsActivity.clearUnitPrefix(activity);
				}
				
				// String.valueOf on a null reference yields "null", so unitChosen is false when
				// either unitId or unitLevel is null. That is the state left by any of the three
				// clear buttons below.
				boolean unitChosen = !String.valueOf(activity.unitId).equals("null")
						&& !String.valueOf(activity.unitLevel).equals("null");
				if(unitChosen) {
					boolean isAdmin = false;
					// A user holding any role whose id is "1" counts as admin and gets both SMS
					// and vac statistics. A null or empty role list leaves isAdmin false.
					List<UserRoleData> roles = activity.userDao.queryRoles();
					if(roles != null && roles.size() != 0) {
						for(UserRoleData role : roles) {
							if(role.getRolesId().equals("1")) {
								isAdmin = true;
								break;
							}
						}
					}
					
					if (isAdmin == false) {
						List<Integer> charges = activity.unitDao.queryChargesByUnit(activity.unitId);
						// Charge 2 on this unit without charge 1 gets only the SMS
						// statistics, and the vac layout is hidden.
						boolean smsOnly = charges.indexOf(1) == -1 && charges.indexOf(2) != -1;
						// Worked cases: charges [2] gives smsOnly true, so only SMS statistics are
						// queried and vacLayout is set GONE. Charges [1, 2] or [] give false, so
						// both queries run with showVac true.
						if(smsOnly) {
							activity.showVac = false;
							activity.querySmsStats(activity.unitId, activity.unitLevel);
							activity.vacLayout.setVisibility(View.GONE);
						} else {
							activity.showVac = true;
							activity.querySmsStats(activity.unitId, activity.unitLevel);
							activity.queryVacStats(activity.unitId, activity.unitLevel);
						}
					} else {
						activity.showVac = true;
						activity.querySmsStats(activity.unitId, activity.unitLevel);
						activity.queryVacStats(activity.unitId, activity.unitLevel);
					}
					// Both the admin and non-admin paths end here by hiding the keyboard and
					// snapping to screen 0. A missing selection instead leaves the screen in place
					// and shows a toast.
					activity.hideSoftInput();
					activity.slideLayout.snapToScreen(0,false);
				} else {
					CommonUtils.showShortToast(activity.context, "请选择教学单位");
				}
				
				break;
			case R.id.titlebar_button:
				// The title bar button, the reset button and back_to_default_btn clear the same
				// selection; only the reset button stays on the current screen.
				activity.unitId = null;
				activity.unitLevel = null;
				StatisticsActivity.clearUnitPrefix(activity);
				activity.gradeView.setText("");
				activity.classView.setText("");	
				activity.slideLayout.snapToScreen(1, false);
				break;
			case R.id.receiver_reset_btn:
				activity.unitId = null;
				activity.unitLevel = null;
				StatisticsActivity.clearUnitPrefix(activity);
				activity.gradeView.setText("");
				activity.classView.setText("");	
				break;
			case R.id.back_to_default_btn:
				activity.unitId = null;
				activity.unitLevel = null;
				StatisticsActivity.clearUnitPrefix(activity);
				activity.gradeView.setText("");
				activity.classView.setText("");	
				activity.slideLayout.snapToScreen(1, false);
				break;
		}
	}

}
