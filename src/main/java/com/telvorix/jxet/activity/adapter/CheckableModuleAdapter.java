/*
 * Shows UserModuleData items as rows of the sec_send_school_item layout, each showing only the
 * module's name. createView either inflates a new row and stores a fresh CheckableModuleViewHolder
 * in its tag, or takes the holder back from a recycled row's tag. It then hands the name to the
 * holder as a one-element array.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.UserModuleData;

import java.util.List;

public final class CheckableModuleAdapter extends
		ArrayListAdapter<UserModuleData> {

	@Override
	public View createView(Context context, int layoutID, int position,
			View convertView) {
		CheckableModuleViewHolder holder = null;
		if (convertView == null) {
			holder = new CheckableModuleViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutID, null);
			holder.initView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CheckableModuleViewHolder) convertView.getTag();
		}

		// 获取数据data
		UserModuleData info = getItem(position);
		String moduleName = info.getModuleName();
		holder.bindData(new String[] { moduleName });
		return convertView;
	}

	public CheckableModuleAdapter(Context context,
			List<UserModuleData> initList) {
		super(context, initList, R.layout.sec_send_school_item);
	}

}
