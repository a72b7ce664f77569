/*
 * Records the feedback module picked from the list. Its name goes into the module text view and
 * its id, parsed to an int, into that view's tag, which the submit check requires. The layout then
 * slides back to the form at screen 0.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.bean.response.UserModuleData;

final class FeedBackModuleItemClickListener implements AdapterView.OnItemClickListener {
	
	private final FeedBackActivity activity;

	FeedBackModuleItemClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UserModuleData module = (UserModuleData)parent.getItemAtPosition(position);
		// The module id arrives as a string; a value that is not a decimal integer makes parseInt
		// throw NumberFormatException.
		int moduleId = Integer.parseInt(module.getModuleId());
		String moduleName = module.getModuleName();
		
		activity.moduleText.setText(moduleName);
		activity.moduleText.setTag(moduleId);
		
		activity.slideLayout.snapToScreen(0, false);
	}

}
