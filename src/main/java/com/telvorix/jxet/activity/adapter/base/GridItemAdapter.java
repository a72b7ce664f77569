/*
 * Fills a GridView with cells built from maps. It inflates grid_item once per new cell and reuses
 * the GridItemHolder stored in the view's tag for recycled cells. Each bind sizes the cell from
 * the grid's height and passes the map's image, text, url and id entries to the holder.
 */
package com.telvorix.jxet.activity.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.telvorix.jxet.R;

import java.util.HashMap;
import java.util.List;

public final class GridItemAdapter extends ArrayListAdapter<HashMap<String, Object>> {
	private GridView gridView;

	public GridItemAdapter(Context appContext, List items,
			GridView gridView) {
		super(appContext, items, R.layout.grid_item);
		this.gridView = gridView;
	}

	@Override
	public final View createView(Context appContext, int layout,
			int position, View convertView) {
		GridItemHolder itemHolder;
		if (convertView == null) {
			itemHolder = new GridItemHolder(this);
			convertView = LayoutInflater.from(appContext).inflate(
					layout, null);
			itemHolder.findViews(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (GridItemHolder) convertView.getTag();
		}

		// Each cell takes a third of the grid's height
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.gridView.getHeight() / 3);
		// Set on every bind, recycled cells too, so cells follow the grid's current height; a 900
		// px grid gives 300 px cells.
		convertView.setLayoutParams(param);
		// Each key must hold the type cast here. ITEM_IMAGE is unboxed from an Integer, so a
		// missing entry throws, and a value of -1 hides the icon. ITEM_URL becomes the subtitle
		// and ITEM_ID the title's tag.
		HashMap<String, Object> item = getItem(position);
		String value = (String) item.get("ITEM_TEXT");
		itemHolder.bind(((Integer) item.get("ITEM_IMAGE")).intValue(),
				value, (String) item.get("ITEM_URL"), (String) item.get("ITEM_ID"));
		return convertView;
	}
}
