/*
 * If the inner list has an item long-click listener, this schedules the parent view's scrollTask
 * to run 100 ms later; otherwise it does nothing.
 */
package com.telvorix.jxet.component;

final class LongPressChecker
  implements Runnable
{
  final PullDownListView listView;

  private LongPressChecker(PullDownListView view)
  {
    this.listView = view;
  }

  LongPressChecker(PullDownListView view, byte unused)
  {
    this(view);
  }

  public final void run()
  {
    if (this.listView.listView.getOnItemLongClickListener() != null)
    {
      this.listView.postDelayed(this.listView.scrollTask, 100L);
    }
  }
}
