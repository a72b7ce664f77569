/*
 * Caches one grid cell's icon, title and subtitle views. findViews must run on the inflated cell
 * before bind, because bind dereferences those fields.
 */
package com.telvorix.jxet.activity.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class GridItemHolder {
	private ImageView image;
	private TextView title;
	private TextView subtitle;
	final GridItemAdapter adapter;

	GridItemHolder(GridItemAdapter gridItemAdapter) {
		this.adapter = gridItemAdapter;
	}

	// An image of -1 hides the icon
	public final void bind(int image, String title , String subtitle,String tag) {
		if (image != -1) {
			this.image.setImageResource(image);
			this.image.setVisibility(View.VISIBLE);
		} else {
			this.image.setVisibility(View.GONE);
		}
		this.title.setText(title);
		this.subtitle.setText(subtitle);
		// The id goes on the title view as its tag rather than into any visible text.
		this.title.setTag(tag);
	}

	public final void findViews(View view) {
		this.image = ((ImageView) view.findViewById(R.id.grid_icon));
		this.title = ((TextView) view.findViewById(R.id.grid_title));
		this.subtitle = ((TextView) view.findViewById(R.id.grid_subtitle));
	}
}
