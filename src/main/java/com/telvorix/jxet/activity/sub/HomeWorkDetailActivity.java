/*
 * Shows a paged list of receipt details for one homework item, identified by an id passed in the
 * intent. loadData sends the first request, and onRefresh and onLoadMore change the page counter
 * and request again. Results return through onTaskResult and showHomeWorkList, which either fills
 * the adapter or shows a retry button.
 */
package com.telvorix.jxet.activity.sub;

import com.telvorix.jxet.activity.adapter.HomeWorkDetailAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.HomeWorkDetailBean;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <b>描述</b>：作业接收详细Activity类
 * <p>
 */
public class HomeWorkDetailActivity extends BaseBussListActivity {
	private HomeWorkDetailAdapter homeworkAdapter;
	/**
	 * Zero-based page index sent with each request. showHomeWorkList uses it to decide whether to
	 * replace the rows (page 0) or append to them.
	 */
	private int page = 0;
	private Integer homeworkId = null;

	@Override
	public final void initWindow() {
		super.initWindow();
		enableTitleBar();
		activity = this;
		// getExtras() must be non-null. A missing "homeworkId" key yields getInt's default of 0.
		homeworkId = getIntent().getExtras().getInt("homeworkId");
	}

	@Override
	public final void onTaskResult(Object... args) {
		// Only code 1415 is handled. args[1] is the status and args[2] the list. Statuses 10000
		// and 10002 both go to showHomeWorkList.
		switch ((Integer) args[0]) { // flags
			case 1415 :
				int status = (Integer) args[1];
				@SuppressWarnings("unchecked")
				ArrayList<HomeWorkDetailBean> respData = (ArrayList<HomeWorkDetailBean>) args[2];

				switch (status) { // status
					case 10000 :
						showHomeWorkList(respData);
						break;
					case 10001 :
						showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
						break;
					case 10002 :
						showHomeWorkList(respData);
						break;
					case 10003 :
						showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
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
	 * 显示作业接收信息
	 * 
	 * @param respData
	 */
	private void showHomeWorkList(ArrayList<HomeWorkDetailBean> respData) {
		// On page 0, a non-empty result replaces the rows, and the first call creates the adapter.
		if (page == 0) {
			if (respData != null && respData.size() > 0) {
				hideLoading();
				pullDownList.finishRefresh();
				if (homeworkAdapter == null) {
					homeworkAdapter = new HomeWorkDetailAdapter(activity, respData);
					listView.setAdapter(homeworkAdapter);
				} else {
					homeworkAdapter.clearItems();
					homeworkAdapter.addItems(respData);
				}
				// With a page size of 10, a full page of 10 keeps paging on, while 7 rows turns it
				// off.
				if (respData.size() >= 10)
					enablePullDown(false);
				else
					disablePullDown(false);
			} else {
				// An empty or null first page shows the retry button with icon 0, the same as a
				// network error message.
				showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(0));
			}
		} else {
			// Later pages append. A short page of 4 rows adds those 4, shows the done toast and
			// turns paging off.
			if (respData != null && respData.size() > 0) {
				if (respData.size() >= 10) {
					enablePullDown(true);
				} else {
					CommonUtils.showShortToast(activity, "数据加载完毕");
					disablePullDown(true);
				}
				homeworkAdapter.addItems(respData);
			} else {
				CommonUtils.showShortToast(activity, "数据加载完毕");
				disablePullDown(true);
			}
		}
	}

	@Override
	public final void initViews() {
		super.initViews();
		titleView.setText("接收详情");
	}

	@Override
	public final void initListeners() {
		super.initListeners();
	}

	@Override
	public final void loadData() {
		super.loadData();
		requestHomeWorkList();
	}

	public final void requestHomeWorkList() {
		HashMap<Object, Object> params = new HashMap<Object, Object>();

		params.put("username", loginTeacher.getvLoginNo()); // 登录账号
		params.put("password", loginTeacher.getvLoginPwd()); // 登录密码
		params.put("homeworkId", homeworkId); // 接收作业ID
		params.put("page", page); // 数据页数
		params.put("limit", 10); // 每页条目

		TaskService.enqueueTask(new Task(TaskType.TT_HOMEWORKDETAIL_LIST_QUERY, params));
	}

	@Override
	public final void onRefresh() {
		super.onRefresh();
		// Advances to the next page and requests it. Its rows are appended by showHomeWorkList.
		page++;
		requestHomeWorkList();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "HomeWorkDetailActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "HomeWorkDetailActivity");
	}

	@Override
	public final void onLoadMore() {
		super.onLoadMore();
		// Resets to page 0, so the next result replaces all rows instead of appending.
		page = 0;
		requestHomeWorkList();
	}
}
