/*
 * Speech callback for the homework screen, reached through the SendWorkClickListener that created
 * it.
 */
package com.telvorix.jxet.activity.sub;

final class SendWorkSpeechResultListener implements cn.gardario.dialog.ResultCallback{

	final SendWorkClickListener outer;
	
	SendWorkSpeechResultListener(SendWorkClickListener outer){
		this.outer = outer;
	}
	@Override
	public void onResult(String text) {
		// Appends rather than replaces, so repeated inputs accumulate.
		outer.activity.contentInput.append(text);
	}

}
