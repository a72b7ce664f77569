/*
 * Handles a row's delete button by opening a confirmation dialog whose confirm action is a
 * SmsDeleteConfirmListener for the same SMS. The dialog is kept on the owning SmsSendAdapter so
 * that the confirm step can close it.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.View;

import com.telvorix.jxet.bean.response.SmsSendBean;
import com.telvorix.jxet.util.CommonUtils;

final class SmsDeleteClickListener implements View.OnClickListener {
	
	final SmsSendAdapter owner;
	private final Context context;
	private final SmsSendBean smsBean;

    SmsDeleteClickListener(SmsSendAdapter adapter, Context context, SmsSendBean smsBean) {
        owner = adapter;
        this.context = context;
        this.smsBean = smsBean;
    }

    @Override
    public void onClick(View view) {
		// The dialog has to be stored in owner.deleteDialog here, because SmsDeleteConfirmListener
		// reads it back through parent.owner to dismiss it.
		owner.deleteDialog = CommonUtils.createMessageDialog(context, "删除短信",
				"确定删除？", new SmsDeleteConfirmListener(this, context,
						smsBean), true, false);
    }
}
