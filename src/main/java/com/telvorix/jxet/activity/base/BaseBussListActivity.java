/*
 * Adds a pull-down list to BaseBussActivity. initViews finds the PullDownListView and its
 * ListView. The list is hidden while loading or while the action button shows, and hideLoading
 * shows it again. Item clicks are forwarded to onListItemClick, and the refresh and load-more
 * callbacks arrive at onRefresh and onLoadMore, which are both empty here.
 */
package com.telvorix.jxet.activity.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.component.PullDownListView;
import com.telvorix.jxet.component.RefreshListener;

public class BaseBussListActivity extends BaseBussActivity implements
		AdapterView.OnItemClickListener, RefreshListener {
	protected ListView listView;
	protected PullDownListView pullDownList;

	@Override
	public void initLayout() {
		super.initLayout();
		setContentView(R.layout.activity_with_pull_down_list);
	}

	protected void onListItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
	}

	@Override
	protected final void showActionButton(String btnText, int id) {
		super.showActionButton(btnText, id);
		this.pullDownList.setVisibility(View.GONE);
	}

	/**
	 * Does nothing before initViews sets listView. With resetState true, the pull-down state is
	 * also reset before the footer is shown.
	 */
	public final void enablePullDown(boolean resetState) {
		if (this.listView != null) {
			if (resetState) {
				this.pullDownList.resetState();
			}
			this.pullDownList.setFooterVisible(true);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		this.pullDownList = ((PullDownListView) findViewById(R.id.pull_down_list));
		this.listView = this.pullDownList.listView;
		this.pullDownList.setFooterVisible(true);
		registerForContextMenu(this.listView);
	}

	public final void disablePullDown(boolean resetState) {
		if (this.listView != null) {
			if (resetState) {
				this.pullDownList.resetState();
			}
			this.pullDownList.setFooterVisible(false);
		}
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
		this.listView.setDivider(getResources().getDrawable(
				R.drawable.ic_divider_list_view_line));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// rightButton is looked up only when the title bar is enabled, so subclasses must call
		// enableTitleBar before initViews or this line throws. The slide layout gets the same
		// listener, but the listener acts only on the titlebar_button id.
		this.rightButton.setOnClickListener(new ListButtonClickListener(this));
		this.listView.setOnItemClickListener(this);
		this.pullDownList.setRefreshListener(this);
		this.slideLayout.setOnClickListener(new ListButtonClickListener(this));
	}

	@Override
	public final void showLoading() {
		super.showLoading();
		this.pullDownList.setVisibility(View.GONE);
	}

	@Override
	protected final void hideLoading() {
		super.hideLoading();
		this.pullDownList.setVisibility(View.VISIBLE);
	}

	/**
	 * Screen 1 is the menu screen, which the back key in BaseBussActivity closes by snapping to
	 * screen 0.
	 */
	protected void openSlideMenu() {
		this.slideLayout.snapToScreen(1, false);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		onListItemClick(adapterView, view, position, id);
	}

	@Override
	public void onLoadMore() {

	}
}
