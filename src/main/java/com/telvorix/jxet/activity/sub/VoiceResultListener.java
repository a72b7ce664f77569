package com.telvorix.jxet.activity.sub;

final class VoiceResultListener implements cn.gardario.b.c {
	
	final TimingSmsClickListener owner;
	
	VoiceResultListener(final TimingSmsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void a(String result) {
		owner.activity.contentEdit.append(result);
	}

}
