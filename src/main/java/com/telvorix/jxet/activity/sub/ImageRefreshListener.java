/*
 * Puts a fresh captcha into the image view given at construction on every click, using the bitmap
 * that the shared CaptchaGenerator instance creates.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.ImageView;

import com.telvorix.jxet.util.CaptchaGenerator;

final class ImageRefreshListener implements View.OnClickListener {
	final SendSMSActivity activity;
	private final ImageView imageView;

	ImageRefreshListener(SendSMSActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View view) {
		imageView.setImageBitmap(CaptchaGenerator.getInstance().createImage());
	}
}
