/*
 * Events that VoiceDialog receives from its panels and passes on.
 */
package cn.gardario.voicedialog;

public interface DialogListener {
	void onStart();
	
	void onRecordReady();

	void onReplay();

	void onDismiss();

	void onSettings();
}
