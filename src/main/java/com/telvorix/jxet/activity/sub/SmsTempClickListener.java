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
		// Any id other than back_btn and left_btn is ignored, so clicks on other views do nothing.
		switch(v.getId()) {
			case R.id.back_btn:
				activity.closePopup();
				break;
			case R.id.left_btn:
				activity.slideLayout.snapToScreen(1, false);
				break;
		}
	}

}
