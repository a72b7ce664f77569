/*
 * Caches the views of one list row: title, subtitle, detail text, three buttons, a button bar and
 * a date header. It fills them from a string array. A selected row shows the full title in black.
 * Other rows cut the title to one line with an ellipsis and use the list title color, which is
 * read through the adapter's context. The buttons, the bar and the header are package-visible,
 * while the text views are private.
 */
package com.telvorix.jxet.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class SmsDetailHolder {
    private TextView titleText;
    private TextView subtitleText;
    Button editButton;
    Button extraButton;
    Button deleteButton;
    private TextView detailText;
    LinearLayout buttonBar;
    LinearLayout dateHeader;

    final SmsSentAdapter adapter;

    SmsDetailHolder(SmsSentAdapter adapter) {
        this.adapter = adapter;
    }

    public final void bindViews(View view) {
        titleText = (TextView) view.findViewById(R.id.title_text);
        subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        editButton = (Button) view.findViewById(R.id.edit_textbutton);
        extraButton = (Button) view.findViewById(R.id.extra_textbutton);
        deleteButton = (Button) view.findViewById(R.id.delete_textbutton);
        detailText = (TextView) view.findViewById(R.id.detail_text);
        buttonBar = (LinearLayout) view.findViewById(R.id.item_btngroup);
        dateHeader = (LinearLayout) view.findViewById(R.id.date_header_layout);
    }

    /**
     * texts needs at least three entries: title, subtitle and detail. A null title or subtitle
     * shows as empty text, while texts[2] is passed on unchanged.
     */
    public final void bindData(String[] texts, boolean selected) {
        titleText.setText(texts[0] == null ? "" : texts[0]);
        subtitleText.setText(texts[1] == null ? "" : texts[1]);
        detailText.setText(texts[2]);

        // Both branches set every style, because a recycled row view may still carry the look of
        // the row bound to it before.
        if (selected) {
            titleText.setSingleLine(false);
            titleText.setEllipsize(null);
            titleText.setTextColor(Color.BLACK);
            subtitleText.setTextColor(Color.BLACK);
        } else {
            titleText.setSingleLine(true);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
            subtitleText.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
        }
    }
}
