/*
 * Collects a user's feedback text, contact email and a chosen module, and submits them as a
 * background task. The module list is read from the local database and shown in a panel inflated
 * into the page, with each row checkable. The four clickable controls all hand off to
 * FeedBackClickListener, and row taps go to FeedBackModuleItemClickListener. submitFeedback packs
 * the login, device details and form values into a map and enqueues a TT_USER_BACK task. Replies
 * arrive in onTaskResult, which closes the loading dialog and shows a toast for the status.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.os.Build;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.CheckableModuleAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.activity.text.LimitTextWatcher;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.UserModuleData;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.component.SlideLayout;
import com.telvorix.jxet.dao.ModuleDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <b>描述</b>：用户反馈界面类
 * <p>
 * <b>功能</b>：
 * <ol>
 * <li>模块分类选择</li>
 * <li>内容输入</li>
 * <li>联系方式填写</li>
 * </ol>
 * <b>用法</b>：
 * <ol>
 * <li>启动界面填写反馈</li>
 * <li>用户提交，显示结果</li>
 * </ol>
 */
public class FeedBackActivity extends BaseBussActivity {
	/**
	 * Left package-private, unlike the other views, so the listener classes in this package can
	 * read the form values and the selected module's tag.
	 */
	EditText emailEdit;
	EditText contentEdit;
	private Button voiceButton,resetButton;
	private TextView countText;
	private ListView moduleList;
	private RelativeLayout categoryLayout;
	TextView moduleText;
	private Button submitButton;

	/**
	 * 模块数据库操作类实例
	 */
	private ModuleDao dataLoader;
	/**
	 * Backed by the same modules list read in initViews, so row positions match list indexes.
	 */
	private CheckableModuleAdapter moduleAdapter;
	
	private ArrayList<UserModuleData> modules = null;
	/**
	 * loadingDialog is never assigned in this class. onTaskResult dismisses whatever dialog is
	 * stored here by the time the reply arrives.
	 */
	cn.gardario.dialog.RecognizeDialog speechHelper;
	Dialog loadingDialog;
		  	
       
	@Override
	public final void initWindow() {
		super.initWindow();
		setContentView(R.layout.activity_feedback);
		enableTitleBar();
		activity = this;
		// Created here because initViews queries it straight away, so initWindow must run before
		// initViews.
		dataLoader = new ModuleDao(activity);
	}
	@Override
	public final void initViews() {
		super.initViews();
		// Read synchronously from the local database before the adapter is built. The adapter
		// therefore starts with the full module set rather than loading it later.
		modules = dataLoader.queryAllModules();
		titleView.setText("用户反馈");
		emailEdit=(EditText) findViewById(R.id.email);
		contentEdit=(EditText) findViewById(R.id.content);
		voiceButton=(Button) findViewById(R.id.button_one);
		resetButton=(Button) findViewById(R.id.button_two);
		countText=(TextView) findViewById(R.id.count);
		categoryLayout=(RelativeLayout) findViewById(R.id.category);
		moduleText=(TextView) findViewById(R.id.module);
		submitButton=(Button) findViewById(R.id.submit);
		
		// These inherited containers are bound first. The module list is then found in mainView
		// after inflating view_list, not in the activity's own layout.
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        slideLayout = (SlideLayout) findViewById(R.id.slide_layout_content);

        inflateContent(R.layout.view_list);
        moduleList = (ListView) mainView.findViewById(R.id.list_view);
        moduleAdapter = new CheckableModuleAdapter(activity, modules);
        moduleList.setAdapter(moduleAdapter);
        moduleList.setOnItemClickListener(new FeedBackModuleItemClickListener(this));
	}

	@Override
	public final void initValues() {
		super.initValues();
	}

	@Override
	public final void initListeners() {
		super.initListeners();
		// The reset, voice, category and submit controls each get their own FeedBackClickListener
		// wrapping this activity.
		resetButton.setOnClickListener(new FeedBackClickListener(this));
		voiceButton.setOnClickListener(new FeedBackClickListener(this));
		// Updates countText as the content changes, using the "/180" suffix as the limit label.
		contentEdit.addTextChangedListener(new LimitTextWatcher(countText, contentEdit, "/180"));
		categoryLayout.setOnClickListener(new FeedBackClickListener(this));
		submitButton.setOnClickListener(new FeedBackClickListener(this));
	}

	@Override
	public final void loadData() {
		super.loadData();
		hideLoading();
	}

	@Override
	public final void onTaskResult(Object... args) {
		super.onTaskResult(args);
		// args[0] is the result code. Only 1501 is handled here, with args[1] as the status; every
		// other code is ignored.
		int what = (Integer) args[0];
        switch (what) {
            case 1501 :
                // Dismissed before the status switch, so the dialog closes even for status codes
                // that show no toast.
                CommonUtils.dismissDialog(loadingDialog);
            	switch ((Integer) args[1]) { // status
				case 10000 :
					CommonUtils.showShortToast(activity, "反馈成功");
					break;
				case 10001 :
				    CommonUtils.showShortToast(activity, "反馈失败");
					break;
				case 10003 :
					CommonUtils.showShortToast(activity, "接口响应失败");
					break;
				default :
					break;
				}
                break;
            default :
                break;
        }
    }

	/**
	 * Builds the request map from the login account, device model, OS release, app version and the
	 * three form fields.
	 */
	public final void submitFeedback(){
		HashMap<Object, Object> params = new HashMap<Object, Object>();

		params.put("username", loginTeacher.getvLoginNo()); // 登录账号
		params.put("password", loginTeacher.getvLoginPwd()); // 登录密码

		// If the device model lookup throws, the key is left out and the feedback is still sent.
		try{
			params.put("phoneModel", CommonUtils.getDeviceModel());
		} catch (Exception e){
			e.printStackTrace();
		}
		params.put("osVersion", Build.VERSION.RELEASE);
		params.put("appVersion", CommonUtils.getVersionName(activity));
		
		params.put("content", contentEdit.getText().toString());
		params.put("email", emailEdit.getText().toString());
		// Precondition: a module must have been chosen, so moduleText carries a tag whose string
		// form is sent as moduleId.
		params.put("moduleId", moduleText.getTag().toString());
		
        // The map is handed to TaskService rather than sent here, so this method returns before
        // any reply arrives.
        TaskService.enqueueTask(new Task(TaskType.TT_USER_BACK, params));
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "FeedBackActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "FeedBackActivity");
	}

}
