/*
 * Keeps the value text view of a template-type row and shows the first array entry there, with
 * null shown as empty; bindViews must run before bindData.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class SmsTempTypeHolder {
    private TextView typeText;

    final SmsTempTypeAdapter adapter;

    SmsTempTypeHolder(SmsTempTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public final void bindViews(View view) {
    	typeText = ((TextView) view.findViewById(R.id.text_value));
    }

    public final void bindData(String[] texts) {
    	typeText.setText(texts[0] == null ? "" : texts[0]);
    }
}
