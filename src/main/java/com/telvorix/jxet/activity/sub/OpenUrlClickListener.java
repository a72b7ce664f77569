/*
 * Builds an ACTION_VIEW intent from the about_download_url string resource and starts it from the
 * activity's context, reached through the AboutClickListener holder. The system then picks the app
 * that handles the URI.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvorix.jxet.R;

final class OpenUrlClickListener implements View.OnClickListener {
	
	final AboutClickListener holder;
	
	OpenUrlClickListener(final AboutClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(holder.activity.getString(R.string.about_download_url)));
		holder.activity.context.startActivity(intent);
	}
	
}
