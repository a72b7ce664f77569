/*
 * While the list's loading flag is set, onScroll records in bounceEnabled whether the end of the
 * list is reached. When scrolling then goes idle there and pulling is enabled, a refresh starts.
 */
package com.telvorix.jxet.component;

import android.widget.AbsListView;

final class LoadMoreScrollListener
  implements AbsListView.OnScrollListener
{
  final PullDownListView listView;

  LoadMoreScrollListener(PullDownListView view)
  {
    this.listView = view;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if (this.listView.loading)
    {
      // firstVisibleItem + visibleItemCount is one past the last visible row. With 20 items, 15 +
      // 4 = 19 >= 19, so showing the second-to-last row already counts as the end.
      if (firstVisibleItem + visibleItemCount >= -1 + totalItemCount)
        this.listView.bounceEnabled = true;
      else
        this.listView.bounceEnabled = false;
    }
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if ((this.listView.bounceEnabled) && (scrollState == 0) && (this.listView.pullEnabled) && (this.listView.loading))
      this.listView.startRefresh();
  }
}
