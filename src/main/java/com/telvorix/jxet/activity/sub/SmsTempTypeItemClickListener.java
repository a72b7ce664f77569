/*
 * Handles a pick in the SMS template type list. It hides the keyboard, requests the templates
 * under the chosen type id, then shows a detail view holding a subtype list and a back button. A
 * subtype pick goes to SmsTempSubtypeItemClickListener and the back button goes to
 * SmsTempClickListener.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.bean.response.SmsTempTypeBean;

final class SmsTempTypeItemClickListener implements AdapterView.OnItemClickListener {
	
	final SmsTempActivity activity;
	
	SmsTempTypeItemClickListener(SmsTempActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		// The adapter must hold SmsTempTypeBean items; any other item type makes this cast throw
		// ClassCastException.
		SmsTempTypeBean bean = (SmsTempTypeBean) av.getItemAtPosition(position);
		activity.hideSoftInput();
		
		activity.requestByUpType(bean.getTypeId());
		
		// The views are fetched from detailView only after showDetailView, and new listeners are
		// attached on every pick.
		activity.showDetailView(R.layout.unit_select_list);
		activity.subtypeListView = (ListView) activity.detailView.findViewById(R.id.alt_listview);
		activity.backView = (TextView) activity.detailView.findViewById(R.id.back_btn);
		// The back_btn case in SmsTempClickListener calls removeDetailView, which closes this
		// subtype view again.
		activity.backView.setOnClickListener(new SmsTempClickListener(activity));
		activity.backView.setVisibility(View.VISIBLE);
		activity.subtypeListView.setOnItemClickListener(new SmsTempSubtypeItemClickListener(activity));
	}

}
