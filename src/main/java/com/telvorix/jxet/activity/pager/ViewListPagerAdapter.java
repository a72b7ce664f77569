/*
 * Shows a fixed list of Views as ViewPager pages. instantiateItem adds the view for a position and
 * returns that same view as the page key, destroyItem removes it, and isViewFromObject matches
 * them by identity. A null list gives zero pages, and state saving and the update hooks do
 * nothing.
 */
package com.telvorix.jxet.activity.pager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/*******************************************************************************************************************************
 * @des 適配器
 ******************************************************************************************************************************/
public final class ViewListPagerAdapter extends PagerAdapter {
	
	private List<View> views;
	
	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
	
	@Override
	public void finishUpdate(View container) {}
	
	@Override
	public int getCount() {
		if (views != null) {
			return (views.size());
		} else {
			return 0;
		}
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View container, Object obj) {
		// Identity works because instantiateItem returned the view itself as its key.
		return (container == obj);
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}
	
	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public void startUpdate(View container) {}
}
