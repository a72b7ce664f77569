/*
 * Moves the list's content by a vertical distance over 300 ms. The runnable reposts itself about
 * every 16 ms and passes moveContent only the change since the previous frame, then hands back to
 * animateBack once the scroller finishes.
 */
package com.telvorix.jxet.component;

import android.widget.Scroller;

final class SmoothScrollRunnable
  implements Runnable
{
  private int lastOffset;
  final PullDownListView listView;
  private Scroller scroller;

  public SmoothScrollRunnable(PullDownListView view)
  {
    this.listView = view;
    this.scroller = new Scroller(view.getContext());
  }

  public final void run()
  {
    boolean scrolling = this.scroller.computeScrollOffset();
    int currentY = this.scroller.getCurrY();
    // The scroller counts from 0, so subtracting lastOffset turns its total into a per-frame step;
    // for example, readings of 40 then 55 move the content by 15.
    int delta = currentY - this.lastOffset;
    if (scrolling)
    {
      this.listView.moveContent(delta, true);
      this.lastOffset = currentY;
      this.listView.postDelayed(this, 16);
      return;
    }
    this.listView.removeCallbacks(this);
    // Only a header still showing is hidden again; a hidden one would start the scroll over and over.
    if (this.listView.state == PullDownListView.PULL_TO_REFRESH && this.listView.getChildAt(0).getTop() > -PullDownListView.headerHeight)
      this.listView.animateBack();
  }

  public final boolean isFinished()
  {
    return this.scroller.isFinished();
  }

  public final int getCurrY()
  {
    return this.scroller.getCurrY();
  }

  public final void scrollBy(int distance)
  {
    int offset = distance;
    // A zero distance becomes -1, so every scroll moves at least one pixel.
    if (offset == 0)
      offset--;
    this.listView.removeCallbacks(this);
    // lastOffset must restart at 0 to match the new scroll's origin. Removing queued callbacks
    // first keeps an earlier scroll's frames from running alongside.
    this.lastOffset = 0;
    this.scroller.startScroll(0, 0, 0, offset, 300);
    this.listView.post(this);
  }
}
