/*
 * Central click handler for the SMS compose screen, dispatching on the clicked view id. The
 * teacher and student rows open the picker panel on slide screen 1 and rewire the cancel and
 * confirm buttons, but refuse when the other recipient kind already has a value. The send button
 * validates content, signature and scheduled time, then either sends or asks for a captcha once
 * today's count reaches the teacher's limit. Other ids open the template and collection screens,
 * the signature list, the date dialog and voice input, or close and reset panels, all through
 * fields of the shared SendSMSActivity.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.SmsSignAdapter;
import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.component.DateStyle;
import com.telvorix.jxet.component.DateTimeSelectDialog;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class SendSmsClickListener implements View.OnClickListener {

	final SendSMSActivity activity;
	/**
	 * One Intent serves both the template and collection screens, and only its target class is set
	 * before each start.
	 */
	Intent intent;

	SendSmsClickListener(SendSMSActivity parentActivity) {
		this.activity = parentActivity;
		this.intent = new Intent();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacherRow:
			// Teachers and students are mutually exclusive recipients, so a non-empty student
			// field blocks opening the teacher picker.
			if (!StringUtils.isEmpty(activity.studentValue.getText().toString())) {

				CommonUtils.showShortToast(activity.context, "老师和学生不能同时发送");
				break;
			}

			// recipientIds is cleared each time either picker opens, so picks made before are
			// discarded.
			activity.recipientIds.clear();

			activity.initPanel();
			// Toolbar buttons are rewired for each panel: ToolbarClickListener here,
			// SendSmsStudentPickerListener for the student panel.
			activity.cancelButton.setOnClickListener(new ToolbarClickListener(
					activity));
			activity.confirmButton.setOnClickListener(new ToolbarClickListener(
					activity));

			activity.slideLayout.snapToScreen(1, false);
			activity.showTeacherLevels(activity.deptLevels);
			activity.titleView2.setText("只选择部门按部门群发，选择老师按个人单发");
			break;

		case R.id.studentRow:
			if (!StringUtils.isEmpty(activity.teacherValue.getText().toString())) {
				CommonUtils.showShortToast(activity.context, "老师和学生不能同时发送");
				break;
			}

			activity.recipientIds.clear();

			// A previous student selection string is dropped before the picker reopens.
			if (!CommonUtils.isBlank(activity.studentRecipientIds)) {
				activity.studentRecipientIds = null;
			}

			// When minUnitLevel is 5 and queryUnitsByParent returns exactly one unit, the single type-2 unit
			// is preselected, or failing that the single type-1 unit, and its students are loaded.
			if ((activity.minUnitLevel != null)) {
				if (activity.minUnitLevel == 5) {
					ArrayList<EduUnitBean> list = activity.classStore
							.queryUnitsByParent(null,
									Integer.valueOf(5),
									"1,2");
					if (list != null) {
						if (list.size() == 1) {
							// queryUnitsByCharge(2) is tried first, and the charge-1 query runs
							// only when that returns null or empty. In either branch, a result
							// with more than one unit preselects nothing.
							if (activity.classStore
									.queryUnitsByCharge(2) != null
									&& activity.classStore
											.queryUnitsByCharge(2).size() != 0) {
								List<EduUnitBean> list2 = activity.classStore
										.queryUnitsByCharge(2);
								if (list2.size() == 1) {
									for (EduUnitBean level : list2) {
					
										activity.minDeptId = level
												.getUnitId();
										activity.checkedUnitNames = level
												.getUnitName();
									}
									// Example: a single unit with id 42 sets minDeptId to 42 and
									// puts its parent's name in level4Value. Both checkedUnitIds
									// and level5Value's tag become "42" before students of unit 42
									// load.
									activity.selectedName = activity.classStore
											.queryParentUnitName(activity.minDeptId);
									activity.level4Value
											.setText(activity.selectedName);
									activity.checkedUnitIds = ""
											+ activity.minDeptId;
									activity.level5Value
											.setTag(activity.checkedUnitIds);
									activity.loadStudents(activity.checkedUnitIds);
								}
							} else if (activity.classStore
									.queryUnitsByCharge(1) != null
									&& activity.classStore
											.queryUnitsByCharge(1).size() != 0) {

								List<EduUnitBean> list1 = activity.classStore
										.queryUnitsByCharge(1);
								if (list1.size() == 1) {
									for (EduUnitBean level : list1) {
										activity.minDeptId = level
												.getUnitId();
										activity.checkedUnitNames = level
												.getUnitName();
									}
									activity.selectedName = activity.classStore
											.queryParentUnitName(activity.minDeptId);
									activity.level4Value
											.setText(activity.selectedName);
									activity.checkedUnitIds = ""
											+ activity.minDeptId;
									activity.level5Value
											.setTag(activity.checkedUnitIds);
									activity.loadStudents(activity.checkedUnitIds);
								}
							}
							// selectedUnitIds is rebuilt from checkedUnitIds on both paths.
							if (activity.selectedUnitIds != null
									&& !activity.selectedUnitIds
											.isEmpty()) {
								activity.selectedUnitIds.clear();
								activity.selectedUnitIds = CommonUtils
										.splitToIntList(
												activity.checkedUnitIds,
												",");
							} else {
								activity.selectedUnitIds = CommonUtils
										.splitToIntList(activity.checkedUnitIds,
												",");
							}

							activity.classIdsText = activity.checkedUnitIds;
						}

					}
				}

			}

			activity.initPanel();

			activity.cancelButton
					.setOnClickListener(new SendSmsStudentPickerListener(activity));
			activity.confirmButton
					.setOnClickListener(new SendSmsStudentPickerListener(activity));
			activity.slideLayout.snapToScreen(1, false);

			activity.showStudentLevels(activity.unitLevels);
			// Set after showStudentLevels, this shows checkedUnitNames, which the preselection
			// above may have just filled.
			activity.level5Value.setText(activity.checkedUnitNames);
			activity.titleView2.setText("只选择班级按班级群发，选择学生按个人单发");
			break;
		case R.id.btnSend:
			// && binds tighter than ||, so sending needs non-empty content together with either a
			// teacher or a student recipient.
			if (!StringUtils.isEmpty(activity.teacherValue.getText().toString())
					&& !StringUtils.isEmpty(activity.contentEdit.getText()
							.toString())
					|| (!StringUtils.isEmpty(activity.studentValue.getText()
							.toString()) && !StringUtils.isEmpty(activity.contentEdit
							.getText().toString()))) {
				// 发送前检测时间、内容等非法字符
				if (!StringUtils.isEmpty(activity.contentEdit.getText()
						.toString())) {
					int contentLength = activity.contentEdit.getText().toString()
							.length();
					String content = activity.contentEdit.getText().toString();
					// Content must pass isValidText and be at least 10 characters long. Length
					// counts UTF-16 chars, so nine Chinese characters give 9 and are rejected.
					if (StringUtils.isValidText(content)) {
						if (contentLength < 10) {
							CommonUtils.showShortToast(activity.context,
									"短信内容不能少于10个字");
							break;
						}
						// 签名不超过15个字
						if (!StringUtils.isEmpty(activity.signEdit.getText()
								.toString())) {
							int signLength = activity.signEdit.getText()
									.toString().length();
							String sign = activity.signEdit.getText()
									.toString();
							if (StringUtils.isValidText(sign)) {
								// A signature is optional. If given, it must pass isValidText and
								// be at most 15 characters, so 16 is rejected.
								if (signLength > 15) {
									CommonUtils.showShortToast(activity.context, "标题不能超过15个字");
									break;
								}
							} else {
								CommonUtils.showShortToast(activity.context, "非法字符");
								break;
							}

						}

						// 检验定时时间
						if (!StringUtils.isEmpty(activity.sendTimeValue
								.getText().toString())) {
							// Now is formatted and reparsed at second precision, which drops
							// milliseconds and matches the precision of the typed time.
							Date current = DateUtils.parseDate(DateUtils
									.formatDate(new Date(),
											"yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
							Date future = DateUtils.parseDate(activity.sendTimeValue
									.getText().toString(), "yyyy-MM-dd HH:mm:ss");
							// next is the upper bound from formatNextMonth. A time before now or
							// after next stops the send with a toast, while a time equal to now
							// passes.
							Date next = DateUtils.parseDate(
									DateUtils.formatNextMonth("yyyy-MM-dd HH:mm:ss"),
									"yyyy-MM-dd HH:mm:ss");
							int vsNow = future.compareTo(current);
							int vsNextMonth = future.compareTo(next);
							if (!StringUtils.isEmpty(activity.sendTimeValue
									.getText().toString())) {
								if (vsNow < 0) {
									CommonUtils.showShortToast(activity.context, "定时时间应大于当前时间");
									break;
								} else if (vsNextMonth > 0) {
									CommonUtils.showShortToast(activity.context, "定时时间应在一月以内");
									break;
								}
							}
							// A daily limit of 0 skips the captcha check. Otherwise today's stored
							// count for defaultType is compared: a missing count sends directly,
							// and a count at or above the limit (5 with limit 5) opens the captcha
							// dialog instead.
							final int todayNum = activity.loginTeacher.getSendCount();
							if (todayNum == 0) {
								activity.sendSms();
								return;
							}
							final String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
							Integer count = activity.sendCountStore.querySendCount(today, activity.defaultType);
							if (count == null) {
								activity.sendSms();
								return;
							}
							if (count >= todayNum) {
								// The captcha dialog gets false on this scheduled path and true on
								// the unscheduled path below.
								activity.showCaptchaDialog(activity.context, false);
							} else {
								activity.sendSms();
							}
							break;
						}

						// 未设定时时间
						final int todayNum = activity.loginTeacher.getSendCount();
						if (todayNum == 0) {
							activity.sendSms();
							return;
						}
						final String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
						Integer count = activity.sendCountStore.querySendCount(today, activity.defaultType);
						if (count == null) {
							activity.sendSms();
							return;
						}
						if (count >= todayNum) {
							activity.showCaptchaDialog(activity.context, true);
						} else {
							activity.sendSms();
						}
					} else {
						CommonUtils.showShortToast(activity.context, "非法字符");
					}
				}
			} else {
				CommonUtils.showShortToast(activity.context, "老师/学生/内容不能为空");
			}
			break;
		case R.id.contentSelectButton:
			intent.setClass(activity.context, SmsTempActivity.class);
			// The result returns under REQUEST_SMS_TEMP, and the slide-in animation is applied
			// right after the start.
			activity.startActivityForResult(intent, Constants.REQUEST_SMS_TEMP);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		case R.id.signSelectButton:
			// Without a loaded signature list, the panel is not opened and a toast asks for a
			// signature.
			if (activity.signList != null) {
				activity.contentLayout.removeAllViews();
				activity.slideLayout.snapToScreen(1, false);
				// listView is looked up in mainView only after inflateDetailPanel, which builds
				// the panel holding it.
				activity.inflateDetailPanel();
				activity.listView = (ListView) activity.mainView.findViewById(R.id.listView);
				SmsSignAdapter signAdapter = new SmsSignAdapter(
						activity.context, activity.signList);
				activity.listView.setAdapter(signAdapter);
				// A tap on a signature fills signEdit and slides back to screen 0.
				activity.listView
						.setOnItemClickListener(new SignItemClickListener(activity));
			} else {
				CommonUtils.showShortToast(activity.context, "署名列表为空，请输入署名！");
			}
			break;
		case R.id.titlebar_chose_sms_collect_btn:
			intent.setClass(activity.context, SmsCollectActivity.class);
			activity.startActivityForResult(intent, Constants.REQUEST_SMS_COLLECT);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.sendTimeButton:
			// 日期对话框
			activity.dateTimeDialog = new DateTimeSelectDialog(activity.context, DateStyle.DS_YYYY_MM_DD_HH_MM_SS);
			activity.dateTimeDialog.setDateText(activity.sendTimeValue.getText().toString());
			activity.dateTimeDialog.show();
			activity.dateTimeDialog.setListener(new DateSelectCallback(this));
			break;
		case R.id.btnCollect:
			if (!StringUtils.isEmpty(activity.contentEdit.getText().toString())) {
				activity.collectSms(activity.contentEdit.getText().toString());
			} else {
				CommonUtils.showShortToast(activity.context, "收藏短信内容不能为空！");
			}
			break;
		// Both back ids share removeDetailView. ToolbarClickListener points ques_person_back at
		// this handler.
		case R.id.backView:
		case R.id.ques_person_back:
			activity.removeDetailView();
			break;
		case R.id.ques_person_cancle:
			activity.resetState();
			break;
		case R.id.sms_voice_btn:
			// A new recognizer is created on every press. Its results reach SendSmsSpeechResultListener.
			activity.speechHelper = new cn.gardario.dialog.RecognizeDialog(activity.context,
					"YOUR_SPEECH_APP_KEY");
			// The engine is set statically on the recognizer class before the callback is attached
			// and the dialog is shown.
			cn.gardario.dialog.RecognizeDialog.setEngine("general");
			activity.speechHelper
					.setTextCallback(new SendSmsSpeechResultListener(this));
			activity.speechHelper.showDialog();
			break;
		default:
			break;
		}

	}
}
