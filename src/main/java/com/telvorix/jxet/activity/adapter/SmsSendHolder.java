/*
 * Caches one scheduled-SMS row's views and fills them: content as the title, send time as the
 * subtitle, and the date string in the detail view. bindViews sets the button labels to edit and
 * delete. bindData hides the extra button on every bind. A selected row shows the whole content in
 * black, and other rows show one line with an ellipsis in the list title color.
 */
package com.telvorix.jxet.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class SmsSendHolder {
    private TextView contentText;
    private TextView timeText;
    Button editButton;
    private Button hiddenButton;
    Button deleteButton;
    LinearLayout buttonBar;
    private TextView dateText;
    LinearLayout dateHeader;

    final SmsSendAdapter adapter;

    SmsSendHolder(SmsSendAdapter adapter) {
        this.adapter = adapter;
    }

    public final void bindViews(View view) {
    	contentText = (TextView) view.findViewById(R.id.title_text);
        timeText = (TextView) view.findViewById(R.id.subtitle_text);
        editButton = (Button) view.findViewById(R.id.edit_textbutton);
        editButton.setText("修改");
        hiddenButton = (Button) view.findViewById(R.id.extra_textbutton);
        deleteButton = (Button) view.findViewById(R.id.delete_textbutton);
        deleteButton.setText("删除");
        dateText = (TextView) view.findViewById(R.id.detail_text);
        buttonBar = (LinearLayout) view.findViewById(R.id.item_btngroup);
        dateHeader = (LinearLayout) view.findViewById(R.id.date_header_layout);
    }

    /**
     * Reads only texts[0] to texts[2]. A null content or time shows as empty text.
     */
    public final void bindData(String[] texts, boolean selected) {
    	hiddenButton.setVisibility(View.GONE);
    	contentText.setText(texts[0] == null ? "" : texts[0]);
        timeText.setText(texts[1] == null ? "" : texts[1]);
        dateText.setText(texts[2]);
        // 省略过长的部分以...显示
        if (selected) {
        	contentText.setSingleLine(false);
        	contentText.setEllipsize(null);
        	contentText.setTextColor(Color.BLACK);
            timeText.setTextColor(Color.BLACK);
        } else {
        	contentText.setSingleLine(true);
        	contentText.setEllipsize(TextUtils.TruncateAt.END);
        	contentText.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
            timeText.setTextColor(adapter.context.getResources().getColor(R.color.list_item_title));
        }
    }
}
