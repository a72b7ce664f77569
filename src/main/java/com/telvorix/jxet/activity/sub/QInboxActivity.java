/*
 * Lists received messages ten at a time and reports the results of collect and recommend actions
 * on them. requestData queues a query built from page, sendTime and a one-shot moduleId. The list
 * result returns through onTaskResult under code 241 and is rendered by showList, which replaces
 * the adapter's items on page 0 and appends them on later pages. Codes 251 and 271 only close the
 * progress indicators and show a toast. Tapping a row toggles which message the adapter marks as
 * selected.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.SmsInboxAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.SmsReceiveBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class QInboxActivity extends BaseBussListActivity {

	private TableRow firstRow;
	private TableRow secondRow;
	private TableRow thirdRow;
	private TableRow fourthRow;
	private SmsInboxAdapter inboxAdapter;
	String sendTime = null;
	/**
	 * Zero-based page index sent with each request. showList reads it to choose between replacing
	 * and appending items.
	 */
	Integer page = 0;

	private void showList(ArrayList<SmsReceiveBean> objlist) {
		// Page 0 is a fresh load. An empty or null list there shows the no-data state instead of
		// the list.
		if (page == 0) {
			if (objlist != null && objlist.size() > 0) {
				this.hideLoading();
				pullDownList.finishRefresh();

				// The adapter is built on the first fill and refilled in place afterwards, so the
				// ListView keeps the same adapter.
				if (inboxAdapter == null) {
					inboxAdapter = new SmsInboxAdapter(activity, objlist,
							loginTeacher);
					listView.setAdapter(inboxAdapter);
				} else {
					inboxAdapter.clearItems();
					inboxAdapter.addItems(objlist);
				}
				// A full page of 10 suggests more may follow, so pull-down stays enabled. A page
				// of 6 disables it.
				if (objlist.size() >= 10) {
					this.enablePullDown(false);
				} else {
					this.disablePullDown(false);
				}
			} else {
				this.showActionButton("暂无数据！", IconMapper.getIconResId(0));
			}
		} else {
			// On later pages, an empty or short result ends paging with a "loading finished"
			// toast. Items are appended only when the list is non-empty.
			if (objlist != null && objlist.size() > 0) {
				if (objlist.size() >= 10) {
					this.enablePullDown(true);
				} else {

					CommonUtils.showShortToast(activity, "数据加载完毕");
					this.disablePullDown(true);
				}
				inboxAdapter.addItems(objlist);
			} else {
				CommonUtils.showShortToast(activity, "数据加载完毕");
				this.disablePullDown(true);
			}

		}
	}

	@Override
	public void initLayout() {
		super.initLayout();
		this.enableTitleBar();
		activity = this;
	}

	@Override
	public void initViews() {
		super.initViews();
		rightButton.setVisibility(View.VISIBLE);
		// The filter bar must be inflated into mainView before its four rows can be looked up
		// below.
		this.inflateContent(R.layout.filter_bar);
		firstRow = (TableRow) mainView.findViewById(R.id.row_first);
		secondRow = (TableRow) mainView.findViewById(R.id.row_scond);
		thirdRow = (TableRow) mainView.findViewById(R.id.row_third);
		fourthRow = (TableRow) mainView.findViewById(R.id.row_fourth);

	}

	@Override
	public void applyTheme() {
		super.applyTheme();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		firstRow.setOnClickListener(new InboxFilterClickListener(this));
		thirdRow.setOnClickListener(new InboxFilterClickListener(this));
		fourthRow.setOnClickListener(new InboxFilterClickListener(this));
		secondRow.setOnClickListener(new InboxFilterClickListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		this.requestData();
	}

	@Override
	protected void onReloadData() {
		super.onReloadData();
		// Starting over at page 0 makes showList replace the list instead of appending to it.
		page = 0;
		requestData();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Advances to the next page before requesting, so the result is appended.
		page = page + 1;
		requestData();
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		super.onListItemClick(parent, view, position, id);
		// The list position runs one ahead of the adapter index, so row 1 maps to adapter item 0.
		SmsReceiveBean item = (SmsReceiveBean) inboxAdapter.getItem(position - 1);
		int lastId = inboxAdapter.getSelectedId();
		int currentId = item.getReceiveId();
		// Tapping the selected message again clears the selection to -1. Tapping any other message
		// selects it instead.
		if (lastId == currentId) {
			inboxAdapter.setSelectedId(-1);
		} else {
			inboxAdapter.setSelectedId(currentId);
		}
		inboxAdapter.notifyDataSetChanged();
	}

	@Override
	public void onTaskResult(Object... result) {
		int taskType = (Integer) result[0];
		int resultType;
		ArrayList<SmsReceiveBean> objlist = null;
		String content = null;
		switch (taskType) {
		case 241: // received message list
			resultType = (Integer) result[1];
			objlist = (ArrayList<SmsReceiveBean>) result[2];
			switch (resultType) {

			case Constants.TH_SUCC: // success
				this.showList(objlist);
				break;

			case Constants.TH_FAILD: // network error
				this.showActionButton("数据加载失败。请检查一下您的网络，重新加载",
						IconMapper.getIconResId(1));
				break;

			// TH_EMPTY is also passed to showList. On page 0 it shows no data; on later pages it
			// ends paging.
			case Constants.TH_EMPTY: // no data
				this.showList(objlist);

				break;
			case Constants.TH_INTERFACE_FAILED: // interface error
				this.showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
				break;
			}
			break;
		case 251: // collect a received message
			// Both progress indicators are cleared before the toast, whatever the status.
			CommonUtils.dismissProgress();
			hideLoading();
			resultType = (Integer) result[1];

			switch (resultType) {

			case Constants.TH_SUCC:
				CommonUtils.showShortToast(activity, "收藏成功");

				break;
			case Constants.TH_FAILD:
				CommonUtils.showShortToast(activity, "收藏失败");

				break;
			case Constants.TH_INTERFACE_FAILED:
				CommonUtils.showShortToast(activity, "接口响应失败");
				break;
			}

			break;
		case 271: // recommend a received message

			CommonUtils.dismissProgress();
			hideLoading();
			resultType = (Integer) result[1];
			content = (String) result[2];
			switch (resultType) {

			case Constants.TH_SUCC:
				CommonUtils.showShortToast(activity, "推荐成功");

				break;
			case Constants.TH_FAILD:
				// On failure, non-empty content distinguishes "already recommended" from a plain
				// failure.
				if (!StringUtils.isEmpty(content)) {
					CommonUtils.showShortToast(activity, "该信息已经推荐");

				} else {
					CommonUtils.showShortToast(activity, "推荐失败");

				}

				break;
			case Constants.TH_INTERFACE_FAILED:
				CommonUtils.showShortToast(activity, "接口响应失败");
				break;
			}

			break;
		}
	}

	public void requestData() {
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("page", page);
		// The limit of 10 matches the full-page threshold used in showList.
		params.put("limit", 10);
		params.put("sendTime", sendTime);
		// moduleId is sent with one request only and then cleared, so later pages go without it.
		if (!StringUtils.isEmpty(moduleId)) {

			params.put("moudleId", moduleId);
			moduleId = null;
		}
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_RECEIVE_QUERY, params));
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "QInboxActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "QInboxActivity");
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// Resets to page 0 and fetches the first page again.
		page = 0;
		requestData();
	}
}
