/*
 * Handles the exam query form: loading students or exam types for the chosen class, start and end
 * date pickers, opening and closing the filter panel, resetting the form, and the query button.
 * Tabs 1 to 5 hold class, student, exam type, start date and end date, and their tags carry the
 * ids. A query opens the class results screen when only a class is set, or the student results
 * screen when a student with an id is set. In both cases the date order is checked first.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.component.DateStyle;
import com.telvorix.jxet.component.DateTimeSelectDialog;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.Date;

final class QExamQueryClickListener implements View.OnClickListener {
	
	/**
	 * Package-visible so the start and end date listeners can write the picked date into the
	 * activity's tabs.
	 */
	final QExamActivity activity;

	QExamQueryClickListener(QExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent gotoExamList;
		// size counts how many of the two dates are filled in; the date order is compared only
		// when it reaches 2.
		Integer size = 0;
		Date startTime = null;
		Date endTime = null;
		switch(v.getId()){
		case R.id.secondRow:
			if(activity.tabTitle1.getTag()!=null){
				// The student list needs the class id from the first tab's tag, which the unit
				// picker's next button sets.
				QExamActivity.requestStudentList(activity,activity.tabTitle1.getTag().toString());
			}else{
				CommonUtils.showLongToast(activity.context, "请先选择班级");
			}
			break;
		case R.id.thirdRow:
			// This row checks the class name text, not its tag, before loading exam types.
			if(!StringUtils.isEmpty(activity.tabTitle1.getText().toString())){
				QExamActivity.requestExamTypes(activity);
			}else{
				CommonUtils.showLongToast(activity.context, "请选择班级");
			}
			break;
			case R.id.fourthRow:
				// 开始时间
				activity.dateDialog = new DateTimeSelectDialog(activity.context, DateStyle.DS_YYYY_MM_DD);
				// The dialog is prefilled with the current tab text so reopening it shows the date
				// chosen before.
				activity.dateDialog.setDateText(activity.tabTitle4.getText().toString());
				activity.dateDialog.show();
				// Tab 4 changes only when a date is selected in the dialog, so closing it without
				// picking leaves the old value.
				activity.dateDialog.setListener(new QExamStartDatePickListener(this));
				break;
			case R.id.fifthRow:
				// 结束时间
				activity.dateDialog = new DateTimeSelectDialog(activity.context, DateStyle.DS_YYYY_MM_DD);
				activity.dateDialog.setDateText(activity.tabTitle5.getText().toString());
				activity.dateDialog.show();
				activity.dateDialog.setListener(new QExamEndDatePickListener(this));
				break;
			case R.id.exitButton:
				// 关闭筛选面板
				activity.slideLayout.snapToScreen(0, false);
				break;
			case R.id.firstRow:
				// 展开筛选面板
				activity.slideLayout.snapToScreen(1, false);
				// The filter views are set up again each time the panel opens, and the third row
				// is made visible.
				activity.initFilterViews();
				activity.thirdRow.setVisibility(View.VISIBLE);
		        break;
			case R.id.queryButton:
				// 开启考试查询
				/**
				 * 逻辑说名
				 * 一、先判断班级
				 * 		对有班级有树状布局存在，则开启跳转逻辑
				 * 		对班级无树状布局存在，则判断是否有人员姓名存在
				 * 二、其次判断人员姓名是否存在
				 * 		对有人员姓名存在,则判断人员id是否为空
				 * 			如是，则忽略非法操作
				 * 			如否，则开启跳转
				 * 		对无人员姓名存在，则判断班级id是否存在
				 */
				if(!StringUtils.isEmpty(activity.tabTitle1.getText().toString())	// 班级名字
						&& activity.tabTitle1.getTag() != null
						&& StringUtils.isEmpty(activity.tabTitle2.getText().toString()) // 人员姓名
						&& activity.tabTitle2.getTag() == null){
					// This branch runs only with a class name and id and with the student tab
					// empty (no name, no tag). Each date is parsed only if its text is present.
					if(!StringUtils.isEmpty(activity.tabTitle4.getText().toString())){
						startTime = DateUtils.parseDate(activity.tabTitle4.getText().toString(), "yyyy-MM-dd");
						size++;
					}
					if(!StringUtils.isEmpty(activity.tabTitle5.getText().toString())){
						endTime = DateUtils.parseDate(activity.tabTitle5.getText().toString(), "yyyy-MM-dd");
						size++;
					}
					// compareTo below 0 means the end date is before the start. The same day for
					// both passes; an end one day before the start is rejected.
					if(size == 2 && endTime.compareTo(startTime) < 0 ){
						CommonUtils.showShortToast(activity.context,"开始时间应小于结束时间！");
					}else{
						gotoExamList = new Intent(activity.context, QExamClassActivity.class);
						// The tag is cast to Integer, so the first tab's tag must hold an Integer.
						gotoExamList.putExtra("unitId", activity.tabTitle1.getTag() != null?(Integer)activity.tabTitle1.getTag():null); // 班级外校ID
						gotoExamList.putExtra("examType", activity.tabTitle3.getTag() != null?(Integer)activity.tabTitle3.getTag():null);  // 考试类型
						gotoExamList.putExtra("examTypeName",activity.tabTitle3.getText().toString());
						// Dates are sent as the raw yyyy-MM-dd text, and as an empty string when
						// not chosen.
						gotoExamList.putExtra("endTime",activity.tabTitle5.getText().toString());  // 结束时间
						gotoExamList.putExtra("startTime",activity.tabTitle4.getText().toString());// 开始时间
						gotoExamList.putExtra("unitName",activity.tabTitle1.getText().toString()); // 校内班级外校名称
						activity.startActivity(gotoExamList);
						activity.overridePendingTransition(R.anim.open_main, R.anim.hold);
					}
				}else if(!StringUtils.isEmpty(activity.tabTitle2.getText().toString())
						&& activity.tabTitle2.getTag() != null){
					// Reached when the class-only test fails. A student name and id are both
					// required here, and the class is optional, so unitId may be null.
					if(!StringUtils.isEmpty(activity.tabTitle4.getText().toString())){
						startTime = DateUtils.parseDate(activity.tabTitle4.getText().toString(), "yyyy-MM-dd");
						size++;
					}
					if(!StringUtils.isEmpty(activity.tabTitle5.getText().toString())){
						endTime = DateUtils.parseDate(activity.tabTitle5.getText().toString(), "yyyy-MM-dd");
						size++;
					}
					if(size == 2 && endTime.compareTo(startTime) < 0 ){
						CommonUtils.showShortToast(activity.context,"开始时间应小于结束时间！");
					}else{
						gotoExamList = new Intent(activity.context, QExamStudentActivity.class);
						gotoExamList.putExtra("studentName", activity.tabTitle2.getText().toString());
						// The student id is sent as the string form of the second tab's tag.
						gotoExamList.putExtra("studentId", activity.tabTitle2.getTag() != null?String.valueOf(activity.tabTitle2.getTag()):null);
						gotoExamList.putExtra("unitName", activity.tabTitle1.getText().toString());
						gotoExamList.putExtra("unitId", activity.tabTitle1.getTag() != null?(Integer)activity.tabTitle1.getTag():null);
						gotoExamList.putExtra("examType", activity.tabTitle3.getTag() != null?(Integer)activity.tabTitle3.getTag():null);
						gotoExamList.putExtra("endTime",activity.tabTitle5.getText().toString());  // 结束时间
						gotoExamList.putExtra("startTime",activity.tabTitle4.getText().toString());// 开始时间
						activity.startActivity(gotoExamList);
						activity.overridePendingTransition(R.anim.open_main, R.anim.hold);
					}
				}else{					
					// Reached, for example, with a class name but no id, or with a student name
					// but no id.
					CommonUtils.showShortToast(activity.context,"请至少输入班级或学生进行考试查询！");
				}
				break;
			case R.id.searchButton:
				// 重置表单
				activity.tabTitle1.setTag(null);
				activity.tabTitle1.setText("");
				activity.tabTitle2.setText("");
				activity.tabTitle2.setTag(null);
				activity.tabTitle3.setText("");
				activity.tabTitle3.setTag(null);
				activity.tabTitle5.setText("");
				activity.tabTitle4.setText("");
				break;
			
		}
	}

}
