/*
 * Edits a scheduled SMS. The id, content and send time come in through intent extras and are shown
 * in the form. saveSms enqueues an update with the edited time and text. onTaskResult turns result
 * statuses for types 182 and 2213 into toasts, and a successful 2213 returns RESULT_OK and closes
 * the screen. Events carrying template or favorite content replace the text in the edit box.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.activity.text.LimitTextWatcher;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.component.DateTimeSelectDialog;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.HashMap;

public class UpdataTimingSmsSendActivity extends BaseBussActivity{
	private RelativeLayout toolbarLayout;
	private TextView countView;
	private Button quickButton1, quickButton2, quickButton3;
	private Button saveButton,favoriteButton;
	cn.gardario.dialog.RecognizeDialog voiceHelper;
	private Dialog progressDialog;
	DateTimeSelectDialog dateDialog;
	TextView sendTimeView;
	EditText contentEdit;

	/**
	 * Read with Bundle.getInt, so a missing "smsSendId" extra gives 0.
	 */
	private Integer smsSendId = null;
	private String content;
	private String sendTime;

	@Override
	public void initLayout() {
		super.initLayout();
		setContentView(R.layout.sms_updata_timing_layout);
		enableTitleBar();
		context = this;
		Intent intent = getIntent();
		// The launching intent must carry extras, because getExtras() returns null when there are
		// none.
		smsSendId = intent.getExtras().getInt("smsSendId");
		content = intent.getExtras().getString("content");
		sendTime = intent.getExtras().getString("sendTime");
	}

	@Override
	protected void onEvent(int eventId, Bundle eventParams) {
		super.onEvent(eventId, eventParams);

		switch (eventId) {
			case Constants.REQUEST_SMS_TEMP:
				// This local content hides the field of the same name, so the field still holds
				// the text the screen opened with.
				String content=null;
				if(eventParams != null){
					content=(String)eventParams.getSerializable("smsTempContent");
				}
				// When eventParams is null, content stays null and setText(null) clears the edit
				// box.
				contentEdit.setText(content);
				break;
			case Constants.REQUEST_SMS_COLLECT:
				 content=null;
				if(eventParams != null){
					content=(String)eventParams.getSerializable("smsCollectContent");
				}
				contentEdit.setText(content);
				break;
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		titleView.setText("编辑短信");
		toolbarLayout = (RelativeLayout)findViewById(R.id.toolbar_layout);

		sendTimeView = (TextView)findViewById(R.id.sms_send_time_textview);
		countView = (TextView)findViewById(R.id.content_input_count);
		contentEdit = (EditText)findViewById(R.id.content_input_edittext);
		contentEdit.addTextChangedListener(new LimitTextWatcher(countView, contentEdit, "/180"));

		quickButton1 = (Button)findViewById(R.id.quick_button_1);
		quickButton2 = (Button)findViewById(R.id.quick_button_2);
		quickButton3 = (Button)findViewById(R.id.quick_button_3);
		// The button bound to back_button is the one stored in favoriteButton.
		favoriteButton  = (Button)findViewById(R.id.back_button);
		// The extras read in initLayout are shown here, so initLayout must run first.
		sendTimeView.setText(sendTime);
		contentEdit.setText(content);
		saveButton = (Button)findViewById(R.id.save_button);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		favoriteButton.setOnClickListener(new TimingSmsClickListener(this));
		toolbarLayout.setOnClickListener(new TimingSmsClickListener(this));
		quickButton1.setOnClickListener(new TimingSmsClickListener(this));
		quickButton2.setOnClickListener(new TimingSmsClickListener(this));
		quickButton3.setOnClickListener(new TimingSmsClickListener(this));
		saveButton.setOnClickListener(new TimingSmsClickListener(this));
	}


	@Override
	public void initData() {
		super.initData();
		hideLoading();
	}

	@Override
	public void onTaskResult(Object... params) {
		int taskType = (Integer) params[0];
		// An empty message means no toast, as for TH_EMPTY or any status not listed below.
		String message = "";
		switch (taskType) {
			case 182:
				hideLoading();
				int status = (Integer) params[1];
				switch (status) {
					case Constants.TH_SUCC:
						message = "收藏成功";
						break;
					case Constants.TH_FAILD:
						message = "收藏失败";
						break;
					case Constants.TH_INTERFACE_FAILED:
						message = "接口响应失败";
						break;
				}
				break;

			case 2213:
				CommonUtils.dismissDialog(progressDialog);
				int status1 = (Integer) params[1];
				switch (status1) {
					case Constants.TH_SUCC:
						message = "保存成功";
						// The caller gets RESULT_OK with an empty intent. The success toast is
						// still queued below after finish().
						setResult(RESULT_OK, new Intent());
						this.finish();
						this.overridePendingTransition(R.anim.send_to_me_in, R.anim.send_to_me_out);
						break;
					case Constants.TH_FAILD:
						message = "保存失败";
						break;
					case Constants.TH_INTERFACE_FAILED:
						message = "接口响应失败";
						break;
				}
				break;
		}
		// Non-empty messages also call hideLoading again, covering the indicator that favoriteSms
		// shows.
		if (!StringUtils.isEmpty(message)) {
			hideLoading();
			CommonUtils.showShortToast(context, message);
		}
	}

	/**
	 * Shows the loading indicator before queuing the request; hideLoading in onTaskResult clears
	 * it.
	 */
	public void favoriteSms(String content) {
		showLoading();
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("content", content);
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_COLLECT_SAVE_TOW, params));
	}

	/**
	 * The send time is read from sendTimeView's text, so the value sent is whatever that view
	 * currently shows. The credential keys here, "loginName" and "passWord", differ from those
	 * used in favoriteSms. The progress dialog is dismissed in the 2213 branch of onTaskResult.
	 */
	public void saveSms() {
		progressDialog = CommonUtils.createLoadingDialog(context, "正在保存请稍后...");
		progressDialog.show();
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("loginName", loginTeacher.getvLoginNo());
		params.put("passWord", loginTeacher.getvLoginPwd());
		params.put("smsSendId",smsSendId);
		params.put("sendTime", sendTimeView.getText().toString());
		params.put("content", contentEdit.getText().toString());
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_SENDSETTIME_LIST_UPDATA,params));
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "UpdataTimingSmsSendActivity");
	}


	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "UpdataTimingSmsSendActivity");
	}

}
