/*
 * Drives WelcomeActivity through its start-up branches by changing the server's db or routes
 * before building the screen. A higher versioncode brings an update dialog. Accepting it starts
 * DownloadService, whose apk file is then checked. Cancelling goes on to HomeActivity unless
 * is_update marks the update as forced, in which case the screen finishes. Other tests cover the
 * statistics sent on first and later starts, an empty upgrade reply or failing menu, a missing
 * network, and the exit dialog on back.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;


import com.jalrirex.activity.WelcomeActivity;
import com.jalrirex.activity.home.HomeActivity;
import com.jalrirex.ocp.app.R;
import com.jalrirex.upgrade.service.DownloadService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/** WelcomeActivity: update offer, no network, back key, statistics. */
public class WelcomeTest extends AppTestBase {
	/**
	 * The dialog shows only once the upgrade reply has been handled, so it is polled for rather
	 * than read at once.
	 */
	private AlertDialog waitForUpdateDialog() {
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Idling the main looper lets the work the click queued run before the caller asserts.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newerVersionOffersUpdateAndDownloadsTheApk() {
		// A versioncode of 8 must count as newer; the db's default gives no dialog, as the
		// current-version test shows.
		server.db().getJSONObject("upgrade").put("versioncode", 8);
		server.db().getJSONObject("upgrade").put("downurl", "http://partner.newsapp.example/download/app-2.3.0.apk");
		// The apk is expected under getExternalFilesDir, so storage is reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// The service is created by hand and its binder registered, so a bindService call for
		// DownloadService connects to this very instance.
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.get().onBind(new Intent()));
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

		AlertDialog dialog = waitForUpdateDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Only one main-looper task runs here, enough for the click to start the service before it
		// is read.
		shadowOf(Looper.getMainLooper()).runOneTask();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
		// Robolectric records started services without running them, so the captured Intent is
		// delivered to the created service by hand.
		service.withIntent(started).startCommand(0, 0);
		// The expected path is the package name plus .apk inside the app's external files
		// directory; getApkFile is polled until it is set.
		File apk = new File(app.getExternalFilesDir(null), app.getPackageName() + ".apk");
		waitFor("apk download", () -> service.get().getApkFile() != null);
		assertEquals(apk, service.get().getApkFile());
		assertEquals(4096, apk.length());
		// Even with the download under way, the welcome screen still goes on to HomeActivity.
		waitForStart(welcome, HomeActivity.class);
	}

	@Test
	public void cancelGoesOnUnlessTheUpdateIsForced() {
		server.db().getJSONObject("upgrade").put("versioncode", 8);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		click(waitForUpdateDialog(), DialogInterface.BUTTON_NEGATIVE);
		waitForStart(welcome, HomeActivity.class);

		// reset drops the first run's dialog so the next wait cannot find it and pass too early.
		ShadowAlertDialog.reset();
		// is_update 1 marks the update as forced; the same cancel must then finish the screen
		// instead of going home.
		server.db().getJSONObject("upgrade").put("is_update", "1");
		WelcomeActivity forced = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		click(waitForUpdateDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(forced.isFinishing());
	}

	@Test
	public void currentVersionShowsNoDialogAndLogsTheStart() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitForStart(welcome, HomeActivity.class);
		// With the db's default versioncode no update dialog is ever shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The first launch logs action frist_start along with a record of type session; a second
		// launch in the same test must log start instead.
		waitFor("statistics", () -> server.logs().stream().anyMatch(l -> "frist_start".equals(l.getString("action"))));
		assertTrue(server.logs().stream().anyMatch(l -> "session".equals(l.getString("type"))));

		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitFor("second start", () -> server.logs().stream().anyMatch(l -> "start".equals(l.getString("action"))));
	}

	@Test
	public void anEmptyUpdateReplyOrAFailedMenuStillOpensHome() {
		// ok(null) gives a successful upgrade reply with no data, and err makes the menu call
		// fail; neither may keep the screen from opening home.
		server.route(StandInServer.PARTNER, "/Api/Upgrade/index", req -> StandInServer.ok(null));
		server.route(StandInServer.MENU, "/api/menu/getMenu", req -> StandInServer.err(1, "菜单失败"));
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// waitForStart gives back the started Intent, and HomeActivity built from it with no menu
		// must have no tabs.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, waitForStart(welcome, HomeActivity.class)).setup().get();
		assertEquals(0, home.getTabHost().getTabWidget().getTabCount());
	}

	@Test
	public void withoutNetworkOnlyTheNetworkDialogShows() {
		Application app = RuntimeEnvironment.getApplication();
		// A null active network is how the missing connection is set up.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor("network dialog", () -> ShadowDialog.getLatestDialog() != null);
		TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
		assertEquals("网络连接不可用,是否进行设置?", msg.getText().toString());
		// Cancelling the network dialog finishes the screen, and the server must have had no
		// request at all, so the network check runs before the upgrade and menu calls.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancle).performClick();
		assertTrue(welcome.isFinishing());
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void backAsksBeforeLeaving() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// onKeyDown is called directly; cancel in the dialog keeps the screen, while ok finishes
		// it.
		welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
		assertEquals("是否退出？", msg.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancle).performClick();
		assertFalse(welcome.isFinishing());
		welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		assertTrue(welcome.isFinishing());
		// The menu reply still arrives after leaving, and five seconds of idle looper time show
		// that no later step starts HomeActivity from the finishing screen.
		waitForReplies("/api/menu/getMenu", 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}
}
