/*
 * Keeps track of the selected guide page and dismisses the guide dialog when a drag begins while
 * the last page is selected.
 */
package com.telvorix.jxet.util;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * 当前页
	 */
	int currentPage;

	private final ArrayList pages;
	private final Dialog dialog;

	GuidePageChangeListener(ArrayList pages, Dialog dialog) {
		this.pages = pages;
		this.dialog = dialog;
		currentPage = 0;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// 在最后一页开始拖动时关闭引导页
		if (state == 1 && currentPage == pages.size() - 1) {
			// State 1 is ViewPager.SCROLL_STATE_DRAGGING. With a single page, size minus one is 0,
			// so any drag closes the dialog.
			dialog.dismiss();
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		currentPage = position;
	}

}
