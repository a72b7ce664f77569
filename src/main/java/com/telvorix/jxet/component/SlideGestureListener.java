/*
 * Gesture callbacks for SlideLayout that claim every down event, leave scrolls and flings
 * unhandled, and react only to single taps.
 */
package com.telvorix.jxet.component;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SlideLayout slideLayout;

    private SlideGestureListener(SlideLayout layout) {
        this.slideLayout = layout;
    }

    SlideGestureListener(SlideLayout layout, byte unused) {
        this(layout);
    }

    /**
     * A GestureDetector delivers later tap callbacks only after onDown returns true.
     */
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        return false;
    }

    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        return false;
    }

    public final boolean onSingleTapUp(MotionEvent event) {
        // This applies on screen 1 to taps left of the layout width minus the second child's
        // width. For example, with a 300-wide child in a 480-wide layout, a tap at x 100 gives 400
        // < 480 and snaps to screen 0.
        if ((this.slideLayout.currentScreen == 1) && (this.slideLayout.getChildAt(1).getWidth() + event.getX() < this.slideLayout.getWidth())) {
            this.slideLayout.snapToScreen(0, true);
            return true;
        }
        return false;
    }
}
