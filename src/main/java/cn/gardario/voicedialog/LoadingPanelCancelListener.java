/*
 * Click handler for the loading panel's only button; it passes the click on to the panel's
 * listener as onDismiss.
 */
package cn.gardario.voicedialog;

import android.view.View;

final class LoadingPanelCancelListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        loadingPanel.listener.onDismiss();
    }

    LoadingPanelCancelListener(LoadingPanel loadingpanel)
    {
        loadingPanel = loadingpanel;
    }

    final LoadingPanel loadingPanel;
}
