/*
 * Shared frame for the dialog's screens: a centred title with a coloured divider under it, a
 * button bar pinned to the bottom with a divider above it, and a right-aligned footer line above
 * that. Subclasses add buttons to buttonLayout and their own centre content, then recolour the
 * title divider to show their state. Sizes and the background come from static fields on
 * VoiceDialog, so those must be computed before any panel is built. Button clicks reach the
 * listener set after construction.
 */
package cn.gardario.voicedialog;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BasePanel extends RelativeLayout{
	/**
	 * Defaults only; VoiceDialog.loadResources overwrites the divider, title and button colours
	 * before it builds a panel, and because they are static every later panel sees the new values.
	 */
	protected static int normalTextColor = Color.LTGRAY;
	protected static int buttonTextColor = Color.LTGRAY;
	protected static int footerTextColor = Color.GRAY;
	protected static int brandTextColor = Color.rgb(0, 153, 204);
	protected static int footerTextSize = 11;
	protected static int titleTextSize = 21;
	protected static int buttonTextSize = 17;
	protected static int bottomDividerColor = Color.parseColor("#3E3e3e");
	protected static int titleDividerColor = Color.parseColor("#555555");
	protected static int waitingDividerColor = Color.parseColor("#FFBB33");
	protected static int alertDividerColor = Color.parseColor("#FF4444");
	protected static int speakingDividerColor = Color.parseColor("#669900");
	protected static int bottomDividerHeight = 2;
	protected static int titleDividerHeight = 3;
	protected Context context;
	/**
	 * Ids only need to be unique among this layout's children, so each panel starts again at 0 and
	 * gives out 1 to 3 to the views that RelativeLayout rules refer to.
	 */
	protected int idCounter = 0;
	protected View bottomDivider;
	protected LinearLayout buttonLayout;
	protected View titleDivider;
	protected TextView titleView;
	protected DialogListener listener;
	
	public BasePanel(Context context) {
		super(context);
		
		this.context = context;
		setBackgroundDrawable(VoiceDialog.backgroundDrawable);

		titleView = new TextView(this.context);
		titleView.setId(++idCounter);
		titleView.setTextColor(normalTextColor);
		titleView.setTextSize(titleTextSize);
		titleView.setGravity(Gravity.CENTER);

		// -1 is RelativeLayout.TRUE for the verb rules. The title row takes a sixth of the dialog
		// height, e.g. 82 px of a 497 px dialog at density 2.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				VoiceDialog.dialogHeight / 6);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		addView(titleView, lp);

		titleDivider = new View(this.context);
		titleDivider.setBackgroundColor(titleDividerColor);
		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, titleDividerHeight);

		lp.addRule(RelativeLayout.BELOW, titleView.getId());
		addView(titleDivider, lp);

		buttonLayout = new LinearLayout(this.context);
		buttonLayout.setId(++idCounter);

		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, VoiceDialog.dialogHeight / 6);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		addView(buttonLayout, lp);

		bottomDivider = new View(this.context);
		bottomDivider.setId(++idCounter);
		bottomDivider.setBackgroundColor(bottomDividerColor);
		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, bottomDividerHeight);

		// The bottom divider is anchored above the button bar by id, and the footer is anchored
		// above this divider, so the three stack upward from the bottom edge.
		lp.addRule(RelativeLayout.ABOVE, buttonLayout.getId());
		addView(bottomDivider, lp);

		LinearLayout ll = new LinearLayout(this.context);
		ll.setGravity(Gravity.RIGHT);
		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, bottomDivider.getId());
		// 5 dp converted to pixels, e.g. 10 px at density 2.
		lp.setMargins(0, 0, 0, (int) (5.0F * VoiceDialog.density));
		TextView tv1 = new TextView(context);
		tv1.setText("语音识别技术由");
		tv1.setTextColor(footerTextColor);
		tv1.setTextSize(footerTextSize);
		ll.addView(tv1);
		TextView tv2 = new TextView(context);
		tv2.setText(" 示例科技  ");
		tv2.setTextColor(brandTextColor);
		// Two units larger than the rest of the footer, e.g. 13 sp with the default 11.
		tv2.setTextSize(footerTextSize + 2);
		ll.addView(tv2);
		TextView tv3 = new TextView(context);
		tv3.setText("提供");
		tv3.setTextColor(footerTextColor);
		tv3.setTextSize(footerTextSize);
		ll.addView(tv3);

		addView(ll, lp);
	}
	
	/**
	 * Only the title divider changes; the bottom divider keeps bottomDividerColor.
	 */
	public final void setDividerColor(int color) {
		titleDivider.setBackgroundColor(color);
	}

	/**
	 * The click handlers read listener without a null check, so this must be called before any
	 * button can be clicked.
	 */
	public final void setListener(DialogListener listener) {
		this.listener = listener;
	}
	
	protected final void logPadding() {
		Log.i("skin", "PaddingTop=" + getPaddingTop() + ",left="
				+ getPaddingLeft() + ",right=" + getPaddingRight());
	}
}
