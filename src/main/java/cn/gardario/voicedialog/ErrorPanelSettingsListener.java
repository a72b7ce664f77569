/*
 * Click handler for the button that addSettingsButton adds; it passes the click on to the panel's
 * listener as onSettings.
 */
package cn.gardario.voicedialog;

import android.view.View;

final class ErrorPanelSettingsListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        errorPanel.listener.onSettings();
    }

    ErrorPanelSettingsListener(ErrorPanel errorpanel)
    {
        errorPanel = errorpanel;
    }

    final ErrorPanel errorPanel;
}
