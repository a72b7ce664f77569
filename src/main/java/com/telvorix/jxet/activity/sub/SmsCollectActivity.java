/*
 * Shows the teacher's saved SMS collection as a list fetched ten items per request. Pull gestures
 * and lifecycle hooks set pageIndex and call requestCollects, which enqueues task 191 with the
 * login's credentials. The reply arrives later in onTaskResult, which passes the list to
 * showCollects. showCollects creates the adapter on the first non-empty page 0, then either
 * replaces its rows (page 0) or appends to them (later pages). A task 192 result closes the
 * adapter's progress dialog and, on success, reloads from page 0.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.activity.adapter.SmsCollectAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.SmsCollectBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短信收藏夹
 */
public class SmsCollectActivity extends BaseBussListActivity {

	/**
	 * Created lazily by showCollects on the first non-empty page-0 result and reused afterwards,
	 * so later pages and item clicks use the same instance.
	 */
	private SmsCollectAdapter adapter;
	
	/** 页码 */
	private int pageIndex = 0;
	
	/**
	 * Holds the list from the most recent task 191 result and is overwritten on each one.
	 */
	ArrayList<SmsCollectBean> collects;
	
	/**
	 * Chooses between replacing and appending by pageIndex, not by the response. With a limit of
	 * 10, a full page keeps paging on and a shorter one turns it off: page 2 returning 7 rows
	 * appends them, toasts that all data is loaded and disables the pull gesture.
	 */
	private void showCollects(ArrayList<SmsCollectBean> collects) {
		if (pageIndex == 0) {//加载最新数据
			if(collects != null && collects.size() > 0){
				hideLoading();
				pullDownList.finishRefresh();
				if (adapter == null) {
					adapter = new SmsCollectAdapter(context, collects, loginTeacher.getvTeacherName(), loginTeacher);
					listView.setAdapter(adapter);
				} else {
					adapter.clearItems();
					adapter.addItems(collects);
				}
				// 检测数据加载完毕
				if (collects.size() >= 10) {
					enablePullDown(false);
				} else {
					disablePullDown(false);
				}
			}else{
				// A null or empty first page shows the empty-state action button instead of the
				// list.
				showLoading();
				showActionButton("暂无数据！", IconMapper.getIconResId(0));
			}
		} else {
			if(collects != null && collects.size() > 0){
				if(collects.size() >= 10){
					enablePullDown(true);
				}else{
					CommonUtils.showShortToast(context, "数据加载完毕");
					disablePullDown(true);
				}
				adapter.addItems(collects);
			}else{
				// An empty later page only toasts and disables paging, and the rows already shown
				// stay.
				CommonUtils.showShortToast(context, "数据加载完毕");
				disablePullDown(true);
			}
		}
	}
	

	/*
	 * 执行网络请求
	 */
	private void requestCollects() {
		// Each request sends the login name, password, teacher id, the current pageIndex and a
		// fixed page size of 10, and the reply comes back under code 191.
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("userId", loginTeacher.getiTeacherId());
		params.put("page", pageIndex);
		params.put("limit", 10);
		// 191: 短信收藏列表
		TaskService.enqueueTask(new Task(
				191, params));
	}

	@Override
	public void initLayout() {
		super.initLayout();
		enableTitleBar();
		context = this;
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		super.onListItemClick(parent, view, position, id);
		// position is one ahead of the adapter index, so the row at position 1 maps to item 0.
		SmsCollectBean clickCollect = (SmsCollectBean) adapter.getItem(position - 1);
		int selectedId = adapter.getSelectedId();
		int collectId = clickCollect.getCollectId();
		// Clicking the selected row again clears the selection to -1, and clicking another row
		// moves the selection there. notifyDataSetChanged then redraws the list.
		if (selectedId == collectId) {
			adapter.setSelectedId(-1);
		} else {
			adapter.setSelectedId(collectId);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onTaskResult(Object... params) {
		// params holds the task code, then the result code, then the payload, and these casts
		// assume that layout.
		Integer what = (Integer) params[0];
		int targetCode = 0;
		switch (what) {
		case 191:// 收藏列表
			targetCode = (Integer) params[1];
			collects = (ArrayList<SmsCollectBean>) params[2];
			switch (targetCode) {
			case Constants.TH_SUCC:// 请求成功
			// TH_EMPTY also goes through showCollects, so its empty-list branches handle an empty
			// result.
			case Constants.TH_EMPTY:
				showCollects(collects);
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
		case 192:// 删除
			targetCode = (Integer) params[1];
			// The delete result first closes the progress dialog held by the adapter, whatever the
			// outcome.
			adapter.getProgressDialog().dismiss();
			String message = null;
			switch(targetCode){
			case Constants.TH_SUCC:
				message = "删除成功！";
				
				// After a successful delete the list restarts from page 0, so showCollects
				// replaces the rows instead of appending.
				pageIndex = 0;
				requestCollects();
				break;
			case Constants.TH_FAILD:
				message = "删除失败！";
				break;
			case Constants.TH_INTERFACE_FAILED:
				message = "接口响应失败！";
				break;
			}
			// Result codes other than the three listed leave message null and reach this check.
			if(!CommonUtils.isBlank(message)){
				CommonUtils.showLongToast(context, message);
			}
			break;
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		titleView.setText("短信收藏夹");
	}

	@Override
	public void initListeners() {
		super.initListeners();
	}

	@Override
	public void initData() {
		super.initData();
		// 初始化列表数据
		showLoading();
		requestCollects();

	}

	@Override
	protected void onReloadData() {
		super.onReloadData();
		// Reloading always restarts at page 0.
		pageIndex = 0;
		requestCollects();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Advances to the next page, so the result takes the append branch of showCollects.
		pageIndex++;
		requestCollects();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// Resets to page 0, so the result replaces the current rows.
		pageIndex = 0;
		requestCollects();
	}
	
    @Override
    public void onPause() {
        super.onPause();
        com.baidu.mobstat.d.b(this, "SmsCollectActivity");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        com.baidu.mobstat.d.a(this, "SmsCollectActivity");
    }

}
