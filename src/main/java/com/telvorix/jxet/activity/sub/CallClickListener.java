/*
 * Opens the phone dialer with the number from R.string.phone filled in, reaching the activity
 * through its holder.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvorix.jxet.R;

/**
 * 拨打关于页面上的客服电话
 */
final class CallClickListener implements View.OnClickListener {

	final AboutClickListener holder;

	CallClickListener(final AboutClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only fills in the dialer; the user still has to press call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + holder.activity.getString(R.string.phone)));
		holder.activity.context.startActivity(intent);
	}

}
