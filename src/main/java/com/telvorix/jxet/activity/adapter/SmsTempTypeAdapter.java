/*
 * Lists SMS template types by name in list_item_smstemptype rows. A view is inflated and its
 * SmsTempTypeHolder cached in the tag only when no recycled view is supplied.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.SmsTempTypeBean;

import java.util.List;

public final class SmsTempTypeAdapter extends ArrayListAdapter<SmsTempTypeBean> {

	public SmsTempTypeAdapter(Context context, List<SmsTempTypeBean> list) {
		super(context, list, R.layout.list_item_smstemptype);
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View convertView) {
		SmsTempTypeHolder holder;
		if (convertView == null) {
			holder = new SmsTempTypeHolder(this);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SmsTempTypeHolder) convertView.getTag();
		}
        SmsTempTypeBean smsTempTypeBean = getItem(position);
        // Only the type name is bound; a null name shows as empty text.
        holder.bindData(new String[]{smsTempTypeBean.getTypeName()});
		return convertView;
	}

}
