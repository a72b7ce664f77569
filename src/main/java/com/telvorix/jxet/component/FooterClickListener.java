/*
 * A click starts a refresh on the owning PullDownListView, but only while that view's loading flag
 * is false.
 */
package com.telvorix.jxet.component;

import android.view.View;

final class FooterClickListener
  implements View.OnClickListener
{
  final PullDownListView listView;

  FooterClickListener(PullDownListView view)
  {
    this.listView = view;
  }

  public final void onClick(View view)
  {
    if (!this.listView.loading)
      this.listView.startRefresh();
  }
}
