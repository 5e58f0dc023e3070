/*
 * Base class for the app tests. Before each test, a fresh server starts as the HTTP proxy, the
 * stored user is cleared and started screens must be declared. After each test, pending background
 * work is drained and image loading is torn down before the server stops. Helpers run the main
 * looper and AsyncTask work until a condition holds, simulate drags and row taps, and log a user
 * in by writing the session and the local user directly.
 */
package com.jalrirex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jalrirex.activity.WelcomeActivity;
import com.jalrirex.activity.home.HomeActivity;
import com.jalrirex.model.UserBean;
import com.jalrirex.util.common.UserUtil;

import standin.StandInServer;

/** Runs the app under Robolectric with the stand-in server as its HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
		server.startAsProxy();
		// Each test starts logged out, whatever the previous test stored.
		UserUtil.clearUser();
		// A screen started through startActivity must be declared, as on a device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	/**
	 * Lets the work still running finish inside this test (replies, image loads), so that none of
	 * it reaches the main thread while the next test is being set up.
	 */
	@After
	public void stopServer() {
		// Order matters here. Tasks are drained while the server still answers, ImageLoader is
		// stopped and given 100 ms, posted results are run, and only then is the loader destroyed
		// and the server stopped.
		finishTasks();
		ImageLoader.getInstance().stop();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// destroy lets the next test's app initialise the ImageLoader singleton again.
		ImageLoader.getInstance().destroy();
		server.stop();
	}

	/** Lets the background tasks still running finish and their replies reach the main thread. */
	private static void finishTasks() {
		// AsyncTask's shared pool is cast to ThreadPoolExecutor, so its active and queued counts
		// show the work still outstanding.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 5000;
		// Gives up after 5 seconds without failing. Each pass runs the main looper so that
		// finished tasks can post their results and start follow-up work.
		while ((tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A last idle delivers the results posted by the final tasks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the stand-in has had count requests whose path holds that text, then for their replies. */
	protected static void waitForReplies(String path, int count) {
		// contains matches anywhere in the recorded string, and >= tolerates extra requests.
		// finishTasks then lets their replies reach the screen.
		waitFor(count + " requests to " + path, () -> server.requests().stream().filter(r -> r.contains(path)).count() >= count);
		finishTasks();
	}

	/** Lets the main looper and the background work run until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// Fails after 15 real seconds. Each pass advances the main looper's clock by 100 ms, so
		// delayed posts and countdowns run, and sleeps 20 ms so background threads can progress.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// The condition is checked before any idling, so a condition that is already true returns
		// after just this idle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the activity to start a screen of the given class and returns its intent. */
	protected static Intent waitForStart(Activity from, Class<?> target) {
		waitFor(target.getSimpleName(), () -> {
			// peek leaves the intent on the record until one matches; getNextStartedActivity then
			// takes it off.
			Intent i = shadowOf(from).peekNextStartedActivity();
			return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(target.getName());
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** The program's start: WelcomeActivity, then the HomeActivity it opens. */
	protected static HomeActivity startHome() {
		// WelcomeActivity must start HomeActivity on its own; that intent is then used to build
		// the home screen.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		return Robolectric.buildActivity(HomeActivity.class, waitForStart(welcome, HomeActivity.class)).setup().get();
	}

	/** A finger drag down (a pull to refresh) or up (a pull to load more) over the view. */
	protected static void drag(View view, boolean down) {
		long t = SystemClock.uptimeMillis();
		// Downward, y goes 100, 350, 600 at t, t+50 and t+100, with the lift at t+150; upward
		// reverses this. All events use x 10.
		float from = down ? 100 : 600, to = down ? 600 : 100;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, to, 0));
	}

	/** Pulls up while the server is unreachable, waits for that load to end, then pulls up again. */
	protected static void pullUpPastAFailure(ViewGroup refresh) {
		String port = System.getProperty("http.proxyPort");
		// Port 1 makes proxy connections fail. The wait ends when the refresh view's last child is
		// gone, then the port is restored so the second pull can succeed. http.proxyPort must
		// already be set.
		System.setProperty("http.proxyPort", "1");
		drag(refresh, false);
		waitFor("failed page", () -> refresh.getChildAt(refresh.getChildCount() - 1).getVisibility() == View.GONE);
		System.setProperty("http.proxyPort", port);
		drag(refresh, false);
	}

	/** Taps row position of the list, as a finger would. */
	protected static void tapRow(AdapterView<?> list, int position) {
		// A fresh row view is built from the adapter and passed in, so the list's item-click
		// listener runs even before layout.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	/** Logs in as the stand-in's user with that mobile: a session there, the user stored here. */
	protected static void loginAs(String mobile) {
		// The mobile must belong to a seeded user, or get throws. The session key is "auth-" plus
		// the mobile, such as auth-13800000002, and no request is made.
		JSONObject user = server.db().getJSONArray("users").stream().map(o -> (JSONObject) o)
				.filter(u -> mobile.equals(u.getString("mobile"))).findFirst().get();
		String auth = "auth-" + mobile;
		server.db().getJSONObject("sessions").put(auth, mobile);
		UserBean bean = new UserBean();
		bean.setMobile(mobile);
		bean.setCard(user.getString("card"));
		bean.setRealname(user.getString("realname"));
		bean.setCompany(user.getString("company"));
		bean.setAuth(auth);
		UserUtil.saveUser(bean);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
