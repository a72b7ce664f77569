/*
 * Starts the app and checks that it reaches the login screen, where every field and checkbox has
 * the expected view type and the version text is visible. It prints the screen's texts and saves
 * PNG screenshots under target before and after 更多 opens its panel.
 */
package com.telvorix.jxet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telvorix.jxet.activity.main.LoginActivity;

/**
 * The README's start: from the launcher through the splash to the login screen, whose texts are
 * printed and whose screenshot is saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

	@Test
	public void startReachesLoginScreen() throws Exception {
		LoginActivity login = startApp();
		View root = login.getWindow().getDecorView();
		List<String> texts = texts(root);
		System.out.println("Screen: " + login.getClass().getSimpleName() + "\n" + String.join("\n", texts));
		screenshot(root, new File("target/start.png"));

		assertTrue(login.findViewById(R.id.et_username) instanceof EditText);
		assertTrue(login.findViewById(R.id.et_password) instanceof EditText);
		assertTrue(login.findViewById(R.id.btn_login) instanceof Button);
		assertTrue(login.findViewById(R.id.cb_save) instanceof CheckBox);
		assertTrue(login.findViewById(R.id.cb_auto_login) instanceof CheckBox);
		// The version label must be visible, not just present in the layout.
		assertEquals(View.VISIBLE, login.findViewById(R.id.txt_ver).getVisibility());
		assertWhole(root);

		// 更多 opens the panel of the update check, About and 收起, all on the screen.
		click(login, R.id.layout_password);
		idle();
		screenshot(root, new File("target/start-more.png"));
		assertTrue(texts(root).containsAll(List.of("检查更新", "关于我们", "收起")));
		assertWhole(root);
	}

	static void screenshot(View root, File file) throws Exception {
		// The bitmap takes the decor view's laid-out size, so a view that has not been measured
		// has zero width or height and createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates the target folder when it is missing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
