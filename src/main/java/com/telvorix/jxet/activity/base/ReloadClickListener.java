/*
 * Lets the action button retry loading: a tap calls reload, which shows loading and calls
 * onReloadData.
 */
package com.telvorix.jxet.activity.base;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
	final BaseBussActivity activity;

	protected ReloadClickListener(BaseBussActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.reload();
	}
}
