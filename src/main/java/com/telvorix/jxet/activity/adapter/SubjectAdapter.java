/*
 * Lists subjects by name in checkable_list_item rows. A recycled row's SubjectHolder is taken from
 * its tag, and a new view is inflated and tagged with a holder only when none is passed in.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.SubjectData;

import java.util.List;

public final class SubjectAdapter extends ArrayListAdapter<SubjectData> {

	public SubjectAdapter(Context context, List<SubjectData> list) {
		super(context, list, R.layout.checkable_list_item);
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View convertView) {
		SubjectHolder holder;
		if (convertView == null) {
			holder = new SubjectHolder(this);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SubjectHolder) convertView.getTag();
		}
        SubjectData subjectBean = getItem(position);
        // Only the subject name is bound; the holder shows null as empty text.
        holder.bindData(new String[]{subjectBean.getSubjectName()});
		return convertView;
	}

}
