package com.obdenix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.obdenix.stubserver.StubServer;
import com.obdenix.ui.MainActivity;
import com.obdenix.util.SettingManager;

/**
 * Shared test helpers: the stand-in API server (started once), the app's start from the launcher
 * to MainActivity, following started activities, and waiting with a deadline while replies arrive
 * on background threads.
 */
public final class AppTestSupport {

	/** Default time to wait for a condition. */
	public static final long TIMEOUT = 15000;

	private static StubServer server;

	public interface Condition {
		boolean holds();
	}

	private AppTestSupport() {
	}

	/**
	 * The running stand-in server, started on a free port on first use; obdenix.server and
	 * obdenix.key point the app at it. (Each Robolectric sandbox has its own copy of this class
	 * and so its own server: the properties are set again on every call.)
	 */
	public static synchronized StubServer server() {
		if (server == null) {
			try {
				server = StubServer.start(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("obdenix.server", server.getBaseUrl());
		System.setProperty(StubServer.KEY_PROPERTY, StubServer.DEFAULT_KEY);
		return server;
	}

	/**
	 * Prepares a test: a server with its starting data, and the app's settings read from this
	 * test's application (SettingManager keeps the preferences of the first application it saw).
	 */
	public static StubServer fresh() {
		StubServer s = server();
		try {
			s.reset();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ReflectionHelpers.setStaticField(SettingManager.class, "settings",
				context().getSharedPreferences("gameinfoPreference", Context.MODE_PRIVATE));
		return s;
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the work posted to the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main thread until the condition holds or the deadline passes; returns whether it
	 * holds. The main thread's clock moves on with real time, so delayed work runs too.
	 */
	public static boolean waitFor(Condition condition, long timeoutMillis) {
		long deadline = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			idle();
			if (condition.holds()) {
				return true;
			}
			if (System.currentTimeMillis() > deadline) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** As waitFor with the default timeout, failing the test with the message when it does not hold. */
	public static void await(String message, Condition condition) {
		assertTrue(message, waitFor(condition, TIMEOUT));
	}

	/** Lets the main thread run for a while (e.g. the screens' delayed rendering) and then idles it. */
	public static void settle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Launches the manifest's launcher activity (StartPageActivity), created, started and resumed. */
	public static Activity launch() {
		server();
		// With @GraphicsMode(NATIVE) the graphics library and its image decoder must first load on
		// the main thread, not on an image loader's thread (that aborts the JVM).
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		BitmapFactory.decodeResource(context().getResources(), R.drawable.all_fav);
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		assertNotNull("no launcher activity", intent);
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the app from the launcher and follows it to the main screen. */
	public static MainActivity startApp() {
		return startNext(launch(), MainActivity.class);
	}

	/**
	 * Waits until the activity starts another one, checks it is of the given type and builds it
	 * from that intent (created, started, resumed).
	 */
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent intent = nextStarted(from);
		assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
		assertTrue(from.getClass().getSimpleName() + " started " + intent.getComponent(),
				intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()));
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The next intent the activity started, waiting for it up to the default timeout; null if none. */
	public static Intent nextStarted(Activity from) {
		final Intent[] next = new Intent[1];
		waitFor(new Condition() {
			public boolean holds() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		}, TIMEOUT);
		return next[0];
	}

	/** Opens a section (0..4) of the main screen by tapping its bottom-bar entry. */
	public static void openSection(MainActivity main, int section) {
		int[] ids = { R.id.menu01, R.id.menu02, R.id.menu03, R.id.menu04, R.id.menu05 };
		assertTrue(main.findViewById(ids[section]).performClick());
		idle();
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view == null || !view.isShown()) {
			return out;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				out.add(text.toString());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** The data rows (headers and footers left out) of the shown lists and grids under the view. */
	public static int listRows(View view) {
		if (view == null || !view.isShown()) {
			return 0;
		}
		if (view instanceof AbsListView) {
			Adapter adapter = ((AbsListView) view).getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			return adapter == null ? 0 : adapter.getCount();
		}
		int rows = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				rows += listRows(((ViewGroup) view).getChildAt(i));
			}
		}
		return rows;
	}

	/** The visible view with this id, or null. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown() ? (T) view : null;
	}
}
