/*
 * Clears the list's press state, then hands the list a synthetic event rebuilt from the last
 * recorded touch and timed one long-press timeout later.
 */
package com.telvorix.jxet.component;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class LongPressDispatcher
  implements Runnable
{
  final PullDownListView listView;

  private LongPressDispatcher(PullDownListView view)
  {
    this.listView = view;
  }

  LongPressDispatcher(PullDownListView view, byte unused)
  {
    this(view);
  }

  public final void run()
  {
    this.listView.clearPressState();
    // Action 3 is ACTION_CANCEL. The event keeps lastEvent's down time, position and meta state,
    // so lastEvent must be non-null here.
    MotionEvent event = MotionEvent.obtain(this.listView.lastEvent.getDownTime(), this.listView.lastEvent.getEventTime() + ViewConfiguration.getLongPressTimeout(), 3, this.listView.lastEvent.getX(), this.listView.lastEvent.getY(), this.listView.lastEvent.getMetaState());
    this.listView.dispatchToList(event);
  }
}
