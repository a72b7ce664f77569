/*
 * Opens the slide menu when the title bar button is clicked; clicks from any other view id are
 * ignored.
 */
package com.telvorix.jxet.activity.base;

import android.view.View;

import com.telvorix.jxet.R;

final class ListButtonClickListener implements View.OnClickListener {
	final BaseBussListActivity activity;

	ListButtonClickListener(BaseBussListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_button:
			activity.openSlideMenu();
			break;
		
		default:
			break;
		}
	}
}
