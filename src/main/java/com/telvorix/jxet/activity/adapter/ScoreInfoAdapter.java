/*
 * Shows one row per subject with its score and its class and grade ranks, reusing recycled rows
 * through a ScoreInfoHolder kept in the view's tag.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.ScoreInfoData;

import java.util.List;

public final class ScoreInfoAdapter extends ArrayListAdapter<ScoreInfoData> {

	public ScoreInfoAdapter(Context context, List<ScoreInfoData> data) {
		super(context, data, R.layout.activity_exam_info);
	}

	@Override
	public View createView(Context context, int itemResource, int position,
			View view) {
		ScoreInfoHolder holder;
		if (view == null) {
			holder = new ScoreInfoHolder(this);
			view = LayoutInflater.from(context).inflate(itemResource, null);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (ScoreInfoHolder) view.getTag();
		}
		ScoreInfoData info = getItem(position);
		// The order is subject, score, class rank, grade rank; a missing rank stays null so the
		// holder shows it as empty text rather than "null".
		holder.setValues(new String[] { info.getSubjectName(),
				info.getScore() + "",
				info.getClassRank() != null ? (info.getClassRank() + "") : null,
				info.getGradeRank() != null ? (info.getGradeRank() + "")
						: null });
		return view;
	}
}
