/*
 * Click handler for the button that addReplayButton adds; it passes the click on as onRecordReady.
 */
package cn.gardario.voicedialog;

import android.view.View;

final class ErrorPanelReplayListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        errorPanel.listener.onRecordReady();
    }

    ErrorPanelReplayListener(ErrorPanel errorpanel)
    {
        errorPanel = errorpanel;
    }

    final ErrorPanel errorPanel;
}
