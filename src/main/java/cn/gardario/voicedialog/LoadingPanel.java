/*
 * Waiting screen with a single full-width button that reports onDismiss. A centred container holds
 * two alternative views: a looping frame animation built from VoiceDialog.initDrawables, and a
 * spinner image that slides up and down. showFrames and showTranslate both call hideAll first, so
 * at most one of the two is visible and animating. VoiceDialog reuses one instance for both the
 * preparing and the processing states, changing only the title text and divider colour.
 */
package cn.gardario.voicedialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class LoadingPanel extends BasePanel {
	private ImageView spinnerView;
	private RelativeLayout container;
	private Animation translateAnimation;
	private ImageView frameView;
	AnimationDrawable frameAnimation;
	/**
	 * Bound to the looper of the thread that builds the panel; used only to delay the start of the
	 * frame animation.
	 */
	private final Handler handler = new Handler();

	public LoadingPanel(Context context) {
		super(context);

		loadFrames();

		container = new RelativeLayout(this.context);

		// Half the dialog width and two sevenths of its height, e.g. 280 by 142 px for a 560 by
		// 497 dialog.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				VoiceDialog.dialogWidth * 2 / 4,
				VoiceDialog.dialogHeight * 2 / 7);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(container, lp);

		spinnerView = new ImageView(this.context);
		spinnerView.setBackgroundDrawable(VoiceDialog.spinnerDrawable);
		// Five thirds of the dialog height, so the spinner is much taller than its container and
		// only part of it shows at any time.
		lp = new RelativeLayout.LayoutParams(
				VoiceDialog.dialogWidth * 2 / 4,
				VoiceDialog.dialogHeight * 5 / 3);
		container.addView(spinnerView, lp);
		// Moves from 100 px above to 100 px below its place in 700 ms, at constant speed,
		// repeating without end (-1 is Animation.INFINITE).
		translateAnimation = new TranslateAnimation(0.0f, 0.0f, -100.0f, 100.0f);
		translateAnimation.setDuration(700L);
		translateAnimation.setRepeatCount(-1);
		translateAnimation.setInterpolator(new LinearInterpolator());

		frameView = new ImageView(this.context);
		frameView.setImageDrawable(frameAnimation);
		lp = new RelativeLayout.LayoutParams(
				VoiceDialog.dialogWidth * 2 / 5, VoiceDialog.dialogHeight / 2);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		container.addView(frameView, lp);

		PressableButton cancelButton = new PressableButton(this.context);
		cancelButton.setText("取消");
		cancelButton.setTextColor(buttonTextColor);
		cancelButton.setTextSize(buttonTextSize);
		cancelButton.setDrawables(VoiceDialog.rightDrawable,
				VoiceDialog.buttonBackgroundDrawable);
		cancelButton
				.setOnClickListener(new LoadingPanelCancelListener(this));
		// -1 by -1 fills the whole bar, since this panel has only one button.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				-1, -1);
		buttonLayout.addView(cancelButton, buttonParams);
	}

	/**
	 * Each drawable becomes a 500 ms frame in list order and the animation loops, e.g. four images
	 * give a 2 s cycle.
	 */
	private void loadFrames() {
		frameAnimation = new AnimationDrawable();
		for (Drawable drawable : VoiceDialog.initDrawables)
			frameAnimation.addFrame(drawable, 500);
		frameAnimation.setOneShot(false);
	}

	public final void showFrames() {
		hideAll();
		frameView.setVisibility(View.VISIBLE);
		// Posted rather than started here, so the start happens after setContentView has attached
		// the panel to the window.
		handler.postDelayed(new LoadingFrameRunnable(this), 50L);
	}

	public final void showTranslate() {
		hideAll();
		spinnerView.setVisibility(View.VISIBLE);
		translateAnimation.start();
		spinnerView.setAnimation(translateAnimation);
	}

	/**
	 * VoiceDialog.cancel also calls this before dismissing, so that no animation keeps running.
	 */
	public final void hideAll() {
		if (this.frameAnimation != null)
			this.frameAnimation.stop();
		this.frameView.setVisibility(View.INVISIBLE);
		this.spinnerView.setVisibility(View.INVISIBLE);
		this.spinnerView.clearAnimation();
	}
}
