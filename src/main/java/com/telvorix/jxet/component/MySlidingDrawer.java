/*
 * A SlidingDrawer whose measured size wraps its handle and content instead of filling the space it
 * is given. Both constructors read the android orientation and topOffset attributes. onMeasure
 * gives the content whatever room the handle and offset leave along the slide axis. Along that
 * axis it adds up offset, handle and content, and across it it takes the larger of handle and
 * content.
 */
package com.telvorix.jxet.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class MySlidingDrawer extends SlidingDrawer {
	/**
	 * Matches android:orientation="vertical"; any other value switches to sideways measuring.
	 */
	private static final int ORIENTATION_VERTICAL = 1;
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	/* The orientation of slide. */
	private boolean vertical = true;
	private int topOffset = 0;
	public MySlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attribute is read by namespace and name, so a layout without it falls back to
		// vertical.
		int orientation = attrs.getAttributeIntValue(ANDROID_NS, "orientation", ORIENTATION_VERTICAL);
		// topOffset is a dimension, which getAttributeIntValue does not read.
		TypedArray offset = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.topOffset });
		// Converted to pixels; 0 when the attribute is absent.
		topOffset = offset.getDimensionPixelSize(0, 0);
		offset.recycle();
		vertical = (orientation == ORIENTATION_VERTICAL);
	}

	public MySlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		int orientation = attrs.getAttributeIntValue(ANDROID_NS, "orientation", ORIENTATION_VERTICAL);
		// topOffset is a dimension, which getAttributeIntValue does not read.
		TypedArray offset = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.topOffset });
		topOffset = offset.getDimensionPixelSize(0, 0);
		offset.recycle();
		vertical = (orientation == ORIENTATION_VERTICAL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = 0;
		int height = 0;

		final View handle = getHandle();
		final View content = getContent();
		// The handle is measured first because its size is subtracted from the room left for the
		// content.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		if (vertical) {
			// Example: an 800px height spec with a 60px handle and a 20px offset leaves 720px for
			// the content, in the same spec mode.
			int contentHeight = heightSpecSize - handle.getMeasuredHeight() - topOffset;
			content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, heightSpecMode));
			width = content.getMeasuredWidth();
			if (handle.getMeasuredWidth() > width) {
				width = handle.getMeasuredWidth();
			}
			// Height follows the content's measured height, not the spec, so shorter content gives
			// a shorter drawer.
			height = topOffset + handle.getMeasuredHeight() + content.getMeasuredHeight();
		} else {
			// The same split is made across the width when the drawer slides sideways.
			int contentWidth = widthSpecSize-handle.getMeasuredWidth() - topOffset;
			getContent().measure(MeasureSpec.makeMeasureSpec(contentWidth, widthSpecMode), heightMeasureSpec);

			width = topOffset+handle.getMeasuredWidth()+content.getMeasuredWidth();
			height = content.getMeasuredHeight();
			if (handle.getMeasuredHeight() > height) {
				height = handle.getMeasuredHeight();
			}
		}

		setMeasuredDimension(width, height);
	}

}
