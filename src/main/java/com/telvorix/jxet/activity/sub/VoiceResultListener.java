package com.telvorix.jxet.activity.sub;

final class VoiceResultListener implements cn.gardario.dialog.ResultCallback {
	
	final TimingSmsClickListener owner;
	
	VoiceResultListener(final TimingSmsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		owner.activity.contentEdit.append(result);
	}

}
