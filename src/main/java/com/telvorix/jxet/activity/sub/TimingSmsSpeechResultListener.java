/*
 * Speech callback for the timed SMS screen; each result is appended to contentEdit through the
 * owning TimingSmsClickListener.
 */
package com.telvorix.jxet.activity.sub;

final class TimingSmsSpeechResultListener implements cn.gardario.dialog.ResultCallback {
	
	final TimingSmsClickListener owner;
	
	TimingSmsSpeechResultListener(final TimingSmsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		owner.activity.contentEdit.append(result);
	}

}
