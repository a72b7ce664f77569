/*
 * Closes the activity when the title bar's back button is tapped, using the same push transition
 * as the back key.
 */
package com.telvorix.jxet.activity.base;

import android.view.View;

import com.telvorix.jxet.R;

final class FinishClickListener implements View.OnClickListener {
	final BaseBussActivity activity;

	FinishClickListener(BaseBussActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
		this.activity.activity.overridePendingTransition(R.anim.push_from_left_in,
				R.anim.push_to_right_out);
	}
}
