/*
 * Shows UserModuleData items as rows of the sec_income_type_select_item layout, each given only
 * its module name. A new row gets a NameTextHolder built with this adapter, bound to the inflated
 * view and kept in the view's tag. A recycled row reuses that tag, and the name is passed as a
 * one-element array.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.UserModuleData;

import java.util.List;

/**
 * 用户模块Adapter
 */
public final class UserModuleAdapter extends ArrayListAdapter<UserModuleData> {

	@Override
	public View createView(Context context, int layoutID, int position,
			View convertView) {
		NameTextHolder holder = null;
		if (convertView == null) {
			holder = new NameTextHolder(this);
			convertView = LayoutInflater.from(context).inflate(layoutID, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NameTextHolder) convertView.getTag();
		}
		UserModuleData data = getItem(position);
		String moduleName = data.getModuleName();
		holder.bindData(new String[] { moduleName });
		return convertView;
	}

	public UserModuleAdapter(Context context, List<UserModuleData> initList) {
		super(context, initList, R.layout.sec_income_type_select_item);
	}

}
