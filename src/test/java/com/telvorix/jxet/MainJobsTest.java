/*
 * Exercises sign-in, the main screen and the app-wide behaviours: stored login, login refusals and
 * checkbox rules, the update check with download and install, forced updates, the side menu,
 * logout and double-back exit, first-start shortcut and guide, crash upload and the network-down
 * notice. Each test starts from the launcher or a sign-in and checks what the app shows, starts or
 * broadcasts, along with the records the server keeps. Helpers read server data while holding its
 * lock, and waitForDialog polls until a dialog containing a given view is showing.
 */
package com.telvorix.jxet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvorix.jxet.activity.main.LoginActivity;
import com.telvorix.jxet.activity.main.MainActivity;
import com.telvorix.jxet.activity.sub.AboutActivity;
import com.telvorix.jxet.activity.sub.FeedBackActivity;
import com.telvorix.jxet.activity.sub.HelpActivity;
import com.telvorix.jxet.activity.sub.InstallPackageActivity;
import com.telvorix.jxet.common.MainApplication;
import com.telvorix.jxet.dao.AuthDao;
import com.telvorix.jxet.dao.UnitDao;

/** Sign-in, main menu and the app-wide jobs, from the launcher against the backend stand-in. */
public class MainJobsTest extends AppTestBase {

	@Test
	public void signInStoresTheTeacherAndOpensAModuleByClassName() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		assertTrue(texts(main.getWindow().getDecorView()).contains("张三"));
		// Signing in stores 11 modules and at least one unit for charge 0; openModule resolves a
		// simple class name to the full activity class.
		assertEquals(11, new AuthDao(main).queryModules().size());
		assertFalse(new UnitDao(main).queryUnitsByCharge(0).isEmpty());
		assertEquals("com.telvorix.jxet.activity.sub.PointsRecordActivity",
				openModule(main, "PointsRecordActivity").getClass().getName());
	}

	@Test
	public void mainScreenReopensAfterARestartWithTheStoredUser() {
		signIn(ADMIN, PASSWORD);
		((MainApplication) app()).getMap().remove("GLOBAL_LOGININFO");
		// With the in-memory login info removed, a fresh main screen must restore the user from
		// storage; the points page URL carries the login name as a query parameter.
		Activity pr = openModule(launch(MainActivity.class, new Intent()), "PointsRecordActivity");
		assertTrue(shadowOf((WebView) pr.findViewById(R.id.points)).getLastLoadedUrl().contains("loginName=zhangsan&"));
	}

	@Test
	public void loginResultCodes() {
		LoginActivity login = startApp();
		click(login, R.id.btn_login);
		// Blank fields are refused without a request, so the login record count stays 0.
		assertEquals("blank fields are refused before any request", 0, logins());

		submit(login, ADMIN, "654321");
		waitUntil(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("用户名或密码验证错误！", ShadowToast.getTextOfLatestToast());
		// Exactly one toast shows that a wrong password gives a single message.
		assertEquals(1, ShadowToast.shownToastCount());

		// A known user without the needed rights gets the second message, and no screen is
		// started.
		submit(login, "lisi", PASSWORD);
		waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("用户无权限，请联系校方管理员！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void savedPasswordAndAutoLoginSignInOnTheNextStart() {
		LoginActivity login = startApp();
		// Ticking auto-login also ticks save password.
		click(login, R.id.cb_auto_login);
		assertTrue("auto login ticks save password", ((android.widget.CheckBox) login.findViewById(R.id.cb_save)).isChecked());
		submit(login, ADMIN, PASSWORD);
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

		// On the next start the saved user name is filled in and auto-login opens MainActivity
		// with no tap.
		LoginActivity again = startApp();
		assertEquals(ADMIN, text(again, R.id.et_username));
		waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checkboxRules() {
		LoginActivity login = startApp();
		click(login, R.id.cb_auto_login);
		// Unticking save password also clears auto-login, because auto-login depends on the saved
		// password.
		click(login, R.id.cb_save);
		assertFalse("unticking save password unticks auto login", ((android.widget.CheckBox) login.findViewById(R.id.cb_auto_login)).isChecked());
	}

	@Test
	public void updateCheckFromLoginDownloadsAndInstalls() throws Exception {
		LoginActivity login = startApp();
		// In this flow the update check is reached through layout_password and then txt_user_reg.
		click(login, R.id.layout_password);
		click(login, R.id.txt_user_reg);
		Dialog dialog = waitForDialog(R.id.txt_VersionUpdateDesc);
		String notes = ((TextView) dialog.findViewById(R.id.txt_VersionUpdateDesc)).getText().toString();
		assertTrue(notes, notes.contains("新增成绩统计") && notes.contains("版本:2.0.0") && notes.contains("6.8MB"));

		tap(dialog.findViewById(R.id.btn_download));
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The download finishes in the background; completion shows as the notification's text,
		// and its content intent opens the install screen.
		waitUntil(() -> nm.getActiveNotifications().length > 0
				&& "下载完成,点击安装。".equals(String.valueOf(text(shadowOf(nm).getNotification(0)))));
		Intent tap = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
		Activity install = open(tap);
		Intent installer = shadowOf(install).getNextStartedActivity();
		// The installer intent carries the APK MIME type and points to a non-empty downloaded
		// file.
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertTrue(new File(installer.getData().getPath()).length() > 0);
	}

	@Test
	public void versionComparison() {
		// With every version set to 1 the server offers nothing newer, so the check reports that
		// the app is current.
		synchronized (server.data()) {
			for (JsonElement v : server.data().getAsJsonArray("versions"))
				v.getAsJsonObject().addProperty("newVer", 1);
		}
		LoginActivity login = startApp();
		click(login, R.id.layout_password);
		click(login, R.id.txt_user_reg);
		waitUntil(() -> "您已经是最新版本。".equals(ShadowToast.getTextOfLatestToast()));

		// Raising the latest version and marking it forced makes cancelling the dialog end the
		// process.
		latest().addProperty("newVer", 30);
		latest().addProperty("isForce", 1);
		click(login, R.id.txt_user_reg);
		Dialog dialog = waitForDialog(R.id.btn_download_cancel);
		tap(dialog.findViewById(R.id.btn_download_cancel));
		assertTrue("a forced update cannot be skipped", ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void sideMenuChecksForUpdatesSharesAndOpensScreens() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		// Screen 1 of the SlideLayout is the side menu.
		click(main, R.id.tabs_layout_top);
		assertEquals(1, ((com.telvorix.jxet.component.SlideLayout) main.findViewById(R.id.scroll_layout)).getCurrentScreen());

		// menu_schedule runs the update check, whose dialog shows the new version.
		click(main, R.id.menu_schedule);
		Dialog dialog = waitForDialog(R.id.dialog_msg);
		assertTrue(((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString().contains("版本:2.0.0"));

		// menu_notice shares by SMS with the body text from resources; the other items open the
		// About, Help and FeedBack screens.
		click(main, R.id.menu_notice);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, share.getAction());
		assertEquals(main.getString(R.string.share_sms_body), share.getStringExtra("sms_body"));
		click(main, R.id.menu_settings);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.menu_homework);
		assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.menu_message);
		assertEquals(FeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutSignInAgainAndExit() throws Exception {
		MainActivity main = signIn(ADMIN, PASSWORD);
		click(main, R.id.menu_logout);
		tap(waitForDialog(R.id.messageDialogOK).findViewById(R.id.messageDialogOK));
		assertTrue(main.isFinishing());
		LoginActivity login = (LoginActivity) next(main);
		submit(login, ADMIN, PASSWORD);
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

		// Each first press after the 2-second window shows the hint again.
		for (int i = 0; i < 3; i++) {
			if (i > 0)
				Thread.sleep(2400);
			ShadowToast.reset();
			login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		}
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void firstStartOffersShortcutAndGuide() {
		LoginActivity login = startApp();
		tap(waitForDialog(R.id.messageDialogOK).findViewById(R.id.messageDialogOK));
		// Confirming the first-start dialog broadcasts a shortcut request whose intent targets
		// WelcomeActivity.
		Intent shortcut = shadowOf(app()).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).findFirst().get();
		assertEquals("com.telvorix.jxet.activity.main.WelcomeActivity",
				((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		submit(login, ADMIN, PASSWORD);
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		next(login);
		assertNotNull("the guide pages show on the first main screen", waitForDialog(R.id.guideViewPager));
	}

	@Test
	public void crashIsLoggedAndUploaded() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		try {
			// The click throws inside the test thread, so the exception is passed to the default
			// handler as the host would do; the handler must upload exactly one error log naming
			// it and then end the process.
			click(main, R.id.menu_grade);
		} catch (StringIndexOutOfBoundsException e) {
			// the host hands an uncaught exception to the default handler
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
		synchronized (server.data()) {
			assertEquals(1, server.data().getAsJsonArray("errorLogs").size());
			assertTrue(server.data().getAsJsonArray("errorLogs").get(0).getAsJsonObject().get("content").getAsString()
					.contains("StringIndexOutOfBoundsException"));
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void networkDownNotice() {
		startApp();
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A disconnected mobile network shows the notice; a null mobile network, as on a wifi-only
		// device, must show it too.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals("网络连接已中断,请检查网络...", ShadowToast.getTextOfLatestToast());
		// a wifi-only device has no mobile network at all
		ShadowToast.reset();
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals("网络连接已中断,请检查网络...", ShadowToast.getTextOfLatestToast());
	}

	private int logins() {
		synchronized (server.data()) {
			// Counts the login requests the server has recorded.
			return server.data().getAsJsonArray("logins").size();
		}
	}

	private JsonObject latest() {
		synchronized (server.data()) {
			var versions = server.data().getAsJsonArray("versions");
			// The newest version entry is the last in the array.
			return versions.get(versions.size() - 1).getAsJsonObject();
		}
	}

	private static CharSequence text(Notification n) {
		return n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	/** The newest shown dialog holding a view with this id. */
	private Dialog waitForDialog(int id) {
		// A one-element array holds the result because the lambda can only capture effectively
		// final locals; scanning every shown dialog leaves the last match, the newest, and the
		// loop repeats until one appears.
		Dialog[] found = new Dialog[1];
		waitUntil(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d.isShowing() && d.findViewById(id) != null)
					found[0] = d;
			return found[0] != null;
		});
		return found[0];
	}
}
