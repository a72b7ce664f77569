/*
 * Singleton that makes a four-character code and draws it on a 120x48 bitmap. createImage picks
 * the code, stores it in the shared code field and returns the picture; getCode later returns that
 * same code for comparison. Each createImage call replaces the previous code, so a check must use
 * the code from the latest image.
 */
package com.telvorix.jxet.util;

import java.util.Random;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 验证码：生成随机码及其图片，校验时用getCode取当前码
 */
public final class CaptchaGenerator {

	private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final int LENGTH = 4;
	private static final int WIDTH = 120;
	private static final int HEIGHT = 48;

	private static CaptchaGenerator instance;

	private final Random random = new Random();
	private String code = "";

	public static synchronized CaptchaGenerator getInstance() {
		if (instance == null)
			instance = new CaptchaGenerator();
		return instance;
	}

	/**
	 * 生成新的验证码并画成图片
	 */
	public Bitmap createImage() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = sb.toString();

		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(32);
		for (int i = 0; i < LENGTH; i++) {
			// Each channel stays below 150, so the text is drawn dark on the white background.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Glyph i starts at x = 10 + 27i, which gives 10, 37, 64 and 91, and its baseline
			// jitters from 32 to 39 around 36.
			canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 27, 36 + random.nextInt(8) - 4, paint);
		}
		for (int i = 0; i < 3; i++) {
			paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	public String getCode() {
		return code;
	}
}
