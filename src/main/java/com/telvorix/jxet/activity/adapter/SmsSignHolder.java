/*
 * Holds the name text view of a checkable_list_item row for SmsSignAdapter. bindViews hides the
 * row's checkbox once, so these rows show only a name.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class SmsSignHolder {
    private TextView nameText;
    private CheckBox checkBox;

    final SmsSignAdapter adapter;

    SmsSignHolder(SmsSignAdapter adapter) {
        this.adapter = adapter;
    }

    public final void bindViews(View view) {
        nameText = ((TextView) view.findViewById(R.id.text_name));
        checkBox = ((CheckBox) view.findViewById(R.id.view_checkBox));
        checkBox.setVisibility(View.GONE);
    }

    /**
     * A null name is shown as empty text.
     */
    public final void bindData(String[] texts) {
        nameText.setText(texts[0] == null ? "" : texts[0]);
    }
}
