/*
 * Caches the five text views of a delivery-result row and fills them from the adapter's array,
 * where index 0 is status, 1 type, 2 phone, 3 name and 4 recipient-side status.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class SmsReceiveViewHolder {
	private TextView descView;
	private TextView nameView;
	private TextView phoneView;
	private TextView statusView;
	private TextView typeView;
	final SmsReceiveAdapter adapter;

	SmsReceiveViewHolder(SmsReceiveAdapter adapter) {
		this.adapter = adapter;
	}

	public void findViews(View view) {
		this.nameView = ((TextView) view
				.findViewById(R.id.Sms_Receive_Item_user));
		this.phoneView = ((TextView) view
				.findViewById(R.id.Sms_Receive_Item_phone));
		this.typeView = ((TextView) view
				.findViewById(R.id.Sms_Receive_Item_type));
		this.statusView = ((TextView) view
				.findViewById(R.id.Sms_Receive_Item_status));
		this.descView = ((TextView) view
				.findViewById(R.id.Sms_Receive_Item_desc));
	}

	/**
	 * Texts are set as given, with no null substitution; the adapter already supplies placeholders
	 * for name and phone.
	 */
	public void bindData(String[] texts) {
		this.nameView.setText(texts[3]);
		this.phoneView.setText(texts[2]);
		this.typeView.setText(texts[1]);
		this.statusView.setText(texts[0]);
		this.descView.setText(texts[4]);
	}
}
