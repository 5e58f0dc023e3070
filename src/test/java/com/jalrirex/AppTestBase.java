package com.jalrirex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.jalrirex.activity.WelcomeActivity;
import com.jalrirex.activity.home.HomeActivity;

import standin.StandInServer;

/** Runs the app under Robolectric with the stand-in server as its HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
		server.startAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets the main looper and the background work run until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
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
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the activity to start a screen of the given class and returns its intent. */
	protected static Intent waitForStart(Activity from, Class<?> target) {
		waitFor(target.getSimpleName(), () -> {
			Intent i = shadowOf(from).peekNextStartedActivity();
			return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(target.getName());
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** The program's start: WelcomeActivity, then the HomeActivity it opens. */
	protected static HomeActivity startHome() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		return Robolectric.buildActivity(HomeActivity.class, waitForStart(welcome, HomeActivity.class)).setup().get();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
