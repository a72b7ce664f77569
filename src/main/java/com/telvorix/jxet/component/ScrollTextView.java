/*
 * A TextView that always reports itself focused, so a marquee set on it keeps scrolling without
 * holding real focus.
 */
package com.telvorix.jxet.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

///<summary>
///跑马灯效果TextView
///</summary>
public class ScrollTextView extends TextView {
	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean isFocused() {
		return true;
	}
}
