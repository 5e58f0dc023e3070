/*
 * Robolectric tests for HomeActivity. One checks that a tab click switches the tab host and sends
 * a nav_click log carrying the tab's title. The other checks the double back press, which leaves
 * only when the second press comes within two seconds of the first.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.jalrirex.activity.home.HomeActivity;
import com.jalrirex.ocp.app.R;

import org.junit.Test;

/** HomeActivity's tab bar and its double back. */
public class HomeTest extends AppTestBase {
	@Test
	public void tabClickSelectsTheTabAndLogsItsTitle() {
		HomeActivity home = startHome();
		// The tab buttons are the children of the navigation view's first child. Index 2 is the
		// third tab, whose tag is "3".
		ViewGroup bar = (ViewGroup) ((ViewGroup) home.findViewById(R.id.navigation)).getChildAt(0);
		bar.getChildAt(2).performClick();
		assertEquals("3", home.getTabHost().getCurrentTabTag());
		waitFor("nav_click log", () -> server.logs().stream()
				.anyMatch(l -> "nav_click".equals(l.getString("action")) && "台长茶叙".equals(l.getString("page"))));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		HomeActivity home = startHome();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertEquals("再按一次退出", lastToast());
		// Sleeps past the two-second window, so the next press counts as a first press again. The
		// press after that falls inside the window and finishes.
		Thread.sleep(2200);
		home.dispatchKeyEvent(back);
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(back);
		assertTrue(home.isFinishing());
	}
}
