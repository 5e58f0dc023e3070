/*
 * Robolectric tests that drive the canteen screens against the test server's data. Each test
 * starts an activity from an intent, taps its views, and asserts on what it shows, which activity
 * it starts next and which records the server stores. The static helpers open, tapIn and
 * latestPopup are also called from ContentScreensTest. CanTingActivity.selectItem is static, so
 * its value stays set from one test to the next in the same JVM. Every test whose rows depend on
 * the canteen area therefore sets it first.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jalrirex.activity.canting.BaoGuiYiJianActivity;
import com.jalrirex.activity.canting.CaiPinDetailActivity;
import com.jalrirex.activity.canting.ManYiDiaoChaActivity;
import com.jalrirex.activity.canting.MeiZhouShiPuActivity;
import com.jalrirex.activity.canting.MeiZhouZhiXingActivity;
import com.jalrirex.activity.canting.ShanShiPingFenActivity;
import com.jalrirex.activity.canting.ShangZhouReXiaoActivity;
import com.jalrirex.activity.canting.ShiPinLaiYuanActivity;
import com.jalrirex.activity.canting.ZaiXianDingCanActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.adapter.MyPagerAdapter;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Canteen tab: home, weekly menu, dish, best sellers, food source, weekly stars, rating. */
public class CanteenTest extends AppTestBase {
	/**
	 * Builds an intent for screen and reads the varargs as key/value pairs, so open(X, "id",
	 * "201") puts the extra id=201. An odd count throws ArrayIndexOutOfBoundsException when the
	 * loop reads the last key's value. setup() takes the activity through create, start and
	 * resume, so its first requests are already on their way when the activity is returned.
	 */
	static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Steps by two because even slots are keys and odd slots are their values.
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** Taps the view with that id in row position of the list. */
	static void tapIn(ListView list, int position, int id) {
		// Asks the adapter for a fresh row with no convertView instead of reading a laid-out
		// child, so it works on rows that are not on screen. The click reaches whatever listener
		// the adapter set on that child. position must be below the adapter's count.
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
	}

	/**
	 * Returns the popup the application showed most recently, or null before any popup is shown,
	 * which is why the waits check for null first.
	 */
	static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void homePicksTheAreaThatEveryRequestSendsAndOpensEachTile() {
		// Resets the static selection so the spinner starts on the first area whatever an earlier
		// test left.
		CanTingActivity.selectItem = 0;
		CanTingActivity home = open(CanTingActivity.class, "title", "餐厅");
		TextView spinner = home.findViewById(R.id.spinner);
		assertEquals("高朋", spinner.getText().toString());
		spinner.performClick();
		// Opening the spinner shows a popup that holds channel_list, and row 1 picks the second
		// area.
		tapRow((ListView) latestPopup().getContentView().findViewById(R.id.channel_list), 1);
		assertEquals("双林", spinner.getText().toString());
		// The row index (1) and the area value (2) are different numbers, so a change to either
		// mapping breaks one of these two asserts.
		assertEquals(1, CustomApplication.getAreaLocation());
		assertEquals(2, CanTingActivity.getArea());

		// tiles and screens are parallel arrays: the tile at index t must start the class at index
		// t, so a new tile needs its screen at the same position.
		int[] tiles = { R.id.zhuda_ll, R.id.rexiao_ll, R.id.laiyuan_ll, R.id.zhixing_ll, R.id.shanshi_ll, R.id.yijian_ll, R.id.dingcan_ll, R.id.diaocha_ll };
		Class<?>[] screens = { MeiZhouShiPuActivity.class, ShangZhouReXiaoActivity.class, ShiPinLaiYuanActivity.class, MeiZhouZhiXingActivity.class,
				ShanShiPingFenActivity.class, BaoGuiYiJianActivity.class, ZaiXianDingCanActivity.class, ManYiDiaoChaActivity.class };
		for (int t = 0; t < tiles.length; t++) {
			home.findViewById(tiles[t]).performClick();
			// getNextStartedActivity consumes the queued intent, so each pass sees only the intent
			// from its own click.
			assertEquals(screens[t].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		// Only one best seller comes back here, against three with selectItem 0 in
		// bestSellersAreRankedByLastWeeksOrders. The area picked on the home screen therefore
		// reaches this screen's request.
		ShangZhouReXiaoActivity hot = open(ShangZhouReXiaoActivity.class);
		ListView rows = hot.findViewById(R.id.channel_list);
		waitFor("area 2 best sellers", () -> rows.getAdapter().getCount() == 1);
		assertEquals("清炒时蔬", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.title)).getText().toString());
		// Nobody is logged in yet, so the header icon leads to the login screen.
		home.findViewById(R.id.rightImage).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void weeklyMenuShowsTheChosenDaysMealsByKind() {
		CanTingActivity.selectItem = 0;
		MeiZhouShiPuActivity menu = open(MeiZhouShiPuActivity.class);
		// The day picker pops up by itself when the screen opens, so the test waits for it instead
		// of clicking anything.
		waitFor("week popup", () -> latestPopup() != null && latestPopup().isShowing());
		View popup = latestPopup().getContentView();
		// Row 0 of the week list (Monday) and row 0 of the meal list together choose what the
		// first page loads.
		tapIn((ListView) popup.findViewById(R.id.week_list), 0, R.id.layout_content);
		tapIn((ListView) popup.findViewById(R.id.dinner_list), 0, R.id.layout_content);
		ViewPager pager = menu.findViewById(R.id.vpViewPager);
		View page = ((MyPagerAdapter) pager.getAdapter()).getItemAtPosition(0);
		ListView lunch = page.findViewById(R.id.wucan_list);
		// The lunch block turns visible only once that day's dishes have arrived, so this wait
		// gates the counts below.
		waitFor("Monday's meals", () -> page.findViewById(R.id.wucan_ll).getVisibility() == View.VISIBLE);
		assertEquals(3, lunch.getAdapter().getCount());
		// The lunch list is tapped after the scroll view is dragged, which checks that rows still
		// open a dish after that gesture.
		drag(page.findViewById(R.id.scroll_v), true);
		tapRow(lunch, 2);
		assertEquals(CaiPinDetailActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, ((ListView) page.findViewById(R.id.zaocan_list)).getAdapter().getCount());
		assertEquals(2, ((ListView) page.findViewById(R.id.wancan_list)).getAdapter().getCount());
		assertEquals("红烧肉", ((TextView) lunch.getAdapter().getView(0, null, lunch).findViewById(R.id.title)).getText().toString());

		// wucan_expand toggles the lunch list: the first click hides it, and the second shows it
		// again so that tapRow can reach row 0.
		page.findViewById(R.id.wucan_expand).performClick();
		assertEquals(View.GONE, lunch.getVisibility());
		page.findViewById(R.id.wucan_expand).performClick();
		tapRow(lunch, 0);
		Intent dish = shadowOf(menu).getNextStartedActivity();
		assertEquals(CaiPinDetailActivity.class.getName(), dish.getComponent().getClassName());
		// Dish 201 is the lunch row titled 红烧肉, the same id the dish test opens.
		assertEquals("201", dish.getStringExtra("id"));
	}

	@Test
	public void weeklyMenuWithoutDishesSaysSo() {
		// Area index 2 is the one whose menu this test expects to be empty for the chosen day.
		CanTingActivity.selectItem = 2;
		MeiZhouShiPuActivity menu = open(MeiZhouShiPuActivity.class);
		waitFor("week popup", () -> latestPopup() != null && latestPopup().isShowing());
		ViewPager pager = menu.findViewById(R.id.vpViewPager);
		pager.setCurrentItem(1);
		View page = ((MyPagerAdapter) pager.getAdapter()).getItemAtPosition(1);
		// Either outcome ends the wait, because page 1 may show lunch or may report that there is
		// no menu. The test only needs that load to settle before it uses the popup.
		waitFor("today's 小炒", () -> page.findViewById(R.id.wucan_ll).getVisibility() == View.VISIBLE || "今天没有菜单".equals(lastToast()));
		View popup = latestPopup().getContentView();
		// Sunday is tapped in a row that showed Monday before, as a list reuses its rows.
		ListAdapter week = ((ListView) popup.findViewById(R.id.week_list)).getAdapter();
		// Position 6 is the seventh row, Sunday when row 0 is Monday. The adapter must rebind the
		// reused row's click to the new position.
		week.getView(6, week.getView(0, null, null), null).findViewById(R.id.layout_content).performClick();
		tapIn((ListView) popup.findViewById(R.id.dinner_list), 0, R.id.layout_content);
		waitFor("toast", () -> "今天没有菜单".equals(lastToast()));
	}

	@Test
	public void dishShowsItsChefWhoseLikeIsStoredOncePerUser() {
		// Opens dish 201 directly through its id extra.
		CaiPinDetailActivity dish = open(CaiPinDetailActivity.class, "id", "201");
		TextView status = dish.findViewById(R.id.status);
		waitFor("dish", () -> "红烧肉".equals(((TextView) dish.findViewById(R.id.title)).getText().toString()));
		// The price comes back formatted with a space after the currency sign and one decimal
		// place.
		assertEquals("¥ 8.0", ((TextView) dish.findViewById(R.id.price)).getText().toString());
		assertTrue(shadowOf((WebView) dish.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("选用新鲜食材"));
		assertEquals("厨师：员工1", ((TextView) dish.findViewById(R.id.name)).getText().toString());
		// Before any click the dish already carries one like, from a record the server held at the
		// start.
		assertEquals("赞(1)", status.getText().toString());

		// Without a login the like button starts LoginActivity instead of sending a like.
		status.performClick();
		Intent login = shadowOf(dish).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		loginAs("13800000001");
		// Delivering RESULT_OK to the dish activity is what makes it reload. The wait counts
		// menuDetail requests and expects two: the first load and the reload after login.
		shadowOf(dish).receiveResult(login, Activity.RESULT_OK, new Intent());
		waitFor("reload", () -> server.requests().stream().filter(r -> r.endsWith("/menuDetail/")).count() == 2);
		status.performClick();
		waitFor("liked", () -> "点赞成功".equals(lastToast()));
		// The count goes from 1 to 2 and the label switches to its liked form.
		assertEquals("已赞(2)", status.getText().toString());
		// Two like records: the one present at the start and this user's new one.
		assertEquals(2, server.db().getJSONArray("likes").size());
		status.performClick();
		// Read without waiting, so the refusal is shown on the click itself and needs no reply
		// from the server.
		assertEquals("您已经为他点过赞了", lastToast());
	}

	@Test
	public void bestSellersAreRankedByLastWeeksOrders() {
		CanTingActivity.selectItem = 0;
		ShangZhouReXiaoActivity hot = open(ShangZhouReXiaoActivity.class);
		ListView rows = hot.findViewById(R.id.channel_list);
		// Area index 0 yields three best sellers.
		waitFor("best sellers", () -> rows.getAdapter().getCount() == 3);
		List<String> ranked = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			// Each entry joins the rank column and the title, so the assert below checks order and
			// numbering together.
			ranked.add(((TextView) row.findViewById(R.id.rank)).getText() + " " + ((TextView) row.findViewById(R.id.title)).getText());
		}
		assertEquals("[1 鱼香肉丝, 2 红烧肉, 3 宫保鸡丁]", ranked.toString());
		tapRow(rows, 0);
		// The top-ranked row opens dish 203.
		assertEquals("203", shadowOf(hot).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void foodSourceShowsTheServersText() {
		ShiPinLaiYuanActivity source = open(ShiPinLaiYuanActivity.class);
		WebView wv = source.findViewById(R.id.wv);
		// Waits for any HTML to be loaded, then checks the text for a phrase from the server's
		// content.
		waitFor("text", () -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("郊区合作基地"));
	}

	@Test
	public void weeklyStarsArePagedByTypeAndLikedOnce() {
		// Logging in first lets the like below go straight to the server instead of opening the
		// login screen.
		loginAs("13800000001");
		JSONArray workers = server.db().getJSONArray("workers");
		// Clears the photo path of every worker except index 0, so exactly one of the workers
		// listed below has a photo.
		for (int k = 1; k < workers.size(); k++)
			workers.getJSONObject(k).put("img_path", "");
		MeiZhouZhiXingActivity stars = open(MeiZhouZhiXingActivity.class);
		ViewPager pager = stars.findViewById(R.id.vpViewPager);
		// Two worker types give two pages in the pager.
		waitFor("types", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		View page = ((MyPagerAdapter) pager.getAdapter()).getItemAtPosition(0);
		GridView grid = page.findViewById(R.id.channel_lv);
		waitFor("staff", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 15);
		pullUpPastAFailure(page.findViewById(R.id.scroll_v));
		// The first page holds 15 workers and the next request adds one, for 16 in total.
		waitFor("second page", () -> grid.getAdapter().getCount() == 16);
		View row = null;
		int photos = 0;
		// Feeds each built row back in as convertView, so a row that showed the photo is reused
		// for workers without one. The single visible thumb shows that the adapter hides it again.
		for (int p = 0; p < 16; p++) {
			row = grid.getAdapter().getView(p, row, grid);
			photos += row.findViewById(R.id.thumb).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals("only the one worker with a photo shows one", 1, photos);
		View second = grid.getAdapter().getView(1, null, grid);
		((TextView) second.findViewById(R.id.status)).performClick();
		waitFor("liked", () -> "点赞成功".equals(lastToast()));
		// A fresh view of row 1 reflects the updated like count from the adapter's data.
		TextView status = grid.getAdapter().getView(1, null, grid).findViewById(R.id.status);
		assertEquals("已赞(1)", status.getText().toString());
		status.performClick();
		assertEquals("您已经为他点过赞了", lastToast());
	}

	@Test
	public void weeklyStarsWithoutTypesSaySo() {
		// With no worker types stored, the screen has nothing to page and shows a no-data toast
		// instead.
		server.db().getJSONArray("worker_types").clear();
		open(MeiZhouZhiXingActivity.class);
		waitFor("toast", () -> "暂无数据".equals(lastToast()));
	}

	@Test
	public void ratingNeedsLoginIsStoredAndRefusedTheSecondTime() {
		CanTingActivity.selectItem = 0;
		ShanShiPingFenActivity rating = open(ShanShiPingFenActivity.class);
		ListView rows = rating.findViewById(R.id.channel_list);
		// The first page of dishes to rate holds 15 rows.
		waitFor("dishes", () -> rows.getAdapter().getCount() == 15);
		View first = rows.getAdapter().getView(0, null, rows);
		// The first dish shows an existing rating of 4, compared within 0.01 because getRating
		// returns a float.
		assertEquals(4f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0.01);
		View row = rows.getAdapter().getView(1, null, rows);
		// Rating without a login starts the login screen.
		row.findViewById(R.id.pingfen).performClick();
		Intent login = shadowOf(rating).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		loginAs("13800000001");
		rating.findViewById(R.id.main);
		// After login the same button on a fresh row opens the rating popup instead.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.pingfen).performClick();
		PopupWindow popup = latestPopup();
		assertNotNull(popup);
		((RatingBar) popup.getContentView().findViewById(R.id.ratingBar)).setRating(5);
		popup.getContentView().findViewById(R.id.submit).performClick();
		waitFor("rated", () -> "评分成功".equals(lastToast()));
		assertEquals("已评分", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.pingfen)).getText().toString());
		// The new rating is the second entry of the server's ratings array.
		assertEquals(5, server.db().getJSONArray("ratings").getJSONObject(1).getIntValue("grade"));
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.pingfen).performClick();
		// The second attempt is refused at once, without waiting for the server.
		assertEquals("您已经为此菜品评过分了", lastToast());

		pullUpPastAFailure(rating.findViewById(R.id.scroll_v));
		// Pulling up past the end loads more than the first 15 dishes.
		waitFor("the next page", () -> rows.getAdapter().getCount() > 15);
	}
}
