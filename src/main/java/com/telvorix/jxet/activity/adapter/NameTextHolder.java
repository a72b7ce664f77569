/*
 * Holds the one name text view of a list row, found once by bindViews, and shows the first entry
 * of a string array there.
 */
package com.telvorix.jxet.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class NameTextHolder {
    private TextView nameText;

    final UserModuleAdapter adapter;

    NameTextHolder(UserModuleAdapter adapter) {
        this.adapter = adapter;
    }

    public final void bindViews(View view) {
        nameText = ((TextView) view.findViewById(R.id.name_text));
    }

    /**
     * A null first entry shows as empty text, and bindViews must have run first.
     */
    public final void bindData(String[] texts) {
        nameText.setText(texts[0] == null ? "" : texts[0]);
    }
}
