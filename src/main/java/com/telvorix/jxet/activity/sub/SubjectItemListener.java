/*
 * Applies the tapped subject to SendWorkActivity. It stores the subject's id and name, shows the
 * name, closes the popup, fills in a default title and content, and then slides back to the main
 * screen.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.SubjectData;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;

import java.util.Date;

final class SubjectItemListener implements android.widget.AdapterView.OnItemClickListener {

	final SendWorkActivity activity;
	SubjectItemListener(SendWorkActivity work) {
		this.activity=work;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SubjectData subjectData = (SubjectData) parent
				.getItemAtPosition(position);
		activity.subjectId = subjectData.getSubjectId();
		activity.subjectName = subjectData.getSubjectName();
		// 确认选择后科目置上
		activity.subjectView.setText(activity.subjectName);
		// 关闭弹出层
		activity.removePopupView();

		// A date already set by the time dialog is kept; otherwise today's date is used.
		activity.sendDateText = CommonUtils
				.isBlank(activity.sendDateText) ? DateUtils
				.formatDate(new Date(),
						"yyyy-MM-dd")
				: activity.sendDateText;
		// The ten date characters plus two for 作业 leave three for the subject name before the
		// title passes the 15-character limit checked when sending.
		activity.titleInput
				.setText(activity.sendDateText
						+ activity.subjectName + "作业");
		activity.contentInput.setText("家长您好！今天的"
				+ activity.subjectName + "作业如下：");
		// 关闭右侧页面
		activity.slideLayout.snapToScreen(0, false);
	}

}
