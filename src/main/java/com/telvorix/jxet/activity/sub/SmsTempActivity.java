/*
 * Shows SMS templates as a paged main list beside a list of template types. initData sends two
 * requests back to back. requestTemplates (TT_SMS_TEMP_LIST, answered under code 201) carries
 * typeId and the page, and requestByUpType(null) (code 211) fetches the top-level types.
 * onTaskResult passes templates to showTemplates, which creates, replaces or appends rows by
 * pageIndex. Types go into a new SmsTempTypeAdapter, placed on subtypeListView when that is set
 * and on typeListView otherwise. The right button and the type list pass their clicks to listener
 * classes that receive this activity.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.SmsTempAdapter;
import com.telvorix.jxet.activity.adapter.SmsTempTypeAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.SmsTempBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短信模版类
 */
public class SmsTempActivity extends BaseBussListActivity {
    /**
     * Built lazily by showTemplates on the first non-empty page 0. Item clicks read it, so they
     * depend on that page having loaded.
     */
    private SmsTempAdapter adapter;
    /**
     * Replaced by a new instance on every successful type result rather than updated.
     */
    private SmsTempTypeAdapter typeAdapter;
    private ListView typeListView;
    /**
     * When non-null, type results are shown here instead of in typeListView.
     */
    ListView subtypeListView;
    /**
     * 页码
     */
    int pageIndex = 0;
    /**
     * Sent as the typeId field in requestTemplates. It starts null, and that null is what the
     * first request sends.
     */
    Integer typeId = null;

    /**
     * Latest template list from a code 201 result.
     */
    ArrayList<SmsTempBean> templates;

    TextView backView;


    /**
     * Works like the other paged lists with a limit of 10: page 0 creates or refills the adapter,
     * and later pages append. On page 1, 10 rows are appended and pull stays enabled, while 3 rows
     * are appended, a completion toast shows and pull is disabled.
     */
    private void showTemplates(ArrayList<SmsTempBean> templates) {
        if (pageIndex == 0) {
            if (templates != null && templates.size() > 0) {
                hideLoading();
                pullDownList.finishRefresh();
                if (adapter == null) {
                    adapter = new SmsTempAdapter(context, templates);
                    listView.setAdapter(adapter);
                } else {
                    adapter.clearItems();
                    adapter.addItems(templates);
                }
                if (templates.size() >= 10) {
                    enablePullDown(false);
                } else {
                    disablePullDown(false);
                }
            } else {
                // A null or empty first page shows the empty-state action button instead of rows.
                showActionButton("暂无数据！", IconMapper.getIconResId(0));
            }
        } else {
            if (templates != null && templates.size() > 0) {
                if (templates.size() >= 10) {
                    enablePullDown(true);
                } else {
                    CommonUtils.showShortToast(context, "数据加载完毕");
                    disablePullDown(true);
                }
                adapter.addItems(templates);
            } else {
                CommonUtils.showShortToast(context, "数据加载完毕");
                disablePullDown(true);
            }
        }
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
        // position is offset by one from the adapter index, so row 1 is template 0.
        SmsTempBean clickTemplate = (SmsTempBean) adapter.getItem(position - 1);

        int selectedId = adapter.getSelectedId();
        int tempId = clickTemplate.getSmsTempId();
        // Clicking the selected template clears the selection to -1, and clicking a different
        // template selects that one.
        if (selectedId == tempId) {
            adapter.setSelectedId(-1);
        } else {
            adapter.setSelectedId(tempId);
        }

        adapter.notifyDataSetChanged();
    }

    /*
     * 执行网络请求
     */
    public void requestByUpType(Integer typeId) {
        // upTypeId names the parent type to list, and initData passes null for the top-level
        // request. The reply comes back under code 211.
        HashMap<Object, Object> params = new HashMap<Object, Object>();
        params.put("username", loginTeacher.getvLoginNo());
        params.put("password", loginTeacher.getvLoginPwd());
        params.put("upTypeId", typeId);
        // 211: 短信模板分类列表
        TaskService.enqueueTask(new Task(
                211,
                params));
    }

    @Override
    public void onTaskResult(Object... params) {
        Integer what = (Integer) params[0];
        int targetCode = 0;
        switch (what) {
            // Two task codes share this callback: 201 for templates and 211 for types. params[1]
            // is the result code and params[2] the payload.
            case 201:// 模板列表
                targetCode = (Integer) params[1];
                templates = (ArrayList<SmsTempBean>) params[2];
                switch (targetCode) {
                    case Constants.TH_SUCC:// 请求成功
                    // For templates, TH_EMPTY goes to showTemplates, whose empty branches handle
                    // it.
                    case Constants.TH_EMPTY:
                        showTemplates(templates);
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
            case 211:// 模板分类列表
                targetCode = (Integer) params[1];
                // The raw list is passed untyped straight to SmsTempTypeAdapter.
                ArrayList types = (ArrayList) params[2];
                switch (targetCode) {
                    case Constants.TH_SUCC:
                        // A successful result with an empty list shows the empty-state action
                        // button, while TH_EMPTY below only shows a toast.
                        if (types != null && !types.isEmpty()) {
                            typeAdapter = new SmsTempTypeAdapter(context, types);
                            // A non-null subtypeListView takes priority, so once it is set, later
                            // type results fill it and not typeListView.
                            if (subtypeListView != null) {
                                subtypeListView.setAdapter(typeAdapter);
                            } else {
                                typeListView.setAdapter(typeAdapter);
                            }
                        } else {
                            showActionButton("暂无数据！", IconMapper.getIconResId(0));
                        }
                        break;
                    case Constants.TH_FAILD:
                        CommonUtils.showShortToast(context, "加载失败");
                        break;
                    case Constants.TH_EMPTY:
                        CommonUtils.showShortToast(context, "暂无信息");
                        break;
                    case Constants.TH_INTERFACE_FAILED:
                        CommonUtils.showShortToast(context, "接口响应失败");
                        break;
                }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Shows the right title-bar button, whose clicks initListeners hands to
        // SmsTempClickListener.
        rightButton.setVisibility(View.VISIBLE);
        //短信模板分类
        inflateContent(R.layout.frame_listview);
        // typeListView comes from the frame_listview layout, so inflateContent must run before
        // this lookup. initListeners dereferences this field, so it needs initViews to have run
        // first.
        typeListView = (ListView) mainView.findViewById(R.id.listView3);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        rightButton.setOnClickListener(new SmsTempClickListener(this));
        //短信模板分类
        typeListView.setOnItemClickListener(new SmsTempTypeItemClickListener(this));


    }

    @Override
    public void initData() {
        super.initData();
        // 初始化列表数据
        titleView.setText("短信模版");
        // Templates (201) and types (211) are requested back to back. Each reply is handled in its
        // own case, so the order in which they arrive does not matter here.
        showLoading();
        requestTemplates();
        requestByUpType(null);
    }

    @Override
    protected void onReloadData() {
        super.onReloadData();
        // Reloading restarts templates at page 0. The type list is not requested again.
        pageIndex = 0;
        requestTemplates();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Moves to the next page, so showTemplates appends the result.
        pageIndex++;
        requestTemplates();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Resets to page 0, so showTemplates replaces the current rows.
        pageIndex = 0;
        requestTemplates();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.baidu.mobstat.d.b(this, "SmsTempActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.baidu.mobstat.d.a(this, "SmsTempActivity");
    }


    /**
     * Sends the login, typeId, the current page and a limit of 10, and onTaskResult handles the
     * reply under code 201.
     */
    public void requestTemplates() {
        HashMap<Object, Object> params = new HashMap<Object, Object>();
        params.put("username", loginTeacher.getvLoginNo());
        params.put("password", loginTeacher.getvLoginPwd());
        params.put("typeId", typeId);
        params.put("page", pageIndex);
        params.put("limit", 10);
        // 201: 短信模板列表
        TaskService.enqueueTask(new Task(TaskType.TT_SMS_TEMP_LIST, params));
    }
}
