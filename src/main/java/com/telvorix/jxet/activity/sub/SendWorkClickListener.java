/*
 * Routes each click on the homework sending screen to SendWorkActivity by view id. The routes
 * cover opening and closing the sliding panels, picking units level by level, confirming or
 * clearing students, choosing a subject, a send time or voice input, and sending. Picking a unit
 * level blanks the labels of all deeper levels. Sending needs a non-blank receiver, subject, title
 * and content, a title of at most 15 characters, and, if a time is set, a time from now up to one
 * month ahead. A daily limit then applies: when the teacher's send count is nonzero and today's
 * recorded count for sendType has reached it, a captcha dialog must be passed before sendWork
 * runs.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.component.DateStyle;
import com.telvorix.jxet.component.DateTimeSelectDialog;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;

import java.util.Date;

final class SendWorkClickListener implements View.OnClickListener {

	/** 外部类对象 */
	final SendWorkActivity activity;

	SendWorkClickListener(SendWorkActivity outer) {
		activity = outer;
	}

	@Override
	public final void onClick(View v) {
		int btnId = v.getId();
		switch (btnId) {

		// 打开右层页面
		case R.id.class_row:
		case R.id.class_button:
			// Screen 1 is the right-hand panel, and the popup is removed so it does not stay over
			// it.
			activity.slideLayout.snapToScreen(1, false);
			activity.removePopupView();
			break;
		/** 关闭右层的详细页面按钮 */
		case R.id.closebtn:
			activity.removeDetailView();
			break;

		// 一级
		case R.id.campus_layout:

			// Level 1 opens with no parent view, and all four lower labels are cleared afterwards.
			activity.showUnitSelect(1, null, "请先选择上级菜单", v);

			if (activity.collegeValue.getText().toString().length() != 0
					|| activity.departmentValue.getText().toString()
							.length() != 0
					|| activity.gradeValue.getText().toString().length() != 0
					|| activity.classValue.getText().toString().length() != 0) {
				activity.collegeValue.setText("");
				activity.departmentValue.setText("");
				activity.gradeValue.setText("");
				activity.classValue.setText("");
			}

			break;
		// 二级
		case R.id.college_layout:
			// When minLevel is 2, this row opens as level 1 with no parent; otherwise it opens
			// level 2 under campusValue. Levels 3 to 5 below follow the same pattern.
			if (activity.minLevel == 2) {
				activity.showUnitSelect(1, null, "请先选择上级菜单", v);
			} else {
				activity.showUnitSelect(2, activity.campusValue,
						"请先选择上级菜单", v);
			}

			if (activity.departmentValue.getText().toString().length() != 0
					|| activity.gradeValue.getText().toString().length() != 0
					|| activity.classValue.getText().toString().length() != 0) {
				activity.departmentValue.setText("");
				activity.gradeValue.setText("");
				activity.classValue.setText("");
			}

			break;

		// 教学单位
		case R.id.department_layout:
			if (activity.minLevel == 3) {
				activity.showUnitSelect(1, null, "请先选择上级菜单", v);
			} else {
				activity.showUnitSelect(3, activity.collegeValue,
						"请先选择上级菜单", v);
			}
			if (activity.gradeValue.getText().toString().length() != 0
					|| activity.classValue.getText().toString().length() != 0) {
				activity.gradeValue.setText("");
				activity.classValue.setText("");
			}
			break;
		// 年级
		case R.id.grade_layout:
			if (activity.minLevel == 4) {
				activity.showUnitSelect(1, null, "请先选择上级菜单", v);
			} else {
				activity.showUnitSelect(4, activity.departmentValue,
						"请先选择上级菜单", v);
			}
			if (activity.classValue.getText().toString().length() != 0) {
				activity.classValue.setText("");
			}
			break;
		// 班级
		case R.id.class_layout:
			if (activity.minLevel == 5) {
				activity.showUnitSelect(1, null, "请先选择上级菜单", v);
			} else {
				activity.showUnitSelect(5, activity.gradeValue, "请先选择上级菜单",
						v);
			}
			break;
		// 清除选中
		case R.id.clearstudent_button:

			// Both the visible labels and the id state are reset, so a later confirm leaves the
			// receiver empty because classValue is now "".
			activity.selectedIntIds.clear();
			activity.receiverView.setText("");
			activity.classValue.setText("");
			activity.studentSelected.setText("");
			activity.selectedStudentIds = null;
			if (activity.selectedUnitIds != null) {
				activity.selectedUnitIds.clear();
			}

			break;
		// 选中学生确认按钮
		case R.id.addstudent_button:
			// Students take priority when both their label and ids are set. Otherwise the receiver
			// is the selected unit names, or empty when no class is shown.
			if (!CommonUtils.isBlank(activity.studentSelected
					.getText().toString())
					&& !CommonUtils
							.isBlank(activity.selectedStudentIds)) {
				activity.receiverView.setText(activity.studentSelected
						.getText());
			} else {
				if (activity.classValue.getText().toString().equals("")) {
					activity.receiverView.setText("");
				} else {
					activity.receiverView
							.setText(activity.selectedUnitNamesText);
				}
			}
			activity.slideLayout.snapToScreen(0, false);
			break;
		// 选择科目需要的布局
		case R.id.closebtn_left:
			activity.slideLayout.snapToScreen(0, false);
			activity.removePopupView();
			break;
		// 科目选择
		case R.id.subject_row:
		case R.id.subject_button:
			activity.showSubjectList();
			activity.slideLayout.snapToScreen(1, false);
			break;
		// 发送按钮
		case R.id.tool_right:
			boolean isSend = !CommonUtils
					.isBlank(activity.receiverView.getText().toString())
					&& !CommonUtils
							.isBlank(activity.subjectView.getText().toString())
					&& !CommonUtils
							.isBlank(activity.titleInput.getText().toString())
					&& !CommonUtils
							.isBlank(activity.contentInput.getText()
									.toString());
			if (isSend) {
				int titleLength = activity.titleInput.getText().toString()
						.length(); // 标题长度
				// length counts chars, so each Chinese character counts as one; a 16-character
				// title gets the toast below.
				if (CommonUtils.isBlank(activity.titleInput
						.getText().toString())
						|| titleLength <= 15) {
					if (!CommonUtils
							.isBlank(activity.sendTimeView.getText().toString())) {
						// now is formatted and parsed with the same pattern, which drops
						// milliseconds so it compares with sendDate at second precision.
						Date now = DateUtils
								.parseDate(DateUtils.formatDate(new Date(),
										"yyyy-MM-dd HH:mm:ss"),
										"yyyy-MM-dd HH:mm:ss");
						Date sendDate = DateUtils.parseDate(
								activity.sendTimeView.getText().toString(),
								"yyyy-MM-dd HH:mm:ss");
						// formatNextMonth gives the one-month limit in the same pattern, and any
						// send time after it is rejected.
						Date nextMonthDate = DateUtils.parseDate(DateUtils
								.formatNextMonth("yyyy-MM-dd HH:mm:ss"),
								"yyyy-MM-dd HH:mm:ss");
						// A time equal to now gives 0 and passes; only strictly earlier times are
						// rejected.
						int afterNow = sendDate.compareTo(now); // --大于0发送时间晚于当前时间
						int beforeOneMonth = sendDate
								.compareTo(nextMonthDate);// --
															// 大于0不符合要求，发送时间超过1个月
						// 定时时间不为空
						if (!CommonUtils.isBlank((activity.sendTimeView
								.getText().toString()))) {
							if (afterNow < 0) {
								// 定时时间太小
								CommonUtils.showShortToast(activity.context,
										"定时时间应大于当前时间");
							} else if (beforeOneMonth > 0) {
								// 定时时间不在一月内
								CommonUtils.showShortToast(activity.context,
										"定时时间应在一月以内");
							} else {
								// //定时发送并且时间正确
								if (activity.loginTeacher.getSendCount() == 0) {
									activity.sendWork();
								} else {
									Integer sendCount = activity.recordDao
											.querySendCount(DateUtils
													.formatDate(new Date(),
															"yyyy-MM-dd"),
													activity.sendType);
									// A null count for today skips the captcha. With a limit of 5,
									// a count of 5 shows the captcha dialog, while a count of 4
									// sends directly.
									if (null==sendCount) {
										activity.sendWork();
									}
	
									else if (sendCount >= activity.loginTeacher
											.getSendCount()) {
										activity.showCaptchaDialog(activity.context);
									} else {
										activity.sendWork();
									}
								}
							}
						} else {
							if (activity.loginTeacher.getSendCount() == 0) {
								activity.sendWork();
							} else {
								Integer sendCount = activity.recordDao
										.querySendCount(DateUtils.formatDate(
												new Date(), "yyyy-MM-dd"),
												activity.sendType);
								if (null==sendCount) {
									activity.sendWork();
								}

								else if (sendCount >= activity.loginTeacher
										.getSendCount()) {
									activity.showCaptchaDialog(activity.context);
								} else {
									activity.sendWork();
								}
							}
						}
					} else {
						// Without a send time there is no time check, only the same daily-limit
						// check.
						if (activity.loginTeacher.getSendCount() == 0) {
							activity.sendWork();
						} else {
							Integer sendCount = activity.recordDao
									.querySendCount(DateUtils.formatDate(
											new Date(), "yyyy-MM-dd"),
											activity.sendType);
							if (null==sendCount) {
								activity.sendWork();
							}

							else if (sendCount >= activity.loginTeacher
									.getSendCount()) {
								activity.showCaptchaDialog(activity.context);
							} else {
								activity.sendWork();
							}
						}
					}
				} else {
					CommonUtils.showShortToast(activity.context,
							"标题不能超过15个字");
				}
			} else {
				CommonUtils.showShortToast(activity.context,
						"班级/科目/标题/内容不能为空");
			}
			break;
		// 定时时间选择
		case R.id.time_row:
		case R.id.time_button:

			// A new dialog is built on each tap and preset to the current send time text.
			activity.dateComponent = new DateTimeSelectDialog(
					activity.context,
					DateStyle.DS_YYYY_MM_DD_HH_MM_SS);
			// 默认设置时间
			activity.dateComponent.setDateText(activity.sendTimeView
					.getText().toString());
			activity.dateComponent.show();
			// The listener is attached after show(). DateSelectListener then writes the chosen
			// time and rebuilds the title.
			activity.dateComponent
					.setListener(new DateSelectListener(this));
			break;
		// 语音输入
		case R.id.title_button:
			// A new helper is built on every tap; text delivered to SendWorkSpeechResultListener is
			// appended to the content.
			activity.voiceHelper = new cn.gardario.dialog.RecognizeDialog(activity.context, "YOUR_APP_KEY");
			activity.voiceHelper.setEngine("general"); // 语音识别模式
			activity.voiceHelper.setTextCallback(new SendWorkSpeechResultListener(this));
			activity.voiceHelper.showDialog();
			break;
		}
	}
}
