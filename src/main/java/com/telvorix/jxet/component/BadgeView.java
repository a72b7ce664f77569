/*
 * Shows a bold white-on-red text badge, drawn as a rounded rectangle and placed in a corner of a
 * FrameLayout through its layout params. The public constructors pass init a null target. The
 * badge then styles itself, takes top-right gravity with 5dp margins and marks itself shown at
 * once. With a target, init() wraps that view in a new FrameLayout and adds the badge on top of
 * it, hidden. isShown reports the field set here, not the view tree's visibility.
 */
package com.telvorix.jxet.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
	/**
	 * The CC alpha keeps the red background partly transparent.
	 */
	private static final int        badgeColor = Color.parseColor("#CCFF0000"); //  背景颜色

	private Context context;
	private View    anchorView;
	private int     tabIndex, gravityMode, horizontalMargin, verticalMargin, backgroundColor;
	private boolean isShown;
	private ShapeDrawable backgroundDrawable;
	/**
	 * These are static, so every instance shares the same pair, and each init replaces it with new
	 * 200 ms fades.
	 */
	private static Animation showAnimation, hideAnimation;

	/**
	 * 将dp值转换为本地分辨率的像素值
	 * @param value
	 * @return
	 */
	private int dpToPx(int value) {
		// Example: 5dp on a screen with density 2.0 gives 10 pixels, and the cast drops any
		// fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}
	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, (byte) 0);
	}
	/**
	 * The byte parameter only gives this constructor its own signature. The attrs reach TextView,
	 * while init gets no target and tab index 0.
	 */
	private BadgeView(Context context, AttributeSet attrs, int defStyle, byte unused) {
		super(context, attrs, defStyle);
		init(context, null, 0);
	}
	/**
	 * 此处配置是显示在TabWidget中的那里的
	 * 如：右上角
	 * @param context
	 * @param target
	 * @param tabIndex
	 */
	private void init(Context context, View target, int tabIndex) {
		this.context   = context;
		this.anchorView = target;
		this.tabIndex  = tabIndex;
		
		gravityMode = 2; // 右上角
		horizontalMargin = dpToPx(5);
		verticalMargin = horizontalMargin;
		backgroundColor = badgeColor;

		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);

		//显示与隐藏动画
		showAnimation = new AlphaAnimation(0, 1);
		showAnimation.setInterpolator(new DecelerateInterpolator());
		showAnimation.setDuration(200);

		hideAnimation = new AlphaAnimation(1, 0);
		hideAnimation.setInterpolator(new AccelerateInterpolator());
		hideAnimation.setDuration(200);

		this.isShown = false;
		if (this.anchorView != null) {
			init();
		} else {
			// A background set through XML attributes is kept. Only when there is none is the 8dp
			// rounded drawable built, once per instance, in the badge colour.
			if (getBackground() == null) {
				if (backgroundDrawable == null) {
					int r = dpToPx(8); //圆角半径
					// The array holds eight radii, an x/y pair for each of the four corners, so
					// every corner has the same rounding.
					float[] outerR = new float[]{r, r, r, r, r, r, r, r};  
					RoundRectShape rr = new RoundRectShape(outerR, null, null);
					backgroundDrawable = new ShapeDrawable(rr);
					backgroundDrawable.getPaint().setColor(backgroundColor);
				}
				setBackgroundDrawable(backgroundDrawable);
			}
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			switch (gravityMode) {
			case 1: // 左上角
				params.gravity = Gravity.TOP | Gravity.LEFT;
				params.setMargins(horizontalMargin, verticalMargin, 0, 0);
				break;
			case 2: // 右上角
				params.gravity = Gravity.TOP | Gravity.RIGHT;
				params.setMargins(0, verticalMargin, horizontalMargin, 0);
				break;
			case 3: // 左下角
				params.gravity = Gravity.BOTTOM | Gravity.LEFT;
				params.setMargins(horizontalMargin, 0, 0, verticalMargin);
				break;
			case 4: // 右下角
				params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				params.setMargins(0, 0, horizontalMargin, verticalMargin);
				break;
			case 5: // 居中
				params.gravity = Gravity.CENTER;
				params.setMargins(0, 0, 0, 0);
				break;
			// Any other code leaves the params with default gravity and no margins.
			default:
				break;
			}
			setLayoutParams(params);
			setVisibility(VISIBLE);
			// Set directly because a badge without an anchor is visible right away; the anchored
			// path leaves the flag false.
			isShown = true; 
		}
	}
	private void init() {
		FrameLayout container;
		ViewParent     anchorViewParent;
		ViewGroup.LayoutParams anchorViewLayoutParams = anchorView.getLayoutParams();
		ViewGroup.LayoutParams oldAnchorViewLayoutParams = anchorViewLayoutParams;
		anchorViewParent = anchorView.getParent();
		container = new FrameLayout(context);
		// For a TabWidget, the container is added inside the tab view at tabIndex and fills it, so
		// the badge sits over that one tab only.
		if (anchorView instanceof TabWidget) {
			anchorView = ((TabWidget) anchorView).getChildTabViewAt(tabIndex);
			((ViewGroup) anchorView).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			setVisibility(GONE);
			container.addView(this);
		} else {
			// Otherwise the container takes the anchor's place in its parent, at the same index
			// and with the anchor's old layout params. The anchor then goes inside the container,
			// beneath the badge, so its siblings keep their order.
			ViewGroup parentGroup = (ViewGroup) anchorViewParent;
			int anchorViewIndex = parentGroup.indexOfChild(anchorView);
			parentGroup.removeView(anchorView);
			parentGroup.addView(container, anchorViewIndex, oldAnchorViewLayoutParams);
			container.addView(anchorView);
			setVisibility(GONE);
			container.addView(this);
			parentGroup.invalidate();
		}
	}
	/**
	 * Returns the internal flag rather than the framework's check of visibility and attachment.
	 */
	@Override
	public boolean isShown() {
		return isShown;
	}
}
