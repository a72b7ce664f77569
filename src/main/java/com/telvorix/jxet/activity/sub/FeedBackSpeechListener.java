/*
 * Receives each speech recognition result and appends it to the feedback content field. It reaches
 * the activity through the click listener that created it.
 */
package com.telvorix.jxet.activity.sub;

final class FeedBackSpeechListener implements cn.gardario.dialog.ResultCallback {
	
	private final FeedBackClickListener outer;

	FeedBackSpeechListener(FeedBackClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String result) {
		outer.activity.contentEdit.append(result);
	}

}
