/*
 * Recording screen: two half-width buttons with a vertical divider between them, a centred image
 * that shows the current volume, and a title divider in the speaking colour. The left button
 * reports onDismiss and the right one reports onReplay. VoiceDialog builds a new panel for each
 * recording and updates the image through getImageView.
 */
package cn.gardario.voicedialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class SpeakPanel extends BasePanel
{
    private ImageView imageView;

    public SpeakPanel(Context context)
    {
        super(context);
        PressableButton pressablebutton = new PressableButton(context);
        pressablebutton.setText("取消");
        pressablebutton.setTextColor(BasePanel.buttonTextColor);
        pressablebutton.setTextSize(BasePanel.buttonTextSize);
        pressablebutton.setDrawables(VoiceDialog.rightDrawable, VoiceDialog.buttonBackgroundDrawable);
        pressablebutton.setOnClickListener(new SpeakPanelCancelListener(this));
        // Each button takes half the dialog width (dialogWidth >> 1), e.g. 260 px of 520.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(VoiceDialog.dialogWidth >> 1, -1);
        buttonLayout.addView(pressablebutton, layoutparams);
        View view = new View(context);
        view.setBackgroundColor(BasePanel.bottomDividerColor);
        // bottomDividerHeight px wide and full height, drawn as a vertical line between the two
        // buttons.
        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(BasePanel.bottomDividerHeight, -1);
        buttonLayout.addView(view, layoutparams1);
        PressableButton pressablebutton1 = new PressableButton(context);
        pressablebutton1.setText("说完了");
        pressablebutton1.setTextColor(BasePanel.buttonTextColor);
        pressablebutton1.setTextSize(BasePanel.buttonTextSize);
        pressablebutton1.setDrawables(VoiceDialog.rightDrawable, VoiceDialog.buttonBackgroundDrawable);
        pressablebutton1.setOnClickListener(new SpeakPanelDoneListener(this));
        android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(VoiceDialog.dialogWidth >> 1, -1);
        buttonLayout.addView(pressablebutton1, layoutparams2);
        imageView = new ImageView(context);
        android.widget.RelativeLayout.LayoutParams layoutparams3 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        // The volume image stays centred between the title and the buttons.
        layoutparams3.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        addView(imageView, layoutparams3);
        setDividerColor(BasePanel.speakingDividerColor);
    }

    /**
     * VoiceDialog keeps this view as volumeImage, and setVolume swaps its bitmap on each level
     * update.
     */
    public final ImageView getImageView()
    {
        return imageView;
    }
}
