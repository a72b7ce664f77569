/*
 * Starts the loading panel's frame animation; showFrames posts it with a 50 ms delay.
 */
package cn.gardario.voicedialog;

final class LoadingFrameRunnable
    implements Runnable
{

    public final void run()
    {
        loadingPanel.frameAnimation.start();
    }

    LoadingFrameRunnable(LoadingPanel loadingpanel)
    {
        loadingPanel = loadingpanel;
    }

    final LoadingPanel loadingPanel;
}
