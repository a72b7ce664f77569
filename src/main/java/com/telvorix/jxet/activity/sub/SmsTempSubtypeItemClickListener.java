/*
 * Item-click handler for SmsTempActivity's type list: the chosen type id becomes the filter,
 * paging restarts, and templates are requested again.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.SmsTempTypeBean;

final class SmsTempSubtypeItemClickListener implements AdapterView.OnItemClickListener {

	final SmsTempActivity activity;
	
	SmsTempSubtypeItemClickListener(SmsTempActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		SmsTempTypeBean bean = (SmsTempTypeBean) av.getItemAtPosition(position);
		// Records the picked type, reloads templates, then closes the popup and returns to screen
		// 0.
		activity.typeId = bean.getTypeId();
		activity.hideSoftInput();
		// Paging is reset before requestTemplates, so the new type's list starts at its first
		// page, not at the page reached under the old type.
		activity.pageIndex = 0;
		activity.requestTemplates();
		
		activity.removeDetailView();
		activity.slideLayout.snapToScreen(0, false);
	}

}
