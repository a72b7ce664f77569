/*
 * Opens the homework detail screen for one list item: on click it starts HomeWorkDetailActivity
 * with the bean's homework id as the "homeworkId" extra, then sets the left-push transition.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.sub.HomeWorkDetailActivity;
import com.telvorix.jxet.bean.response.HomeWorkBean;

final class HomeWorkClickListener implements View.OnClickListener {

	private final Context context;
	private final HomeWorkBean bean;

	HomeWorkClickListener(Context context, HomeWorkBean bean) {
		this.context = context;
		this.bean = bean;
	}

	/**
	 * 发起详情Activity
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, HomeWorkDetailActivity.class);
		intent.putExtra("homeworkId", bean.getHomeworkId());
		// The context must be an Activity, because it is cast to one right after the screen is
		// started.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.left_push_in_anim, R.anim.left_push_out_anim);
	}

}
