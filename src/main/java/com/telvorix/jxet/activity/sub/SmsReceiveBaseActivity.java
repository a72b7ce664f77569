/*
 * Lists the receive records for one sent SMS, picked by the SendId extra read from the launching
 * Intent. requestReceives enqueues a TT_SMS_RECEIVE_BASE_QUERY task with the login, the page and
 * that id. Results arrive in onTaskResult under code 231 and go to showReceives, which creates,
 * replaces or appends adapter rows depending on pageIndex. A header button above the rows passes
 * its clicks to SmsReceiveHelpClickListener.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.SmsReceiveAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.SmsReceiveBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短信接收详情
 *
 */
public class SmsReceiveBaseActivity extends BaseBussListActivity {
	private SmsReceiveAdapter adapter;

	/** 页码 */
	private int pageIndex = 0;
	/**
	 * Set once in initLayout and sent with every request as smsSendId.
	 */
	private Integer sendId = null;
	Button statusButton = null;
	
	/** 页面之间的数据传递 */
	private Intent intent = null;

	/**
	 * Follows the same ten-per-page rule as the other lists: page 0 creates or refills the
	 * adapter, and later pages append. A page shorter than 10 disables further paging, so page 1
	 * returning 4 rows appends them and toasts that loading is done.
	 */
	private void showReceives(ArrayList<SmsReceiveBean> receives) {
		if (pageIndex == 0) {
			if(receives != null && receives.size() > 0){
				hideLoading();
				pullDownList.finishRefresh();
				if (adapter == null) {
					adapter = new SmsReceiveAdapter(context, receives);
					listView.setAdapter(adapter);
				} else {
					adapter.clearItems();
					adapter.addItems(receives);
				}
				if (receives.size() >= 10) {
					enablePullDown(false);
				} else {
					disablePullDown(false);
				}
			}else{
				// A null or empty first page shows the network retry prompt, the same text a
				// failed request gets.
				showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(0));
			}
		} else {
			if(receives != null && receives.size() > 0){
				if(receives.size() >= 10){
					enablePullDown(true);
				}else{
					CommonUtils.showShortToast(context, "数据加载完毕");
					disablePullDown(true);
				}
				adapter.addItems(receives);
			}else{
				CommonUtils.showShortToast(context, "数据加载完毕");
				disablePullDown(true);
			}
		}
	}

	/*
	 * 执行网络请求
	 */
	private void requestReceives() {
		// Sends the login, the current page, a fixed limit of 10 and sendId. onTaskResult handles
		// the reply only under code 231.
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("page", pageIndex);
		params.put("limit", 10);
		params.put("smsSendId", sendId);
		// 231: 短信接收列表
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_RECEIVE_BASE_QUERY,params));
	}

	@Override
	public void initLayout() {
		super.initLayout();
		enableTitleBar();
		context = this;
		// The launching Intent must carry extras. getInt yields 0 when SendId is absent, and that
		// 0 is then sent as the id.
		intent = getIntent();
		Bundle extras = intent.getExtras();
		sendId = extras.getInt("SendId");
	}

	@Override
	public void onTaskResult(Object... params) {
		Integer what = (Integer) params[0];
		int targetCode = 0;
		switch (what) {
		case 231:// 接收列表
			targetCode = (Integer) params[1];
			// params[2] is cast unchecked to the receive list, while params[0] and params[1] are
			// the task and result codes.
			ArrayList<SmsReceiveBean> receivesList = (ArrayList<SmsReceiveBean>) params[2];
			switch (targetCode) {
			case Constants.TH_SUCC:// 请求成功
			case Constants.TH_EMPTY:
				showReceives(receivesList);
				break;
			case Constants.TH_FAILD:// 网络错误
				showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
				break;
			case Constants.TH_INTERFACE_FAILED:// 接口响应失败
				showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		titleView.setText("接收详情");
		
		// 列表头部的接收状态说明按钮
		Button upButton = new Button(this);
		upButton.setText("用户接收状态说明");
		upButton.setTextColor(Color.BLACK);
		upButton.setTextSize(20);
		upButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_select_bg));
		upButton.setOnClickListener(new SmsReceiveHelpClickListener(this));
		// As a header view, the button takes row 0 ahead of the adapter rows.
		listView.addHeaderView(upButton);
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
	}

	@Override
	public void initListeners() {
		super.initListeners();
	}

	@Override
	public void initData() {
		super.initData();
		// 初始化列表数据
		requestReceives();
	}

	@Override
	protected void onReloadData() {
		super.onReloadData();
		// Reloading restarts at page 0, so the rows are replaced.
		pageIndex = 0;
		requestReceives();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Moves to the next page, so the result is appended.
		pageIndex++;
		requestReceives();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// Resets to page 0, so the result replaces the current rows.
		pageIndex = 0;
		requestReceives();
	}
	
    @Override
    public void onPause() {
        super.onPause();
        com.baidu.mobstat.d.b(this, "SmsReceiveBaseActivity");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        com.baidu.mobstat.d.a(this, "SmsReceiveBaseActivity");
    }

}
