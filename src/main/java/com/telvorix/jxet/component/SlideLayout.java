/*
 * Lays out a full-width main child and a side child in a row, and slides the side child in from
 * the right by scrolling the whole group by the side child's width. snapToScreen starts a 300 ms
 * Scroller animation driven by a BackOvershootInterpolator, and computeScroll applies it frame by
 * frame. One GestureDetector receives touches from both dispatchTouchEvent and
 * onInterceptTouchEvent. A fling re-snaps the current screen, and a down touch left of the open
 * panel closes it.
 */
package com.telvorix.jxet.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SlideLayout extends ViewGroup {

	private Scroller scroller;
	private BackOvershootInterpolator interpolator;
	// 1 means auto scrolling: keep redrawing after the scroller has finished
	private int scrollState = 0;
	/**
	 * 0 while the main child is showing and 1 while the side child is slid in; it is set at the
	 * start of a snap, before the animation ends.
	 */
	int currentScreen;
	
	private boolean firstLayout = true;
	private GestureDetector gestureDetector = null;
	private  class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX, float velocityY){

			// A fling only snaps back to the screen already shown: rightward faster than 500
			// pixels per second on screen 0, or leftward on screen 1.
			if (currentScreen == 0) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				interpolator.resetTension();
				if (velocityX > 500) {				
	            	snapToScreen(0,false);   
				}
			} else if(currentScreen == 1) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				interpolator.resetTension();
				if (velocityX < -500) {
					snapToScreen(1,false);
				}
			}
			return true;
		}

		
	}
	
	
	public SlideLayout(Context context, AttributeSet attr) {
		this(context, attr, 0);
		init();
	}
	
	public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHapticFeedbackEnabled(false);       
        init();
    }
	
	private void init() {
		final Context context = getContext();
		interpolator = new BackOvershootInterpolator();
        scroller = new Scroller(context, interpolator);
        gestureDetector = new GestureDetector(getContext(), new SlideGestureListener());
	}
	
	public final int getCurrentScreen(){
		return currentScreen;
	}

	/**
	 * Scrolls to the main screen (0) or slides the second child in (1).
	 * overshoot selects whether the interpolator's tension is reset (overshoot) or cleared.
	 */
	public final void snapToScreen(int screen,boolean overshoot) {		 
        if (!scroller.isFinished()) {
           scroller.abortAnimation();
        }
        
    	if(overshoot) {
			interpolator.resetTension();
		} else {
			interpolator.clearTension();
		}
		
		if(screen == 1) {
			
			View focusedChild = getFocusedChild();
	          if (focusedChild != null) {
	              focusedChild.clearFocus(); 
	          }
			currentScreen = 1;
			// Example: with a 400-pixel side child, opening scrolls x from 0 to 400, and closing
			// starts at 400 and moves by -400 back to 0.
			scroller.startScroll(0, 0, getChildAt(1).getWidth(), 0, 300);
		}
		else if(screen == 0) {
			
			View focusedChild = getFocusedChild();
	          if (focusedChild != null) {
	              focusedChild.clearFocus(); 
	          }
			currentScreen = 0;
			scroller.startScroll(getChildAt(1).getWidth(),0, -getChildAt(1).getWidth(),0, 300);
		} 

        invalidate();     
	}
		
	@Override
	public void computeScroll() {
		// computeScrollOffset is true while the animation runs; each frame moves the group and
		// requests another draw.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(),0);		
			postInvalidate();
		} else if (scrollState == 1) {
			postInvalidate();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {		
		// An ACTION_UP that the detector reports as handled, such as the end of a fling, is
		// consumed here and never reaches the children.
		if(gestureDetector.onTouchEvent(ev)&&ev.getAction() == MotionEvent.ACTION_UP) {		
			return true;
		}
		else {
			return super.dispatchTouchEvent(ev);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		boolean intercept = gestureDetector.onTouchEvent(ev);
		// A touch outside the slid-in panel closes it
		if(currentScreen ==1 &&ev.getX()+getChildAt(1).getWidth()<getWidth()&&ev.getAction() == MotionEvent.ACTION_DOWN) {
			snapToScreen(0, false);
		} else {
			if(intercept&&ev.getAction() == MotionEvent.ACTION_UP) {
				return true;
			}
			else {
				return super.onInterceptTouchEvent(ev);
			}
		}
		return true;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		int childLeft = 0;
        final int count = getChildCount();
        
        // GONE children take no space, and each child sits at the top edge with its measured
        // height.
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childWidth = child.getMeasuredWidth();
                child.layout(childLeft, 0, childLeft+childWidth, child.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
	}
	
	 @Override
	 protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
		 
		 super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
		 
		 // Both dimensions must arrive in EXACTLY mode, or measuring throws IllegalStateException.
		 if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
	            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
	     }
		 
		 if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
	            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
	     }
		
		 final View mainScreen = getChildAt(0);
		 final View rightScreen = getChildAt(1);
		 
		 // A spec of 0 is UNSPECIFIED mode, so the side child chooses its own width while the main
		 // child takes the full width. Children 0 and 1 must both exist.
		 mainScreen.measure(widthMeasureSpec,heightMeasureSpec);
		 rightScreen.measure(0,heightMeasureSpec);
		 
		 // On the first measure only, the scroll is reset to the main screen.
		 if (firstLayout) {
	            setHorizontalScrollBarEnabled(false);
	            scrollTo(0,0);
	            setHorizontalScrollBarEnabled(true);
	            firstLayout = false;
	     }
	 }

}
