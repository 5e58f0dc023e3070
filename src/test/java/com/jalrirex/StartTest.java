/*
 * Checks where start-up ends: startHome runs the welcome screen until HomeActivity is up, then the
 * test reads two lists. One is the label text of each tab in the navigation bar. The other is the
 * activity class behind each TabHost tab tag. Both must match the menu's four entries in the same
 * order, and tag 1 must be the tab selected.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalrirex.activity.home.HomeActivity;
import com.jalrirex.ocp.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/** The start: WelcomeActivity asks for the version and the menu, then opens HomeActivity. */
public class StartTest extends AppTestBase {
	@Test
	public void startEndsOnHomeWithOneTabPerMenuEntry() {
		System.out.println("screen: WelcomeActivity");
		HomeActivity homeActivity = startHome();
		System.out.println("screen: HomeActivity");

		TabHost tabHost = homeActivity.getTabHost();
		// The first child of the navigation view is the tab bar, and each of its children holds
		// one tab_name label, so titles follows the bar's child order.
		LinearLayout bar = (LinearLayout) ((android.view.ViewGroup) homeActivity.findViewById(R.id.navigation)).getChildAt(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < bar.getChildCount(); i++)
			titles.add(((TextView) bar.getChildAt(i).findViewById(R.id.tab_name)).getText().toString());
		List<String> tabs = new ArrayList<String>();
		// Each tab spec holds an Intent, and its component class name shows which activity the tab
		// opens; this tag list must grow if the expected menu does.
		for (String tag : new String[] { "1", "2", "3", "4" })
			tabs.add(((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(tabHost).getSpecByTag(tag))).getContentAsIntent().getComponent().getClassName());
		System.out.println("tabs: " + titles + " " + tabs);
		assertEquals("[杂志, 餐厅, 台长茶叙, 零下一站]", titles.toString());
		assertEquals("[com.jalrirex.activity.home.ZaZhiListActivity, com.jalrirex.activity.home.CanTingActivity, "
				+ "com.jalrirex.activity.home.ChaXuActivity, com.jalrirex.activity.home.LxyzActivity]", tabs.toString());
		// The tab selected at start is tag 1, the first menu entry.
		assertEquals("1", tabHost.getCurrentTabTag());
	}
}
