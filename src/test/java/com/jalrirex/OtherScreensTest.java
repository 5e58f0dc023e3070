/*
 * Covers the weather screen, the new-dish and sale lists with their shared detail screen, prize
 * exchange with its address list and form, and the room rules text. Each test opens a screen
 * against the test server, waits for replies, and checks views, started intents and the server's
 * stored records. The paging tests count replies per path, so an empty page can be told apart from
 * one still loading. Prizes are built by hand and passed as a serializable extra. Screens that
 * return to the exchange screen do so by starting it, and the test delivers that as a new intent
 * to the same controller.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.activity.AddAddressActivity;
import com.jalrirex.activity.AddressListActivity;
import com.jalrirex.activity.NXDHSWActivity;
import com.jalrirex.activity.NXFJGZActivity;
import com.jalrirex.activity.NXLQCGActivity;
import com.jalrirex.activity.RecommendActivity;
import com.jalrirex.activity.RecommendDetailActivity;
import com.jalrirex.activity.SaleActivity;
import com.jalrirex.activity.WeatherActivity;
import com.jalrirex.model.AwardStruct;
import com.jalrirex.ocp.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Weather, new dishes, sales, prize exchange with its address screens, room rules. */
public class OtherScreensTest extends AppTestBase {
	@Test
	public void weatherShowsTodayAndThreeDaysAndRefreshes() {
		WeatherActivity weather = CanteenTest.open(WeatherActivity.class);
		// The current temperature is the sign that the reply has landed. The first day's bottom
		// icon must be built from the p3 drawable.
		waitFor("weather", () -> "8°".equals(text(weather, R.id.tv_top_temp)));
		assertEquals("多云", text(weather, R.id.tv_right2));
		assertEquals("周三", text(weather, R.id.tv_weather_week0));
		assertEquals("晴", text(weather, R.id.tv_weather_desc2));
		assertEquals(R.drawable.p3, shadowOf(((android.widget.ImageView) weather.findViewById(R.id.img_weater_bottom0)).getDrawable()).getCreatedFromResId());
		// The refresh button repeats the request, so two weather requests appear in the server
		// log.
		weather.findViewById(R.id.headRight).performClick();
		waitFor("refresh", () -> server.requests().stream().filter(r -> r.contains("/weather/")).count() == 2);

		// An empty weather object counts as a failed query: the screen toasts and finishes.
		server.db().getJSONObject("weather").clear();
		WeatherActivity none = CanteenTest.open(WeatherActivity.class);
		waitFor("no answer", () -> none.isFinishing());
		assertEquals("查询失败", lastToast());
	}

	@Test
	public void newDishesArePagedAndOpenTheirDetail() {
		RecommendActivity list = CanteenTest.open(RecommendActivity.class);
		ListView rows = list.findViewById(R.id.channel_lv);
		waitFor("dishes", () -> rows.getAdapter().getCount() == 15);
		// The first page has 15 dishes, and the second page, reached by a pull-up, adds 2 for 17.
		pullUpPastAFailure(list.findViewById(R.id.scroll_v));
		waitFor("second page", () -> rows.getAdapter().getCount() == 17);
		tapRow(rows, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(RecommendDetailActivity.class.getName(), open.getComponent().getClassName());
		RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class, open).setup().get();
		// Row 0 opens the detail, which shows dish 17's title, a visible gallery and an HTML body
		// loaded as data.
		waitFor("detail", () -> "新品 17".equals(text(detail, R.id.tv_title)));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.auto_gallery).getVisibility());
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("本周新推出"));
	}

	@Test
	public void salesOpenTheirDetailWithPriceAndDates() {
		SaleActivity list = CanteenTest.open(SaleActivity.class);
		ListView rows = list.findViewById(R.id.channel_lv);
		waitFor("sales", () -> rows.getAdapter().getCount() == 3);
		tapRow(rows, 2);
		Intent open = shadowOf(list).getNextStartedActivity();
		// The isSaleActivity flag switches the shared detail screen to its sale layout. The sale
		// title, price and date range show, and the dish title is hidden.
		assertTrue(open.getBooleanExtra("isSaleActivity", false));
		RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class, open).setup().get();
		waitFor("detail", () -> "特价 1".equals(text(detail, R.id.tv_title_huodong)));
		assertEquals("6.0", text(detail, R.id.tv_price));
		assertEquals("2026-12-14至2026-12-20", text(detail, R.id.tv_time));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_title).getVisibility());
	}

	/** A full first page, then an empty one: the footer ends there, and after a full refresh it pages again. */
	private static void pagesEndOnAnEmptyPage(Activity list, String path, JSONArray items) {
		ListView rows = list.findViewById(R.id.channel_lv);
		waitFor("first page", () -> rows.getAdapter().getCount() == 15);
		drag(list.findViewById(R.id.scroll_v), false);
		// The second reply is the empty page: the count stays at 15 and paging stops there.
		waitForReplies(path, 2);
		assertEquals(15, rows.getAdapter().getCount());
		// A copy of the first item with a new id makes the server's list one item longer than a
		// page.
		JSONObject added = items.getJSONObject(0).clone();
		added.put("id", "900");
		items.add(added);
		// Passing true is the pull-down refresh, which makes the third request. It must reset
		// paging so the next pull-up finds the one-item second page: 15 + 1 = 16.
		drag(list.findViewById(R.id.scroll_v), true);
		waitForReplies(path, 3);
		drag(list.findViewById(R.id.scroll_v), false);
		waitFor("paging again", () -> rows.getAdapter().getCount() == 16);
	}

	@Test
	public void newDishesRefreshAfterAnEmptyLastPage() {
		// Removing two of the 17 dishes leaves exactly one full page of 15.
		JSONArray dishes = server.db().getJSONArray("recommends");
		dishes.remove(0);
		dishes.remove(0);
		pagesEndOnAnEmptyPage(CanteenTest.open(RecommendActivity.class), "/api/rtmenu/recommend", dishes);
	}

	@Test
	public void salesStartAtTheFirstPageAndRefreshAfterAnEmptyLastPage() {
		JSONArray sales = server.db().getJSONArray("sales");
		// Twelve copies, with ids 804 to 815, bring the three sales up to exactly 15, one full
		// page.
		for (int k = 4; k <= 15; k++) {
			JSONObject sale = sales.getJSONObject(0).clone();
			sale.put("id", "" + (800 + k));
			sales.add(sale);
		}
		pagesEndOnAnEmptyPage(CanteenTest.open(SaleActivity.class), "/api/rtsale/lists", sales);
	}

	/**
	 * Only the way field differs between the courier and pick-up cases.
	 */
	private static AwardStruct award(String way) {
		AwardStruct a = new AwardStruct();
		a.fa_id = "91";
		a.fa_title = "保温杯";
		a.fa_way = way;
		a.frig_id = "3";
		a.frig_way_info = "台庆摇一摇";
		a.frig_end_info = "2026-12-31前领取";
		return a;
	}

	/**
	 * Presses OK on the most recent dialog, which is the exchange confirmation.
	 */
	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
	}

	@Test
	public void courierExchangeUsesTheDefaultAddressOrAChosenOne() {
		loginAs("13800000001");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NXDHSWActivity.class).putExtra("awardStruct", award("快递发货"));
		ActivityController<NXDHSWActivity> c = Robolectric.buildActivity(NXDHSWActivity.class, i).setup();
		NXDHSWActivity exchange = c.get();
		// The logged-in user's default address is filled in on open.
		waitFor("address", () -> "成都市锦江区二号".equals(text(exchange, R.id.user_address)));

		exchange.findViewById(R.id.has_address).performClick();
		Intent pick = shadowOf(exchange).getNextStartedActivity();
		assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
		AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
		ListView rows = addresses.findViewById(R.id.channel_list);
		waitFor("addresses", () -> rows.getAdapter().getCount() == 2);
		tapRow(rows, 0);
		Intent back = shadowOf(addresses).getNextStartedActivity();
		assertEquals(NXDHSWActivity.class.getName(), back.getComponent().getClassName());
		// The address list returns by starting the exchange screen. Delivering that intent to the
		// same controller as a new intent swaps the shown address for the picked one.
		c.newIntent(back);
		assertEquals("成都市高新区一号", text(exchange, R.id.user_address));

		// The confirmation dialog quotes the picked address. Confirming stores the exchange with
		// uoid 1 for courier delivery and opens the success screen with the prize and the address.
		exchange.findViewById(R.id.submit).performClick();
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)).getText().toString().contains("收货地址：成都市高新区一号"));
		confirm();
		waitFor("exchanged", () -> exchange.isFinishing());
		Intent done = shadowOf(exchange).getNextStartedActivity();
		assertEquals(NXLQCGActivity.class.getName(), done.getComponent().getClassName());
		JSONObject stored = server.db().getJSONArray("exchanges").getJSONObject(0);
		assertEquals("1", stored.getString("uoid"));
		assertEquals("91", stored.getString("fa_id"));
		NXLQCGActivity success = Robolectric.buildActivity(NXLQCGActivity.class, done).setup().get();
		assertEquals("保温杯", text(success, R.id.prize_name));
		assertEquals("收货地址：成都市高新区一号", text(success, R.id.prize_address));
	}

	@Test
	public void courierExchangeWithoutAnAddressIsNotSent() {
		loginAs("13800000002");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NXDHSWActivity.class).putExtra("awardStruct", award("快递发货"));
		NXDHSWActivity exchange = Robolectric.buildActivity(NXDHSWActivity.class, i).setup().get();
		// The second user has no addresses. Waiting for the list reply makes sure the empty answer
		// has arrived before submit, which then refuses without opening a dialog.
		waitForReplies("/address/ls", 1);
		exchange.findViewById(R.id.submit).performClick();
		assertEquals("收货地址不能为空", lastToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void pickUpExchangeSendsThePhone() {
		loginAs("13800000002");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NXDHSWActivity.class).putExtra("awardStruct", award("现场领取"));
		NXDHSWActivity exchange = Robolectric.buildActivity(NXDHSWActivity.class, i).setup().get();
		// Pick-up needs only the phone, which is prefilled from the logged-in mobile. The name row
		// is hidden, and the exchange is stored with uoid 0.
		assertEquals("13800000002", ((EditText) exchange.findViewById(R.id.reg_phone)).getText().toString());
		assertEquals(View.GONE, exchange.findViewById(R.id.linearLayout_realname).getVisibility());
		exchange.findViewById(R.id.submit).performClick();
		confirm();
		waitFor("exchanged", () -> exchange.isFinishing());
		assertEquals("0", server.db().getJSONArray("exchanges").getJSONObject(0).getString("uoid"));
		assertEquals("13800000002", server.db().getJSONArray("exchanges").getJSONObject(0).getString("phone"));
	}

	@Test
	public void twoAddressDeletesBeforeTheirRepliesRemoveBoth() {
		loginAs("13800000001");
		AddressListActivity list = CanteenTest.open(AddressListActivity.class, "formeActivity", "NXDHSWActivity");
		ListView rows = list.findViewById(R.id.channel_list);
		waitFor("addresses", () -> rows.getAdapter().getCount() == 2);
		// Both row views are built before either click, so the second delete goes out before the
		// first reply. Each delete must remove its own address, and the list ends empty on screen
		// and on the server.
		View first = rows.getAdapter().getView(0, null, rows), second = rows.getAdapter().getView(1, null, rows);
		first.findViewById(R.id.delete_address).performClick();
		second.findViewById(R.id.delete_address).performClick();
		waitFor("both deleted", () -> rows.getAdapter().getCount() == 0 && server.db().getJSONArray("addresses").isEmpty());
	}

	@Test
	public void addressesAreAddedMadeDefaultAndDeleted() {
		loginAs("13800000001");
		AddressListActivity list = CanteenTest.open(AddressListActivity.class, "formeActivity", "NXDHSWActivity");
		ListView rows = list.findViewById(R.id.channel_list);
		waitFor("addresses", () -> rows.getAdapter().getCount() == 2);
		// The long-click listener is called directly for row 0 to bring up the make-default
		// question.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("default", () -> "已设为默认地址".equals(lastToast()));
		assertTrue(server.db().getJSONArray("addresses").getJSONObject(0).getBooleanValue("is_default"));
		// Deleting row 1 leaves one address on screen and on the server.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete_address).performClick();
		waitFor("deleted", () -> "删除成功".equals(lastToast()));
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals(1, server.db().getJSONArray("addresses").size());

		list.findViewById(R.id.headRight).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
		form.findViewById(R.id.submit_tv).performClick();
		assertEquals("姓名不能为空", lastToast());
		((EditText) form.findViewById(R.id.address_name_et)).setText("李雷");
		((EditText) form.findViewById(R.id.address_mobile_et)).setText("1390000");
		// The seven-digit mobile fails the format check once the name passes.
		form.findViewById(R.id.submit_tv).performClick();
		assertEquals("请输入正确的手机号", lastToast());
		((EditText) form.findViewById(R.id.address_mobile_et)).setText("13900000001");
		((EditText) form.findViewById(R.id.address_et)).setText("成都市武侯区三号");
		// On success the form starts the exchange screen with the new address, and the server
		// holds 1 + 1 = 2 addresses.
		form.findViewById(R.id.submit_tv).performClick();
		waitFor("added", () -> form.isFinishing());
		Intent back = shadowOf(form).getNextStartedActivity();
		assertEquals(NXDHSWActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("成都市武侯区三号", ((com.jalrirex.model.UserAddress) back.getSerializableExtra("address")).getAddress());
		assertEquals(2, server.db().getJSONArray("addresses").size());
	}

	@Test
	public void roomRulesShowTheHtmlText() {
		// The info extra is rendered as HTML: the tags are dropped and the line break becomes a
		// newline.
		NXFJGZActivity rules = CanteenTest.open(NXFJGZActivity.class, "info", "<b>规则</b><br/>每人每天限摇三次");
		assertEquals("规则\n每人每天限摇三次", text(rules, R.id.context));
		assertEquals("房间规则", text(rules, R.id.headTitle));
	}
}
