/*
 * Opens the introduction screen for a tapped help module. The module's sort value and name are
 * passed as extras, and the new screen opens with an animation.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.bean.response.UserModuleData;

final class HelpItemClickListener implements AdapterView.OnItemClickListener {
	
	private final HelpActivity activity;

	HelpItemClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UserModuleData module = (UserModuleData)parent.getItemAtPosition(position);
		Integer sort = module.getSort();
		Intent goHelpIntro = new Intent(activity.context,IntroduceActivity.class);
		// The intro screen receives the module's sort value, not its id, under the sortId key.
		goHelpIntro.putExtra("sortId", sort);
		goHelpIntro.putExtra("moduleName", module.getModuleName());
		activity.startActivity(goHelpIntro);
		// This call follows startActivity so that the animation applies to the transition just
		// started.
		activity.overridePendingTransition(R.anim.open_main, R.anim.hold);
	}

}
