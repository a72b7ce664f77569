/*
 * One click handler for every row and button of SendSMSActivity's recipient picker, chosen by view
 * id. The five level rows open a unit list through showUnitList, each chained to the value view of
 * the level above. The role row loads the students of the selected classes. Confirm copies either
 * the checked students or the checked units into studentValue, and cancel clears the selection.
 * All state lives in the activity, so this listener holds none of its own.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;

/**
 * Click handler for the SMS recipient picker; it reads and writes fields of the owning
 * SendSMSActivity directly.
 */
final class SendSmsStudentPickerListener implements View.OnClickListener {

	/** 外部类对象 */
	final SendSMSActivity activity;

	/**
	 * 链接外部类的构造方法
	 */
	SendSmsStudentPickerListener(SendSMSActivity outer) {
		activity = outer;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//一级
		case R.id.level1Row:
			// Level 1 always opens with no parent value view; every call passes the same prompt,
			// the tapped row, and the value view of its own level.
			activity.showUnitList(1, null, "请先选择上级菜单", v,activity.level1Value);
			break;
		//二级
		case R.id.level2Row:
			// When minUnitLevel equals this level, this level is the top of the chain, so it opens
			// as level 1 with no parent view. Otherwise the level above is passed as the parent.
			if (activity.minUnitLevel == 2) {
				activity.showUnitList(1, null, "请先选择上级菜单", v,activity.level2Value);
			} else {
				activity.showUnitList(2, activity.level1Value, "请先选择上级菜单",v,activity.level2Value);
			}
			break;
		// 教学单位
		case R.id.level3Row:
			// Example: with minUnitLevel 3, level3Row calls showUnitList(1, null, …) while
			// level4Row still calls showUnitList(4, level3Value, …), so the chain starts at level
			// 3.
			if (activity.minUnitLevel == 3) {
				activity.showUnitList(1, null, "请先选择上级菜单", v,activity.level3Value);
			} else {
				activity.showUnitList(3, activity.level2Value, "请先选择上级菜单",v,activity.level3Value);
			}
			break;
		// 年级
		case R.id.level4Row:
			if (activity.minUnitLevel == 4) {
				activity.showUnitList(1, null, "请先选择上级菜单", v,activity.level4Value);
			} else {
				activity.showUnitList(4, activity.level3Value, "请先选择上级菜单",v,activity.level4Value);
			}
			break;
		// 班级
		case R.id.level5Row:
			if (activity.minUnitLevel == 5) {
				activity.showUnitList(1, null, "请先选择上级菜单", v,activity.level5Value);
			} else {
				activity.showUnitList(5, activity.level4Value, "请先选择上级菜单",v,activity.level5Value);
			}
			break;
		// 教学单位搜索
		case R.id.roleRow:
			// The search requires the class level (level5Value) to be filled first.
			if (!CommonUtils.isBlank(activity.level5Value.getText().toString())) {
				ArrayList<Integer> classIds = new ArrayList<Integer>();
				// A class shown on screen is not enough: without any selected unit id a toast
				// appears and no request is sent.
				if (activity.selectedUnitIds == null || activity.selectedUnitIds.isEmpty()) {
					CommonUtils.showShortToast(activity.context,"该选择教学单位");
					return ;
				}
				// classStore.collectLeafUnits fills classIds from selectedUnitIds; an empty result
				// is reported as no students in the unit.
				activity.classStore.collectLeafUnits(activity.selectedUnitIds, classIds, 0);
				if (!classIds.isEmpty()) {
					// The collected class ids are sent as one comma list, e.g. 3 and 7 give "3,7".
					String cids =StringUtils.join(classIds, ",");
					activity.loadStudents(cids);
				} else {
					CommonUtils.showShortToast(activity.context,"该教学单位下没有学生");
				}
			} else {
				CommonUtils.showLongToast(activity.context,"请选择班级，再选择学生");
			}
			break;
		// 选中学生确认按钮
		case R.id.confirmButton:
			// With both grade and class empty nothing is chosen, so the selection and recipient
			// are cleared and the picker returns to screen 0.
			if (CommonUtils.isBlank(
					activity.level5Value.getText().toString())
					&& CommonUtils.isBlank(activity.level4Value.getText()
							.toString())
					) {
				activity.resetState();
				activity.studentValue.setText("");
				activity.studentValue.setTag(null);
				activity.slideLayout.snapToScreen(0, false);
				return;
			}
			
			// A non-null studentRecipientIds means individual students were picked, and they win over
			// the checked units.
			if(activity.studentRecipientIds!=null){
				activity.studentValue.setText(activity.checkedStudentNames);
				// Text and tag are set as a pair, so the shown names and the stored ids always
				// come from the same checked set.
				activity.studentValue.setTag(activity.checkedStudentIds);
			}else{
				activity.studentValue.setText(activity.checkedUnitNames);
				activity.studentValue.setTag(activity.checkedUnitIds);
			}
			
			activity.slideLayout.snapToScreen(0, false);
			break;
		// 清除选中
		case R.id.cancelButton:
			// Unlike the confirm path, cancel stays on the current screen; it only clears the
			// state and the recipient.
			activity.resetState();
			activity.studentValue.setText("");
			activity.studentValue.setTag(null);
			break;
		}
	}
}
