/*
 * Holds the name text view of a user row and shows the first array entry there, with null shown as
 * empty; bindViews must run first.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

public final class UserHolder {
	private TextView nameText;

	final UserSelectAdapter adapter;

	public UserHolder(UserSelectAdapter adapter) {
		this.adapter = adapter;
	}

	public void bindViews(View view) {
		this.nameText = ((TextView) view
				.findViewById(R.id.user_select_textView));
	}

	public void bindData(String[] texts) {
		this.nameText.setText(texts[0] == null ? "" : texts[0]);
	}

}
