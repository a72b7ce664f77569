/*
 * Handles the buttons on the screen that edits a timed SMS. Two buttons start the template and
 * favourites screens for a result. One opens speech recognition, whose text returns through
 * TimingSmsSpeechResultListener. One opens a date-time dialog, whose pick DateSelectedListener
 * writes into the send-time view. Save checks the send time and then the content before calling
 * saveSms, and the back_button id favourites the typed content rather than navigating.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.component.DateStyle;
import com.telvorix.jxet.component.DateTimeSelectDialog;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.Date;

final class TimingSmsClickListener implements View.OnClickListener {

	/**
	 * One Intent is reused for both startActivityForResult calls; setClass replaces its target on
	 * each click.
	 */
	Intent intent;
	final UpdataTimingSmsSendActivity activity;

	TimingSmsClickListener(UpdataTimingSmsSendActivity updataSmsSendActivity) {
		this.activity = updataSmsSendActivity;
		intent = new Intent();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
				case R.id.quick_button_1:
					intent.setClass(activity.context, SmsTempActivity.class);
					activity.startActivityForResult(intent, Constants.REQUEST_SMS_TEMP);
					activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
					break;
				case R.id.back_button:
					if(!StringUtils.isEmpty(activity.contentEdit.getText().toString())) {
						activity.favoriteSms(activity.contentEdit.getText().toString());
					} else {
						CommonUtils.showShortToast(activity.context, "收藏短信内容不能为空！");
					}
					break;
				case R.id.quick_button_2:
					intent.setClass(activity.context, SmsCollectActivity.class);
					activity.startActivityForResult(intent, Constants.REQUEST_SMS_COLLECT);
					activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
					break;
				case R.id.quick_button_3:
					// Each click builds a new RecognizeDialog and replaces the activity's
					// voiceHelper. The static setEngine call runs before the text callback is
					// attached.
					activity.voiceHelper = new cn.gardario.dialog.RecognizeDialog(activity.context, "YOUR_GARDARIO_APP_KEY");
					cn.gardario.dialog.RecognizeDialog.setEngine("general");
					activity.voiceHelper.setTextCallback(new TimingSmsSpeechResultListener(this));
					activity.voiceHelper.showDialog();
					break;
				case R.id.toolbar_layout:
					activity.dateDialog = new DateTimeSelectDialog(activity.context, DateStyle.DS_YYYY_MM_DD_HH_MM_SS);
					// The dialog opens on the current send-time text. The listener is set after
					// show, so it only receives picks made after that call.
					activity.dateDialog.setDateText(activity.sendTimeView.getText().toString());
					activity.dateDialog.show();
					activity.dateDialog.setListener(new DateSelectedListener(this));
					break;
				case R.id.save_button:
					// A failed time check has already shown its toast inside checkSendTime, so
					// save stops with no further message. The content check runs only once the
					// time passes.
					if(!checkSendTime(activity.sendTimeView.getText().toString())) {
						break;
					}
					if (!StringUtils.isEmpty(activity.contentEdit.getText().toString())) {
						activity.saveSms();
					} else {
						CommonUtils.showAlert(activity.context, "提示信息", "内容不能为空");
					}
					break;
			}
	}

	// An empty send time passes; otherwise it must lie between now and one month from now.
	private boolean checkSendTime(String time) {
		if (StringUtils.isEmpty(time)) {
			return true;
		}
		String timeFormat = "yyyy-MM-dd HH:mm:ss";
		// Formatting and reparsing drops milliseconds. For example, a clock reading of
		// 10:00:00.750 becomes 10:00:00, so a send time of 10:00:00 compares equal and passes.
		Date now = DateUtils.parseDate(DateUtils.formatDate(new Date(), timeFormat), timeFormat);
		Date sendTime = DateUtils.parseDate(time, timeFormat);
		// The upper bound comes from DateUtils.formatNextMonth in the same format. A send time
		// exactly equal to it passes, because only a positive comparison is rejected.
		Date nextMonth = DateUtils.parseDate(DateUtils.formatNextMonth(timeFormat), timeFormat);
		
		int afterNow = sendTime.compareTo(now);
		int afterNextMonth = sendTime.compareTo(nextMonth);

		// The checks read sendTimeView again instead of the time argument; save passes that same
		// text, so the two agree on this path.
		if (!StringUtils.isEmpty(activity.sendTimeView.getText().toString())) {
			if(afterNow < 0) {
				CommonUtils.showShortToast(activity.context, "定时时间应大于当前时间");
				return false;
			}
			if(afterNextMonth > 0) {
				CommonUtils.showShortToast(activity.context, "定时时间应在一月以内");
				return false;
			}
		}
		
		return true;
	}
	
}
