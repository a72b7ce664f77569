/*
 * Regenerates the captcha on each tap. The shared CaptchaGenerator instance draws a new bitmap,
 * and the ImageView passed in at construction shows it in place of the old image.
 */
package com.telvorix.jxet.activity.sub;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telvorix.jxet.util.CaptchaGenerator;

/**
 * 验证码刷新监听类
 *
 */
final class CaptchaRefreshListener implements View.OnClickListener {

	private final ImageView captchaView;
	
	/** 外部类对象 */
	final SendWorkActivity activity;

	/**
	 * 链接外部类的构造方法
	 */
	CaptchaRefreshListener(SendWorkActivity activity, ImageView captchaView) {
		this.activity = activity;
		this.captchaView = captchaView;
	}

	@Override
	public void onClick(View v) {
		Bitmap bit = CaptchaGenerator.getInstance().createImage();
		captchaView.setImageBitmap(bit);// 显示新的验证码
	}
}
