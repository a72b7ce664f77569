/*
 * Routes clicks on the contact-teacher screen to the activity that owns them. It slides the layout
 * between screen 0 and screen 1, opens department lists for five cascading level fields, resets
 * the filter, and starts a teacher search. It reads and writes the activity's package-visible
 * fields directly, so the level text views are state shared with the activity. Picking a level
 * clears every deeper level, so the chain always follows its parent.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

final class ContactTeacherClickListener implements View.OnClickListener {
	
	private final ContactTeacherActivity activity;

	ContactTeacherClickListener(ContactTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.titlebar_button:
				activity.slideLayout.snapToScreen(1, false);
				activity.removePopupView();
				break;
			case R.id.teacher_call_btn:
				activity.slideLayout.snapToScreen(0, false);
				activity.removePopupView();
				break;
			case R.id.contact_teacher_level1_layout:
				// Level 1 has no parent, so null is passed. Levels 2 to 5 are emptied because any
				// choice there depended on the old level 1 value.
				activity.showDeptList(1, null, "请先选择上级菜单", v);
				if(activity.level2Value.getText().toString().length()!=0 || activity.level3Value.getText().toString().length() != 0
						||activity.level4Value.getText().toString().length() != 0 || activity.level5Value.getText().toString().length() != 0){
					activity.level2Value.setText("");
					activity.level3Value.setText("");
					activity.level4Value.setText("");
					activity.level5Value.setText("");
				}
				break;
			case R.id.contact_teacher_level2_layout:
				// When minLevel equals this row's level, the row is the top of the chain, so it
				// lists level-1 entries with no parent. Otherwise the level above is passed as the
				// parent. For example, minLevel 3 on the level 3 row shows the root list, while
				// minLevel 1 shows level-3 entries under the level 2 value.
				if(activity.minLevel == 2){
					activity.showDeptList(1, null, "请先选择上级菜单", v);
				}else{
					activity.showDeptList(2, activity.level1Value, "请先选择上级菜单", v);
				}
				if(activity.level3Value.getText().toString().length() != 0 ||activity.level4Value.getText().toString().length() != 0
						||activity.level5Value.getText().toString().length() != 0){
					activity.level3Value.setText("");
					activity.level4Value.setText("");
					activity.level5Value.setText("");
				}
				break;
			case R.id.contact_teacher_level3_layout:
				if(activity.minLevel == 3){
					activity.showDeptList(1, null, "请先选择上级菜单", v);
				}else{
					activity.showDeptList(3, activity.level2Value, "请先选择上级菜单", v);
				}
				if(activity.level4Value.getText().toString().length() != 0 ||activity.level5Value.getText().toString().length() != 0){
					activity.level4Value.setText("");
					activity.level5Value.setText("");
				}
				break;
			case R.id.contact_teacher_level4_layout:
				if(activity.minLevel == 4){
					activity.showDeptList(1, null, "请先选择上级菜单", v);
				}else{
					activity.showDeptList(4, activity.level3Value, "请先选择上级菜单", v);
				}
				
				if(activity.level5Value.getText().toString().length() != 0){
					activity.level5Value.setText("");
				}
				break;
			case R.id.contact_teacher_level5_layout:
				if(activity.minLevel == 5){
					activity.showDeptList(1, null, "请先选择上级菜单", v);
				}else{
					activity.showDeptList(5, activity.level4Value, "请先选择上级菜单", v);
				}
				break;
			case R.id.contact_teacher_reset_btn:
				// Clearing deptId together with every level field and the search box returns the
				// filter to having nothing chosen.
				activity.deptId = null;
				activity.level1Value.setText("");
				activity.level2Value.setText("");
				activity.level3Value.setText("");
				activity.level4Value.setText("");
				activity.level5Value.setText("");
				activity.searchInput.setText("");
				break;
			case R.id.contact_teacher_query_btn:
				// 确认筛选面板
				activity.hideSoftInput();
				// The search text is captured before the request. The page is reset to 0 so the
				// results start at the first page and do not continue a previous query's paging.
				activity.phoneOrName = activity.searchInput.getText().toString();
				activity.page = 0;
				activity.requestTeachers();
				activity.slideLayout.snapToScreen(0, false);
				break;
			case R.id.contact_teacher_dept_close:
				activity.removeDetailView();
				break;
		}
		
	}

}
