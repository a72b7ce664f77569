/*
 * A FrameLayout that puts an inflated header above its ListView child and lets the user drag both
 * down to fire a callback, plus a footer that asks for more rows. Touches go through
 * dispatchTouchEvent into a GestureDetector, whose onScroll calls moveContent. moveContent offsets
 * header and list together and records headerTop so that onLayout keeps the offset. On release,
 * releaseContent either scrolls the header toward top 0 in RELEASE_TO_REFRESH, where moveContent
 * switches to REFRESHING and calls onLoadMore, or scrolls it back toward -headerHeight. Footer
 * taps and reaching the last row call startRefresh, which calls onRefresh; finishRefresh and
 * resetState then bring the view back to rest.
 */
package com.telvorix.jxet.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvorix.jxet.R;

public class PullDownListView extends FrameLayout implements OnGestureListener, AnimationListener{
	private static final int REFRESHING = 1;
	static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;

	private FrameLayout arrowContainer;
	private ImageView arrowImage;
	private ProgressBar headerProgress;
	private Animation flipUpAnim;
	private Animation flipDownAnim;
	LinearLayout footerView;
	boolean loading = false;
	private RefreshListener refreshListener;
	boolean pullEnabled = true;
	boolean bounceEnabled = true;
	private TextView footerText;
	private ProgressBar footerProgress;
	private LongPressChecker longPressChecker = new LongPressChecker();
	private SmoothScrollRunnable scroller;
	private boolean skipNextRelease = false;
	public ListView listView;
	View headerView;
	private LinearLayout headerLayout;

	private boolean longPressPending = false;
	private String loadingText;
	private String releaseText;
	private String pullText;
	LinearLayout footerContainer;
	LinearLayout emptyHeaderView;
	/**
	 * Holds one of the three constants, 0 before any is set, or -1 after resetState.
	 */
	int state;
	private TextView headerText;
	private GestureDetector gestureDetector;
	LongPressDispatcher scrollTask = new LongPressDispatcher();
	private float lastY;
	/**
	 * The header top that onLayout applies, kept in step with every offset so that a relayout does
	 * not snap the header back; -headerHeight means fully hidden.
	 */
	private int headerTop;
	/**
	 * The header top at the previous updateHeaderText, used to tell which way the 0 line was
	 * crossed.
	 */
	private int lastTop;
	private View emptyView;
	private boolean touchLocked = false;
	/**
	 * The header top that a move with now == true may not pass: 0 when opening for refresh,
	 * -headerHeight when hiding.
	 */
	private int refreshThreshold;
	boolean consumed;
	MotionEvent lastEvent;
	private boolean useEmpty = true;
	String TAG ="PullDownListView";
	/**
	 * Static, so all instances share it, and each constructor overwrites it from the same
	 * dimension.
	 */
	public static int headerHeight = 0;


	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read with a null namespace, so the layout writes a plain "useempty" attribute; it
		// defaults to true.
		useEmpty = attrs.getAttributeBooleanValue(null, "useempty", true);
		gestureDetector = new GestureDetector(this);
		scroller = new SmoothScrollRunnable(this);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
		setDrawingCacheEnabled(false);

		setBackgroundColor(Color.WHITE);
		setClipChildren(false);
		// The detector's long press is off; LongPressChecker, posted from dispatchTouchEvent,
		// handles long presses instead.
		gestureDetector.setIsLongpressEnabled(false);

		// The header starts hidden just above the view.
		headerTop = -headerHeight;
		lastTop = -headerHeight;

		Context ctx = getContext();

		pullText = ctx.getText(R.string.pull_to_refresh).toString();
		releaseText = ctx.getText(R.string.release_to_refresh).toString();
		loadingText = ctx.getText(R.string.loading).toString();

		flipUpAnim = AnimationUtils.loadAnimation(ctx, R.anim.object_flip_up);
		flipUpAnim.setAnimationListener(this);

		flipDownAnim = AnimationUtils.loadAnimation(ctx, R.anim.object_flip_down);
		flipDownAnim.setAnimationListener(this);

		headerView = LayoutInflater.from(getContext()).inflate(R.layout.cz_spin_header, null);
		addView(headerView);

		headerLayout = (LinearLayout)headerView;
		// The header just added is child 0.
		arrowContainer = (FrameLayout) getChildAt(0).findViewById(R.id.arrow_container);
		arrowImage = new ImageView(getContext());
		LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		arrowImage.setScaleType(ScaleType.FIT_CENTER);
		arrowImage.setLayoutParams(layoutParams);
		arrowImage.setImageResource(R.drawable.czd_default_arrow);
		arrowContainer.addView(arrowImage);

		layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;

		headerProgress = new ProgressBar(getContext(), null,	android.R.attr.progressBarStyleSmallInverse);  

		headerProgress.setIndeterminate(false);
		int padding = getResources().getDimensionPixelSize(R.dimen.czd_default_pullheader_progress_spacing);
		headerProgress.setPadding(padding, padding, padding, padding);
		headerProgress.setLayoutParams(layoutParams);
		arrowContainer.addView(headerProgress);

		headerText = (TextView) findViewById(R.id.text);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The ListView from XML is added after the constructor's header, so it must be the second
		// child.
		listView = (ListView) getChildAt(1);
		footerContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_container, null);
		footerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.progress);
		footerProgress.setVisibility(View.GONE);
		if (useEmpty) {
			emptyHeaderView  = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_container, null);
			listView.addHeaderView(emptyHeaderView);
		}
		// footerContainer is only a holder; setFooterVisible puts footerView into it or empties
		// it.
		listView.addFooterView(footerContainer);
		footerView.setOnClickListener(new FooterClickListener());
		listView.setOnScrollListener(new LoadMoreScrollListener());
	}

	@Override
	public boolean onDown(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The list sits directly under the header and is as tall as this view, so moving the
		// header moves the list with it.
		int top =headerTop ;
		int w = getMeasuredWidth();
		headerLayout.layout(0, top, w, top + headerHeight);
		listView.layout(0, top + headerHeight, 
				w, top + headerHeight + getMeasuredHeight());
	}
	@Override
	public void onLongPress(MotionEvent ev) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		//滑动距离distanceY
		float delta = distanceY;
		// Damps the drag: 10 pixels of finger travel move the content 9. distanceY is negative
		// when the finger moves down.
		delta = (float) (delta * 0.9);
		// 列表为空时视为已在顶部
		boolean atTop = true;
		if (listView.getCount() != 0) {
			View childView = listView.getChildAt(0);
			atTop = listView.getFirstVisiblePosition() == 0 && childView != null	&& childView.getTop() == 0;
		}
		// A pull starts only when dragging down with the list at its top, and it continues in
		// either direction while any of the header shows.
		if (delta < 0 && atTop || getChildAt(0).getTop() > -headerHeight) {
			return moveContent(delta, false);
		}
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	/**
	 * Shifts header and list by -delta, so a negative delta moves them down. It returns false when
	 * the header is already hidden and is pushed further up, which lets the list scroll instead.
	 * now == true marks a stepped move that stops at refreshThreshold.
	 */
	final boolean moveContent(float delta, boolean now) {
		if (delta > 0 && (headerLayout.getTop() == -headerHeight)) {
			headerTop = -headerHeight;
			return false;
		} else if (now) {
			// Example: top 40, threshold 0, delta 60 gives 40 - 60 = -20 < 0, so delta becomes 40
			// and the header lands exactly on 0.
			if (headerLayout.getTop() - delta < refreshThreshold) {
				delta = headerLayout.getTop() - refreshThreshold;
			}
			headerLayout.offsetTopAndBottom((int)-delta);
			listView.offsetTopAndBottom((int)-delta);
			headerTop = headerLayout.getTop();

			// Only a now-move that reaches top 0 after a release starts the refresh.
			if (refreshThreshold == 0
					&& headerLayout.getTop() == 0 
					&& state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				headerText.setText(loadingText);
				headerProgress.setVisibility(View.VISIBLE);
				arrowImage.setVisibility(INVISIBLE);
				if (refreshListener != null) {
					refreshListener.onLoadMore();
				}
			}
			invalidate();
			updateHeaderText();
			return true;			
		}

		// While refreshing, a drag down is capped at top 0. Example: top -30 and delta -50 would
		// give 20, so delta becomes -30 and the header stops at 0.
		if (state == REFRESHING && delta <= 0) {
			if (delta < 0 && headerLayout.getTop() <= 0) {
				if (headerLayout.getTop() - delta > 0) {
					delta = headerLayout.getTop();
				}
				headerLayout.offsetTopAndBottom((int)-delta);
				listView.offsetTopAndBottom((int)-delta);
				headerTop = headerLayout.getTop();
			}
		} else {
			headerLayout.offsetTopAndBottom((int)-delta);
			listView.offsetTopAndBottom((int)-delta);
			headerTop = headerLayout.getTop();
		}

		// An upward push past the hidden position snaps back to exactly -headerHeight.
		if (delta > 0 && headerLayout.getTop() <= -headerHeight) {
			headerTop = -headerHeight;
			float offset = -headerHeight - headerLayout.getTop();
			headerLayout.offsetTopAndBottom((int)offset);
			listView.offsetTopAndBottom((int)offset);
			headerTop = headerLayout.getTop();

			updateHeaderText();
			invalidate();
			return false;
		}

		updateHeaderText();
		invalidate();
		return true;
	}
	/**
	 * 设置标题
	 */
	private void updateHeaderText() {
		// Top exactly 0 leaves the text unchanged; the arrow flips only when the sign of the top
		// changes from its last value.
		if (state != REFRESHING) {
			if (headerLayout.getTop() < 0) {
				arrowImage.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(INVISIBLE);
				headerText.setText(pullText);
				if (lastTop >= 0 && state != PULL_TO_REFRESH) {
					arrowImage.startAnimation(flipUpAnim);
				}
			} else if (headerLayout.getTop() > 0) {
				headerText.setText(releaseText);
				headerProgress.setVisibility(INVISIBLE);
				arrowImage.setVisibility(VISIBLE);
				if (lastTop <= 0) {
					arrowImage.startAnimation(flipDownAnim);
				}
			}
		}
		lastTop = headerLayout.getTop();
	}

	private boolean releaseContent() {
		boolean returnValue = false;
		// A pending skip swallows exactly one release.
		if (skipNextRelease) {
			skipNextRelease = false;
			return true;
		}

		// Released with the header pulled below its edge: sets the threshold to 0 so a stepped
		// move stops at top 0 and starts the refresh there.
		if (headerLayout.getTop() > 0) {
			state = RELEASE_TO_REFRESH;
			refreshThreshold = 0;
			scroller.scrollBy(headerLayout.getTop());
			returnValue = false;
		} else {
			animateBack();
		}
		invalidate();
		return returnValue;
	}

	void animateBack() {
		// The threshold lets the header move up to its hidden position and no further.
		refreshThreshold = -headerHeight;
		scroller.scrollBy(headerHeight);
	}

	/** 取消列表的按下状态 */
	final void clearPressState() {
		listView.setPressed(false);
	}

	/** 把事件直接交给列表 */
	final void dispatchToList(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchLocked) {
			return false;
		}

		float y = ev.getY();
		int action = ev.getAction();

		if (consumed && action != MotionEvent.ACTION_DOWN) {
			return false;
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			consumed = true;
		}

		boolean onTouchEvent = gestureDetector.onTouchEvent(ev);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastEvent = ev;
			consumed = false;
			// Runs the long-press check 100 ms after the system long-press timeout; the first MOVE
			// cancels it.
			postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout() + 100);
			longPressPending = false;
			super.dispatchTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float delta = lastY - y;
			lastY = y;
			if (!longPressPending) {
				removeCallbacks(longPressChecker);
				longPressPending = true;
			}
			// With the header hidden and no drag being handled, moves go to the list. An exception
			// thrown there is printed and the event is reported as handled.
			if (!onTouchEvent && (headerLayout.getTop() == (-headerHeight))) {
				try {
					return super.dispatchTouchEvent(ev);
				} catch (Exception ex) {
					ex.printStackTrace();
					return true;
				}
			} else {
				// While the header shows and the content is being pulled down, the list gets a
				// CANCEL so it drops its own touch. This rewrites the action of this same event.
				if (onTouchEvent && listView.getTop() > 0 && delta < 0) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(ev);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// True when the release point lies within the list's current top and bottom.
			boolean toRefresh = listView.getTop() <= ev.getY() && ev.getY() <= listView.getBottom();
			// Taps on the list with the header hidden, and every UP while refreshing, go to the
			// list; anything else settles the header.
			if ((!onTouchEvent && (headerLayout.getTop() == (-headerHeight)) && toRefresh) || state == REFRESHING) {
				super.dispatchTouchEvent(ev);
			} else {
				releaseContent();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			releaseContent();
			super.dispatchTouchEvent(ev);
			break;
		}
		return true;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// Sets the arrow's resting image after a flip. At top 0 the choice depends on how the top
		// compares with lastTop.
		int top = headerLayout.getTop();

		if (top < 0) {
			arrowImage.setImageResource(R.drawable.czd_default_arrow);
		} else if (top > 0 || top >= lastTop){
			arrowImage.setImageResource(R.drawable.czd_default_arrow_up);
		} else if (top <= 0 && top < lastTop){
			arrowImage.setImageResource(R.drawable.czd_default_arrow);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	private void updateEmptyView() {

		// A count equal to headers plus footers means no data rows.
		if (listView.getCount() == listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
			Log.e("out", "数据为空");
			if (useEmpty) {
				emptyHeaderView.removeAllViews();
				if (emptyView != null) {
					emptyHeaderView.addView(emptyView);	
				}
			}
		} else {
			// Once rows exist, the footer holder is emptied until setFooterVisible(true) fills it
			// again.
			if (emptyView != null) {
				emptyHeaderView.removeView(emptyView);	
			}
			footerContainer.removeAllViews();

		}
	}
	/**
	 * Ends a refresh: back to PULL_TO_REFRESH, footer spinner hidden, empty view updated, header
	 * scrolled back to hidden.
	 */
	public final void finishRefresh() {
		state = PULL_TO_REFRESH;
		arrowImage.setImageResource(R.drawable.czd_default_arrow);
		footerProgress.setVisibility(View.INVISIBLE);
		updateEmptyView();
		animateBack();
	}

	public final void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	public final void setFooterVisible(boolean visible) {
		if (visible) {
			footerContainer.removeAllViews();
			footerContainer.addView(footerView);
		} else {
			footerContainer.removeAllViews();
		}
	}
	/**
	 * Disabling the footer blocks taps and the scroll listener from starting a second load until
	 * resetState enables it again. REFRESHING also makes dispatchTouchEvent pass each UP to the
	 * list.
	 */
	public final void startRefresh() {
		footerView.setEnabled(false);
		state = REFRESHING;

		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText(R.string.loading);

		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
	public final void resetState() {
		// -1 matches none of the state constants, so no state check fires.
		state = -1;

		footerProgress.setVisibility(View.INVISIBLE);
		footerText.setText(R.string.foot_note);
		updateEmptyView();
		if (touchLocked) {
			touchLocked = false;
		}
		footerView.setEnabled(true);
	}
	final class LoadMoreScrollListener implements OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Nothing to load when there are no data rows or when loading is set.
			if (listView.getCount() == listView.getHeaderViewsCount() + listView.getFooterViewsCount() || loading ) {
				return;
			}

			// Acts only when the last adapter position is on screen.
			if (listView.getLastVisiblePosition() != listView.getCount() - 1) {
				return;
			}

			// Together with the check above, this holds only when there is exactly one footer
			// view. Example: count 12 with one footer passes both when the last visible position
			// is 11.
			boolean touchBottom = listView.getLastVisiblePosition() == (listView.getCount() - listView.getFooterViewsCount());
			// Like a footer tap, nothing starts while the footer is disabled by a load under way.
			if (touchBottom && refreshListener != null && footerContainer.getChildCount() != 0 && footerView.isEnabled()) {
				startRefresh();
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

	}
	private class LongPressDispatcher implements Runnable {
		private int lastTop;

		/**
		 * Acts only when the scroller is idle. The target top is headerHeight if headerTop is past
		 * the scroller's current y, otherwise -headerHeight, and the scroller is asked to cover
		 * the difference.
		 */
		public void run() {
			if (scroller.isFinished()) {
				lastTop = headerTop;
				int top = headerTop > scroller.getCurrY() ? headerHeight : -headerHeight;

				int delta = top - headerTop;
				removeCallbacks(this);
				boolean finished = delta == 0;
				if (!finished) {
					// Puts adapter position 1 flush with the top before the scroll.
					listView.setSelectionFromTop(1, 0);
					listView.requestFocusFromTouch();
					scroller.scrollBy(delta);
				}

			}
		}
	}
	private class LongPressChecker implements Runnable {
		public void run() {
			// Goes on only when the list's first child exists and sits exactly at top 0.
			if (listView != null && (listView.getChildAt(0) == null || listView.getChildAt(0).getTop() != 0)) {
				return;
			}
			scrollTask.run();
		}
	}
	final class FooterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			startRefresh();
		}
	}
}
