/*
 * Robolectric base for end-to-end tests of the app. Before each test it starts BackendServer on
 * the port from R.string.app_test_url. launch and open build activities through full setup and
 * record their controllers, startServices creates the services the app asked for, and waitUntil
 * pumps the main looper while network work runs on other threads. Helpers then drive the app like
 * a user through the splash, login and main grid, with typing, tapping and picking rows, plus
 * checks on layout. After each test, every recorded controller is torn down and the app's static
 * state is cleared.
 */
package com.telvorix.jxet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvorix.jxet.activity.main.LoginActivity;
import com.telvorix.jxet.activity.main.MainActivity;
import com.telvorix.jxet.activity.main.WelcomeActivity;
import com.telvorix.jxet.service.CheckVersionService;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;

import stubserver.BackendServer;

/**
 * Runs the app in Robolectric as its host: the backend stand-in, the launcher from the manifest,
 * the services the app starts, the activities it opens, and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static final String ADMIN = "zhangsan";
	protected static final String PASSWORD = "123456";

	protected BackendServer server;
	/**
	 * Every activity and service built through these helpers is recorded here, so stopAll can tear
	 * them down.
	 */
	private final List<ActivityController<?>> activities = new ArrayList<>();
	private final List<ServiceController<?>> services = new ArrayList<>();

	@Before
	public void startServer() {
		// The stand-in listens where the app's own setting points.
		server = BackendServer.start(URI.create(app().getString(R.string.app_test_url)).getPort());
	}

	@After
	public void stopAll() throws Exception {
		for (ActivityController<?> c : activities) {
			try {
				// Driven in lifecycle order, so BaseActivity.onDestroy runs and unregisters each
				// screen from TaskService.
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished and destroyed
			}
		}
		for (ServiceController<?> c : services)
			c.destroy();
		// The app keeps these in statics, which outlive one test's application.
		Field field = TaskService.class.getDeclaredField("activities");
		field.setAccessible(true);
		((List<?>) field.get(null)).clear();
		field = CommonUtils.class.getDeclaredField("preferences");
		field.setAccessible(true);
		field.set(null, null);
		server.stop();
	}

	protected Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The launcher from the manifest, then the splash delay. Returns the login screen. */
	protected LoginActivity startApp() {
		// WelcomeActivity starts CheckVersionService in onCreate and launch then runs
		// startServices, so the version check already exists here.
		Activity welcome = launch(WelcomeActivity.class, new Intent());
		// The background version check answers before the splash ends.
		for (ServiceController<?> c : services)
			if (c.get() instanceof CheckVersionService)
				waitUntil(() -> shadowOf(c.get()).isStoppedBySelf() || ShadowDialog.getLatestDialog() != null);
		// 3 s of looper time passes the 2000 ms SPLASH_DELAY, so the redirect has run and started
		// the login screen.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		return (LoginActivity) next(welcome);
	}

	/** Signs in through the login form and returns the main screen. */
	protected MainActivity signIn(String user, String password) {
		LoginActivity login = startApp();
		submit(login, user, password);
		// Login talks to BackendServer from another thread, so the looper is pumped until the
		// login screen starts its next activity.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		// nextStarted peeks first and then consumes the intent, so a missing start fails with a
		// message.
		return (MainActivity) nextStarted(login);
	}

	/** Fills in the login form and taps the login button. */
	protected void submit(LoginActivity login, String user, String password) {
		type(login, R.id.et_username, user);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
	}

	/** Taps the module cell whose screen class is {@code screen} on the main grid and opens that screen. */
	protected Activity openModule(MainActivity main, String screen) {
		// Walks every GridView under the decor view in tree order; the first cell that matches
		// wins.
		for (GridView grid : views(main.getWindow().getDecorView(), GridView.class)) {
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// The cell is built fresh from the adapter, so off-screen cells are found too;
				// screen "SendSMSActivity" matches a grid_subtitle ending in ".SendSMSActivity".
				View cell = grid.getAdapter().getView(i, null, grid);
				TextView url = cell.findViewById(R.id.grid_subtitle);
				if (url.getText().toString().endsWith("." + screen)) {
					// performItemClick runs the grid's item listener, which starts the screen that
					// next then launches.
					grid.performItemClick(cell, i, grid.getAdapter().getItemId(i));
					return next(main);
				}
			}
		}
		throw new AssertionError("no module " + screen);
	}

	/** All views of a type under a root. */
	protected static <V extends View> List<V> views(View root, Class<V> type) {
		List<V> out = new ArrayList<>();
		// Pre-order walk, so each root comes before its children and the result follows layout
		// order.
		if (type.isInstance(root))
			out.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(views(((ViewGroup) root).getChildAt(i), type));
		return out;
	}

	protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
		intent.setClass(app(), cls);
		// setup runs create, start, postCreate, resume and visible, so BaseActivity's whole init
		// chain has run before this returns.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		activities.add(c);
		// Creates any services the new activity started during onCreate.
		startServices();
		return c.get();
	}

	/** Opens the activity that {@code from} started last. */
	protected Activity next(Activity from) {
		// getNextStartedActivity consumes the intent, so each started activity is opened at most
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		return open(intent);
	}

	private Activity nextStarted(Activity from) {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		if (intent == null)
			fail("no activity started");
		shadowOf(from).getNextStartedActivity();
		return open(intent);
	}

	@SuppressWarnings("unchecked")
	protected Activity open(Intent intent) {
		try {
			// The intent must name an explicit component; the class is loaded by name and launched
			// with the same intent, extras included.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return launch(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Builds and starts each service the app asked for, as the host would. */
	@SuppressWarnings("unchecked")
	protected void startServices() {
		Intent intent;
		// Loops until no started-service intent remains, so services started during this pass are
		// picked up as well.
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				// create, then onStartCommand with flags 0 and a start id one past the count so
				// far, for example 1 for the first service.
				ServiceController<? extends Service> c = Robolectric.buildService(cls, intent).create().startCommand(0, services.size() + 1);
				services.add(c);
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper until the condition holds; the worker thread talks to the backend meanwhile. */
	protected void waitUntil(BooleanSupplier condition) {
		// A 15 s limit in wall-clock time, not looper time, because the answer comes from another
		// thread.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Each pass runs due main-thread work and starts requested services before checking;
			// the 20 ms sleep gives other threads time.
			shadowOf(Looper.getMainLooper()).idle();
			startServices();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	protected static void idle() {
		// Advances the main looper clock by 500 ms and runs whatever falls due in that window,
		// such as a slide's delayed steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	protected void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + a.getResources().getResourceName(id), v);
		tap(v);
	}

	/** Taps a view that a user can see: shown on screen, or visible up its list row. */
	protected static void tap(View v) {
		// A view in a window must be shown; a row built outside any window needs itself and every
		// parent to be VISIBLE.
		assertTrue("tapped a hidden view", v.isAttachedToWindow() ? v.isShown() : visibleInRow(v));
		v.performClick();
		// Idling afterwards lets handlers posted by the click run before the test checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean visibleInRow(View v) {
		// Recurses up the parents while they are Views; a parent that is not a View ends the walk
		// as visible.
		return v.getVisibility() == View.VISIBLE && (!(v.getParent() instanceof View) || visibleInRow((View) v.getParent()));
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the row of a list that shows the text. */
	protected void pick(Activity a, int listId, String text) {
		ListView list = a.findViewById(listId);
		// The list itself must be on screen, although its rows are built fresh from the adapter.
		assertTrue(list.isShown());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, list.getItemIdAtPosition(i));
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Every shown text under {@code root} lies whole inside the window, neither cut off nor shortened. */
	protected static void assertWhole(View root) {
		View window = root.getRootView();
		// Looked at as drawn once settled: the time lets a slide finish, the frame runs the scrolls a
		// view makes while it draws (SlideLayout's panel).
		idle();
		window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		int[] at = new int[2];
		for (TextView t : views(root, TextView.class)) {
			if (!t.isShown() || t.getText().length() == 0)
				continue;
			// The location is relative to the window; for example, in a 480-wide window, a view at
			// x 400 with width 100 ends at 500 and fails.
			t.getLocationInWindow(at);
			String what = "\"" + t.getText() + "\" ";
			assertTrue(what + "lies outside the window", at[0] >= 0 && at[1] >= 0
					&& at[0] + t.getWidth() <= window.getWidth() && at[1] + t.getHeight() <= window.getHeight());
			Layout l = t.getLayout();
			for (int i = 0; l != null && i < l.getLineCount(); i++)
				assertTrue(what + "is cut", l.getEllipsisCount(i) == 0
						&& l.getLineWidth(i) <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight() + 1);
		}
	}

	/** The colour the text view {@code id} of a list's first data row is drawn in. */
	protected static int firstRowColour(ListView list, int id) {
		// The first data row sits at position getHeaderViewsCount() and is built fresh rather than
		// taken from the screen.
		return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(id)).getCurrentTextColor();
	}

	/** The texts of the visible text views under a view, in layout order. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A view that is not VISIBLE hides its whole subtree, so its children are never visited.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are skipped, so only text a user could read is collected.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}
}
