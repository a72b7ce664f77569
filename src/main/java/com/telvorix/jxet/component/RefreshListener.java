/*
 * Callbacks with two hooks, one to refresh and one to load more.
 */
package com.telvorix.jxet.component;

public abstract interface RefreshListener
{
  public abstract void onLoadMore();

  public abstract void onRefresh();
}
