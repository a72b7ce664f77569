/*
 * Handles the about screen's site and call buttons: each opens a confirmation dialog whose text
 * adds the URL or phone number from string resources, and passes this listener to the
 * OpenUrlClickListener or CallClickListener that runs on confirm.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;

final class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Clicks from views other than these two buttons match no case and do nothing.
		switch (view.getId()) {
			case R.id.about_official_site_btn: // 官网点击
				CommonUtils.createMessageDialog(activity, "提示信息",
						"即将访问：\n" + activity.getString(R.string.url),
						new OpenUrlClickListener(this), true, false);

				break;
			case R.id.about_official_call_btn: // 电话点击
				CommonUtils.createMessageDialog(activity, "提示信息",
						"拨打：" + activity.getString(R.string.phone),
						new CallClickListener(this), true, false);
				break;
		}
	}
}
