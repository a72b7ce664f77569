/*
 * Error screen: the title holds the message, an alert image sits in the centre and the title
 * divider takes the alert colour. The constructor puts a half-width button that reports onDismiss
 * and a thin vertical divider in the button bar. VoiceDialog then adds one more half-width button
 * with addReplayButton or addSettingsButton to fill the other half. Every click goes through a
 * small listener class to the panel's listener.
 */
package cn.gardario.voicedialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ErrorPanel extends BasePanel {
	
    public ErrorPanel(Context context)
    {
        super(context);
        PressableButton pressablebutton = new PressableButton(context);
        pressablebutton.setText("取消");
        pressablebutton.setTextColor(buttonTextColor);
        pressablebutton.setTextSize(buttonTextSize);
        pressablebutton.setDrawables(VoiceDialog.rightDrawable, VoiceDialog.buttonBackgroundDrawable);
        pressablebutton.setOnClickListener(new ErrorPanelCancelListener(this));
        // Half the dialog width, e.g. 520 >> 1 = 260 px; -1 makes the button fill the bar's
        // height.
        android.widget.LinearLayout.LayoutParams layoutparams = new 
        	android.widget.LinearLayout.LayoutParams(VoiceDialog.dialogWidth >> 1, -1);
        buttonLayout.addView(pressablebutton, layoutparams);
        View view = new View(context);
        view.setBackgroundColor(bottomDividerColor);
        // bottomDividerHeight px wide and full height, so it draws a vertical line between the two
        // buttons.
        RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(bottomDividerHeight, -1);
        buttonLayout.addView(view, layoutparams2);
        ImageView imageview = new ImageView(context);
        imageview.setImageBitmap(VoiceDialog.alertBitmap);
        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(-2, -2);
        // Centred in the whole panel, between the title row and the button bar.
        layoutparams1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        addView(imageview, layoutparams1);
        setDividerColor(alertDividerColor);
    }

	/**
	 * Appends the second half-width button; its click reports onRecordReady to the listener, which
	 * returns the dialog to the recording preparation screen.
	 */
	public final void addReplayButton() {
		PressableButton pressablebutton = new PressableButton(context);
		pressablebutton.setText("再说一遍");
		pressablebutton.setTextColor(buttonTextColor);
		pressablebutton.setTextSize(buttonTextSize);
		pressablebutton.setDrawables(VoiceDialog.rightDrawable,
				VoiceDialog.buttonBackgroundDrawable);
		pressablebutton.setOnClickListener(new ErrorPanelReplayListener(this));
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
				VoiceDialog.dialogWidth >> 1, -1);
		buttonLayout.addView(pressablebutton, layoutparams);
	}

	/**
	 * Appends the second half-width button; its click reports onSettings to the listener.
	 */
	public final void addSettingsButton() {
		PressableButton pressablebutton = new PressableButton(context);
		pressablebutton.setText("网络设置");
		pressablebutton.setTextColor(buttonTextColor);
		pressablebutton.setTextSize(buttonTextSize);
		pressablebutton.setDrawables(VoiceDialog.rightDrawable,
				VoiceDialog.buttonBackgroundDrawable);
		pressablebutton.setOnClickListener(new ErrorPanelSettingsListener(this));
		android.widget.LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				VoiceDialog.dialogWidth >> 1, -1);
		buttonLayout.addView(pressablebutton, layoutparams);
	}
}
