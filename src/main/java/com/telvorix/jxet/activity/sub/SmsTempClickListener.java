package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;

final class SmsTempClickListener implements View.OnClickListener {

	final SmsTempActivity activity;

	SmsTempClickListener(SmsTempActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Any id other than back_btn and titlebar_button is ignored, so clicks on other views do nothing.
		switch(v.getId()) {
			case R.id.back_btn:
				activity.removeDetailView();
				break;
			case R.id.titlebar_button:
				activity.slideLayout.snapToScreen(1, false);
				break;
		}
	}

}
