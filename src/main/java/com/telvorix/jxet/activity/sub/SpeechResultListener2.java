package com.telvorix.jxet.activity.sub;

final class SpeechResultListener2 implements cn.gardario.dialog.ResultCallback{

	final SendWorkClickListener outer;
	
	SpeechResultListener2(SendWorkClickListener outer){
		this.outer = outer;
	}
	@Override
	public void onResult(String text) {
		// Appends rather than replaces, so repeated inputs accumulate.
		outer.activity.contentInput.append(text);
	}

}
