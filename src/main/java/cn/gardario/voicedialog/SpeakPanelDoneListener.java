/*
 * Click handler for the speak panel's right button: it reports onReplay to the listener, then logs
 * the panel's padding.
 */
package cn.gardario.voicedialog;

import android.view.View;

final class SpeakPanelDoneListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        speakPanel.listener.onReplay();
        speakPanel.logPadding();
    }

    SpeakPanelDoneListener(SpeakPanel speakpanel)
    {
        speakPanel = speakpanel;
    }

    final SpeakPanel speakPanel;
}
