/*
 * Click handler that ErrorPanel's constructor attaches to its first button; it passes the click on
 * as onDismiss.
 */
package cn.gardario.voicedialog;

import android.view.View;

final class ErrorPanelCancelListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        errorPanel.listener.onDismiss();
    }

    ErrorPanelCancelListener(ErrorPanel errorpanel)
    {
        errorPanel = errorpanel;
    }

    final ErrorPanel errorPanel;
}
