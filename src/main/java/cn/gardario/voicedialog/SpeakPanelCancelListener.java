/*
 * Click handler for the speak panel's left button; it passes the click on as onDismiss.
 */
package cn.gardario.voicedialog;

import android.view.View;

final class SpeakPanelCancelListener implements View.OnClickListener
{
	
    public final void onClick(View view)
    {
        speakPanel.listener.onDismiss();
    }

    SpeakPanelCancelListener(SpeakPanel speakpanel)
    {
        speakPanel = speakpanel;
    }

    final SpeakPanel speakPanel;
}
