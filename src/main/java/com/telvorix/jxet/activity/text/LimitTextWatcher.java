/*
 * Keeps an EditText at 180 characters or fewer and shows the count plus the suffix in a counter
 * view after each edit.
 */
package com.telvorix.jxet.activity.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class LimitTextWatcher implements TextWatcher {

	private TextView counter;
	private EditText editText;
	private String suffix;

	public LimitTextWatcher(TextView counter,EditText editText,String suffix) {
		this.counter = counter;
		this.editText = editText;
		this.suffix = suffix;
	}

	// Shows the character count and cuts the text down to 180 characters
	@Override
	public void afterTextChanged(Editable text) {
		int length = text.length();
		
		if (length == 0) {
			counter.setText("0" + suffix);
		} else if (length < 180) {
			counter.setText(length + suffix);
		} else {
			counter.setText("180" + suffix);
		}

		// If this watcher is attached to editText, setText runs it again. For 200 typed
		// characters, the first pass cuts the text to 180 and the second shows 180 and cuts
		// nothing. The cursor is then placed at the end.
		if (length > 180) {
			String tempStr = text.toString();
			String newStr = tempStr.substring(0, 180);
			editText.setText(newStr);
			editText.setSelection(180);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {

	}

}
