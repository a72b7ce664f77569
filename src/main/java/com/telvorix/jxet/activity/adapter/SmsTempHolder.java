/*
 * Caches one template row's views and fills them from a five-entry string array, ordered content,
 * time, author, type name, date. bindViews labels the edit button as the use button and hides the
 * extra button. A selected row shows the whole title, author and time in black. Other rows cut the
 * title to one line with an ellipsis and color all three in the list title color.
 */
package com.telvorix.jxet.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class SmsTempHolder {
    private TextView dateText;
    private TextView titleText;
    private TextView authorText;
    private TextView timeText;
    Button useButton;
    private Button hiddenButton;
    LinearLayout dateHeader;

    final SmsTempAdapter adapter;

    SmsTempHolder(SmsTempAdapter adapter) {
        this.adapter = adapter;
    }

    public final void bindViews(View view) {
	    dateText = (TextView) view.findViewById(R.id.date_text);
        titleText = (TextView) view.findViewById(R.id.title_text);
        authorText = (TextView) view.findViewById(R.id.author_text);
        timeText = (TextView) view.findViewById(R.id.subtitle_text);
        useButton = (Button) view.findViewById(R.id.edit_textbutton);
        useButton.setText("使用");
        dateHeader = (LinearLayout) view.findViewById(R.id.date_header_layout);
        hiddenButton = (Button) view.findViewById(R.id.extra_textbutton);
        hiddenButton.setVisibility(View.GONE);
    }

    public final void bindData(String[] texts, boolean selected) {
        // The title reads as the bracketed type followed by the content. For example, type Notice
        // and content Hello give [Notice]Hello.
        titleText.setText("[" + texts[3] + "]" + texts[0]);
        // A null author or time shows as empty text.
        authorText.setText(texts[2] == null ? "" : texts[2]);
        timeText.setText(texts[1] == null ? "" : texts[1]);
        dateText.setText(texts[4]);

        // Both branches set each style, so a recycled view loses the look of the row bound to it
        // before.
        if (selected) {
        	titleText.setSingleLine(false);
            titleText.setEllipsize(null);
            titleText.setTextColor(Color.BLACK);
            authorText.setTextColor(Color.BLACK);
            timeText.setTextColor(Color.BLACK);
        } else {
        	titleText.setSingleLine(true);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
            authorText.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
            timeText.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
        }
    }
}
