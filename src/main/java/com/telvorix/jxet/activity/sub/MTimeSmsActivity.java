/*
 * Shows the teacher's scheduled SMS list in pages of 10, with tap-to-select and reload after a
 * delete. loadData, onRefresh, onLoadMore and the retry event all go through requestSmsList,
 * differing only in how they set page first. onTaskResult sends code 2211 list replies to
 * showSmsList and handles code 2212 delete replies. The adapter is created on the first non-empty
 * page and then reused, clearing or appending rows depending on whether page is 0.
 */
package com.telvorix.jxet.activity.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.activity.adapter.SmsSendAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.SmsSendBean;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <b>描述</b>：定时短信Activity类
 * <p>
 * <b>功能</b>：
 * <ol>
 * <li>分页列表展示</li>
 * <li>单击条目切换选中状态</li>
 * <li>分页加载</li>
 * </ol>
 */
public class MTimeSmsActivity extends BaseBussListActivity {
	private SmsSendAdapter smsAdapter;
	/**
	 * Zero-based page index. Page 0 replaces the rows and any higher page appends.
	 */
	private int page = 0;

	@Override
	public final void initWindow() {
		super.initWindow();
		enableTitleBar();
		activity = this;
	}

	@Override
	public final void onTaskResult(Object... args) {
		switch ((Integer) args[0]) { // flags
			case 2211 : // 定时短信
				int status1 = (Integer) args[1];
				@SuppressWarnings("unchecked")
				ArrayList<SmsSendBean> taskList = (ArrayList<SmsSendBean>) args[2];

				// Statuses 10000 and 10002 both show the list. 10001 and 10003 show a retry button
				// instead.
				switch (status1) { // status
					case 10000 :
						showSmsList(taskList);
						break;
					case 10001 :
						showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
						break;
					case 10002 :
						showSmsList(taskList);
						break;
					case 10003 :
						showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
						break;
					default :
						break;
				}
				break;
			case 2212 :
				CommonUtils.dismissProgress();
				hideLoading();

				switch ((Integer) args[1]) {
					case 10000 :
						// On success the adapter's progress dialog is closed before reloading.
						// Failure statuses only show a toast.
						CommonUtils.dismissDialog(smsAdapter.getProgressDialog());
						// 显示加载栏再重新加载，删空后才能看到"暂无数据！"
						reload();
						CommonUtils.showShortToast(activity, "删除成功");
						break;
					case 10001 :
						CommonUtils.showShortToast(activity, "删除失败");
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
	 * 显示短信列表信息
	 * 
	 * @param respData
	 */
	private void showSmsList(ArrayList<SmsSendBean> respData) {
		// On the first page, a non-empty result replaces the rows and a full page of 10 keeps
		// paging on. An empty result shows "暂无数据！" instead.
		if (page == 0) {
			if (respData != null && respData.size() > 0) {
				hideLoading();
				pullDownList.finishRefresh();
				if (smsAdapter == null) {
					smsAdapter = new SmsSendAdapter(activity, respData, loginTeacher);
					listView.setAdapter(smsAdapter);
				} else {
					smsAdapter.clearItems();
					smsAdapter.addItems(respData);
				}

				if (respData.size() >= 10)
					enablePullDown(false);
				else
					disablePullDown(false);
			} else {
				showActionButton("暂无数据！", IconMapper.getIconResId(0));
			}
		} else { // 加载更多
			// For later pages, a short page such as 3 rows appends those 3, shows the done toast
			// and turns paging off. An empty page only does the latter.
			if (respData != null && respData.size() > 0) {
				if (respData.size() >= 10) {
					enablePullDown(true);
				} else {
					CommonUtils.showShortToast(activity, "数据加载完毕");
					disablePullDown(true);
				}
				smsAdapter.addItems(respData);
			} else {
				CommonUtils.showShortToast(activity, "数据加载完毕");
				disablePullDown(true);
			}
		}
		// Runs after every result once the adapter exists, so the status text is reapplied with
		// the teacher's name even when no rows were added.
		if (smsAdapter != null)
			smsAdapter.setStatusText(loginTeacher.getvTeacherName());
	}

	@Override
	protected final void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);

		// The click position is shifted down by one before indexing the adapter, so the row at
		// position 1 maps to item 0.
		SmsSendBean sms = (SmsSendBean) smsAdapter.getItem(position - 1);
		int sel_id = smsAdapter.getSelectedId();
		int curr_id = sms.getSendId();

		// Tapping the row that is already selected clears the selection to -1. Tapping any other
		// row selects it by its send id.
		if (sel_id == curr_id) {
			smsAdapter.setSelectedId(-1);
		} else {
			smsAdapter.setSelectedId(curr_id);
		}

		smsAdapter.notifyDataSetChanged();
	}

	@Override
	public final void initViews() {
		super.initViews();
	}

	@Override
	public final void initValues() {
		super.initValues();
	}

	@Override
	public final void initListeners() {
		super.initListeners();
	}

	@Override
	public final void loadData() {
		super.loadData();
		requestSmsList();
	}

	@Override
	public final void onRefresh() {
		super.onRefresh();
		page++;
		requestSmsList();
	}

	@Override
	protected final void onReloadData() {
		super.onReloadData();
		// Starts again from page 0 so the result replaces the rows.
		page = 0;
		requestSmsList();
	}

	/**
	 * 定时短信列表加载
	 */
	private void requestSmsList() {
		HashMap<Object, Object> params = new HashMap<Object, Object>();

		params.put("username", loginTeacher.getvLoginNo()); // 登录账号
		params.put("password", loginTeacher.getvLoginPwd()); // 登录密码
		params.put("page", page); // 数据页数
		params.put("limit", 10); // 每页条目
		// The inherited moduleId is sent once, as "moudleId", and then cleared. Later pages and
		// reloads therefore go out without it.
		if (!StringUtils.isEmpty(moduleId)) {
			params.put("moudleId", moduleId);
			moduleId = null;
		}

		TaskService.enqueueTask(new Task(TaskType.TT_SMS_SENDSETTIME_LIST_QUERY, params));
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "MTimeSmsActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "MTimeSmsActivity");
	}

	@Override
	protected final void onEvent(int what, Bundle data) {
		super.onEvent(what, data);
		switch (what) {
			// Event 99 shows the loading view before reloading from page 0.
			case 99 : // 重试
				showLoading();
				onReloadData();
				break;
			default :
				break;
		}
	}

	@Override
	public final void onLoadMore() {
		super.onLoadMore();
		// Resets to page 0, so the reply replaces the list rather than extending it.
		page = 0;
		requestSmsList();
	}
}
