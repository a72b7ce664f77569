/*
 * Lists SMS signature beans by name in checkable_list_item rows. A recycled row reuses the
 * SmsSignHolder kept in its tag, and a new view is inflated and given a holder only when none is
 * passed in.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.SmsSignBean;

import java.util.List;

public final class SmsSignAdapter extends ArrayListAdapter<SmsSignBean> {

	public SmsSignAdapter(Context context, List<SmsSignBean> list) {
		super(context, list, R.layout.checkable_list_item);
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View convertView) {
		SmsSignHolder holder;
		if (convertView == null) {
			holder = new SmsSignHolder(this);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SmsSignHolder) convertView.getTag();
		}
        SmsSignBean signBean = getItem(position);
        // Only the sign name is bound; the holder turns a null name into empty text.
        holder.bindData(new String[]{signBean.getSignName()});
		return convertView;
	}

}
