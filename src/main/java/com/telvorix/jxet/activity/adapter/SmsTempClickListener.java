/*
 * Returns a chosen template to the screen that opened this list. The content goes into a result
 * intent under smsTempContent, and the adapter's activity finishes with RESULT_OK. A left-to-right
 * slide then plays.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.bean.response.SmsTempBean;

final class SmsTempClickListener implements View.OnClickListener {
    private final SmsTempBean tempBean;
	private final Context context;

	final SmsTempAdapter adapter;

    SmsTempClickListener(SmsTempAdapter adapter, SmsTempBean tempBean, Context context) {
        this.adapter = adapter;
	    this.tempBean = tempBean;
	    this.context = context;
    }

    @Override
    public void onClick(View view) {
        String smsTempContent = tempBean.getContent();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("smsTempContent", smsTempContent);
        intent.putExtras(bundle);
        // The adapter's context must be an Activity, or this cast throws.
        Activity activity = (Activity) adapter.context;
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
