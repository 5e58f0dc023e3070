/*
 * Walks the canteen ordering flow against the test server: choosing dishes, the cart popup, the
 * confirm screen's checks and the stored order, the user's order list and detail, the suggestion
 * form and the satisfaction survey. CanTingActivity.selectItem is static state shared by the
 * screens and picks the canteen area, so each test sets it before opening one. That index plus one
 * is the area stored with an order or suggestion. Row buttons are pressed on freshly built row
 * views, and money totals are compared as formatted text.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.activity.canting.BaoGuiYiJianActivity;
import com.jalrirex.activity.canting.DingDanDetailActivity;
import com.jalrirex.activity.canting.ManYiDiaoChaActivity;
import com.jalrirex.activity.canting.TiJiaoDingCanActivity;
import com.jalrirex.activity.canting.ZaiXianDingCanActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.activity.user.UserDingCanActivity;
import com.jalrirex.ocp.app.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Canteen ordering: the order, its confirmation, my orders, order detail, suggestion, survey. */
public class OrderingTest extends AppTestBase {
	/**
	 * Builds a fresh view for the row with no convert view and clicks one of its buttons. The
	 * click therefore acts through the listeners the adapter binds for that position and through
	 * the shared item data, not through anything laid out on screen.
	 */
	private static void step(ListView rows, int position, int button) {
		rows.getAdapter().getView(position, null, rows).findViewById(button).performClick();
	}

	@Test
	public void orderingCountsChosenDishesAndNeedsLoginToSubmit() {
		CanTingActivity.selectItem = 0;
		ZaiXianDingCanActivity order = CanteenTest.open(ZaiXianDingCanActivity.class);
		ListView rows = order.findViewById(R.id.channel_list);
		waitFor("dishes", () -> rows.getAdapter().getCount() == 15);
		// With nothing chosen, both submit and the cart button refuse with the same empty-order
		// toast.
		order.findViewById(R.id.submit).performClick();
		assertEquals("尚未订餐", lastToast());
		order.findViewById(R.id.menus).performClick();
		assertEquals("尚未订餐", lastToast());

		// Minus on a dish at zero leaves it at zero, so the count ends at 2 + 1 = 3. The total
		// 25.50 is 2 × 8.00 for dish 0 plus 9.50 for dish 1.
		step(rows, 0, R.id.minus);
		step(rows, 0, R.id.add);
		step(rows, 0, R.id.add);
		step(rows, 1, R.id.add);
		TextView nums = order.findViewById(R.id.nums);
		assertEquals(View.VISIBLE, nums.getVisibility());
		assertEquals("3", nums.getText().toString());
		assertEquals("￥25.50", ((TextView) order.findViewById(R.id.money)).getText().toString());

		order.findViewById(R.id.menus).performClick();
		PopupWindow cart = CanteenTest.latestPopup();
		ListView cartRows = cart.getContentView().findViewById(R.id.channel_list);
		assertEquals(2, cartRows.getAdapter().getCount());
		// Stepping dish 1 down to zero in the cart removes its cart row and updates the main
		// screen: 3 − 1 = 2 dishes and 25.50 − 9.50 = 16.00.
		step(cartRows, 1, R.id.minus);
		assertEquals(1, cartRows.getAdapter().getCount());
		assertEquals("2", nums.getText().toString());
		assertEquals("￥16.00", ((TextView) order.findViewById(R.id.money)).getText().toString());

		// Submit needs a logged-in user. Without one it toasts and opens login. After login it
		// opens the confirm screen, whose data extra holds only the one remaining dish line.
		order.findViewById(R.id.submit).performClick();
		assertEquals("请先登录", lastToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		loginAs("13800000001");
		order.findViewById(R.id.submit).performClick();
		Intent confirm = shadowOf(order).getNextStartedActivity();
		assertEquals(TiJiaoDingCanActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals(1, ((List<?>) confirm.getSerializableExtra("data")).size());
		order.findViewById(R.id.headRight).performClick();
		assertEquals(UserDingCanActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void orderKeepsItsDishesWhenMoreLoadAndADishSteppedToNoneStartsAgain() {
		CanTingActivity.selectItem = 0;
		ZaiXianDingCanActivity order = CanteenTest.open(ZaiXianDingCanActivity.class);
		ListView rows = order.findViewById(R.id.channel_list);
		waitFor("dishes", () -> rows.getAdapter().getCount() == 15);
		// Two of dish 0 are chosen before the next page loads, and appending rows 15 to 17 must
		// keep that choice.
		step(rows, 0, R.id.add);
		step(rows, 0, R.id.add);
		drag(order.findViewById(R.id.scroll_v), false);
		waitFor("more dishes", () -> rows.getAdapter().getCount() == 18);
		// The count becomes 2 + 1 + 1 = 4. Dish 1 goes 1, 0, 1, so a dish stepped to none can be
		// chosen again. The money 35.00 is 16.00 + 9.50 for dish 1, which leaves 9.50 for dish 15.
		step(rows, 15, R.id.add);
		step(rows, 1, R.id.add);
		step(rows, 1, R.id.minus);
		step(rows, 1, R.id.add);
		assertEquals("4", ((TextView) order.findViewById(R.id.nums)).getText().toString());
		assertEquals("￥35.00", ((TextView) order.findViewById(R.id.money)).getText().toString());
	}

	/**
	 * Opens the confirm screen for area index 1 with two of row 2 and one of row 4, built from the
	 * intent the order screen started. Callers must log in first, or submit opens login instead
	 * and there is no confirm intent.
	 */
	private TiJiaoDingCanActivity confirm() {
		CanTingActivity.selectItem = 1;
		ZaiXianDingCanActivity order = CanteenTest.open(ZaiXianDingCanActivity.class);
		ListView rows = order.findViewById(R.id.channel_list);
		waitFor("dishes", () -> rows.getAdapter().getCount() == 15);
		step(rows, 2, R.id.add);
		step(rows, 2, R.id.add);
		step(rows, 4, R.id.add);
		order.findViewById(R.id.submit).performClick();
		return Robolectric.buildActivity(TiJiaoDingCanActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
	}

	@Test
	public void confirmChecksTheDinerThenStoresTheOrderWithItsLinesAndTotal() {
		loginAs("13800000001");
		TiJiaoDingCanActivity confirm = confirm();
		// Area index 1 shows the second area's name, and the total is 2 × 11.00 + 14.00 = 36.00.
		assertEquals("双林", ((TextView) confirm.findViewById(R.id.area)).getText().toString());
		assertEquals("¥36.00", ((TextView) confirm.findViewById(R.id.money)).getText().toString());
		assertEquals("订餐人：张三", ((TextView) confirm.findViewById(R.id.dingcan_ren)).getText().toString());
		EditText name = confirm.findViewById(R.id.name_et), mobile = confirm.findViewById(R.id.mobile_et), unit = confirm.findViewById(R.id.danwei_et);
		assertEquals("张三", name.getText().toString());
		assertEquals("新闻部", unit.getText().toString());
		View submit = confirm.findViewById(R.id.submit_tv);
		// The fields are checked in the order name, then mobile (first empty, then format), then
		// unit. Each is broken and mended in turn so that the next check's toast is the one shown.
		name.setText("");
		submit.performClick();
		assertEquals("姓名不能为空", lastToast());
		name.setText("王五");
		mobile.setText("");
		submit.performClick();
		assertEquals("手机号不能为空", lastToast());
		mobile.setText("12345");
		submit.performClick();
		assertEquals("请输入正确的手机号", lastToast());
		mobile.setText("13900000005");
		unit.setText("");
		submit.performClick();
		assertEquals("单位不能为空", lastToast());
		unit.setText("广告部");
		submit.performClick();
		waitFor("ordered", () -> "订餐成功".equals(lastToast()));
		assertTrue(confirm.isFinishing());

		// The stored order carries the logged-in mobile even though the diner's name was changed.
		// It also stores area 1 + 1 = 2 and one detail line per dish with its quantity.
		JSONArray orders = server.db().getJSONArray("orders");
		JSONObject stored = orders.getJSONObject(orders.size() - 1);
		assertEquals("13800000001", stored.getString("user_mobile"));
		assertEquals(2, stored.getIntValue("area"));
		assertEquals("王五", stored.getString("repast_name"));
		assertEquals(36.0, stored.getDoubleValue("price"), 0.001);
		assertEquals("[{\"food\":\"鱼香肉丝\",\"price\":\"11.0\",\"number\":2,\"dish_id\":\"203\"},{\"food\":\"回锅肉\",\"price\":\"14.0\",\"number\":1,\"dish_id\":\"205\"}]",
				stored.getJSONArray("detail").toJSONString());
	}

	@Test
	public void confirmFetchesTheProfileWhenTheStoredUserHasNoName() {
		// The first user record gets a different name, to show that the profile fetch is keyed to
		// the logged-in second user and not to the first record.
		server.db().getJSONArray("users").getJSONObject(0).put("realname", "张三丰");
		loginAs("13800000002");
		com.jalrirex.model.UserBean user = com.jalrirex.util.common.UserUtil.readUser();
		// Blanking the saved name makes the confirm screen fetch the profile instead of using the
		// stored user.
		user.setRealname("");
		com.jalrirex.util.common.UserUtil.saveUser(user);
		TiJiaoDingCanActivity confirm = confirm();
		EditText name = confirm.findViewById(R.id.name_et);
		waitFor("profile", () -> "李四".equals(name.getText().toString()));
		assertEquals("技术部", ((EditText) confirm.findViewById(R.id.danwei_et)).getText().toString());
	}

	@Test
	public void myOrdersListNewestFirstAndOpenTheDetail() {
		loginAs("13800000002");
		UserDingCanActivity mine = CanteenTest.open(UserDingCanActivity.class);
		ListView rows = mine.findViewById(R.id.channel_list);
		// Four orders are listed, newest first.
		waitFor("orders", () -> rows.getAdapter().getCount() == 4);
		View newest = rows.getAdapter().getView(0, null, rows);
		assertEquals("双林", ((TextView) newest.findViewById(R.id.area)).getText().toString());
		tapRow(rows, 1);
		Intent detail = shadowOf(mine).getNextStartedActivity();
		assertEquals(DingDanDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Tapping row 1 opens the detail for order id 2, whose two lines total 44.50.
		assertEquals("2", detail.getStringExtra("id"));

		DingDanDetailActivity d = Robolectric.buildActivity(DingDanDetailActivity.class, detail).setup().get();
		ListView lines = d.findViewById(R.id.channel_list);
		waitFor("lines", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
		assertEquals("高朋", ((TextView) d.findViewById(R.id.area)).getText().toString());
		assertEquals("¥44.50", ((TextView) d.findViewById(R.id.money)).getText().toString());
		assertEquals("订餐人：李四", ((TextView) d.findViewById(R.id.dingcan_ren)).getText().toString());
		View line = lines.getAdapter().getView(0, null, lines);
		assertEquals("宫保鸡丁", ((TextView) line.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, line.findViewById(R.id.count).getVisibility());
	}

	@Test
	public void suggestionNeedsLoginAndTextAndIsStoredWithItsType() {
		CanTingActivity.selectItem = 0;
		BaoGuiYiJianActivity suggest = CanteenTest.open(BaoGuiYiJianActivity.class);
		View submit = suggest.findViewById(R.id.submit_tv);
		// Login is checked before content. Only after logging in does the empty text get its own
		// toast.
		submit.performClick();
		assertEquals("请先登录", lastToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(suggest).getNextStartedActivity().getComponent().getClassName());
		loginAs("13800000001");
		submit.performClick();
		assertEquals("意见内容不能为空", lastToast());
		// Choosing spinner row 1 stores type 2, and area index 0 is stored as area 1.
		suggest.findViewById(R.id.spinner).performClick();
		tapRow((ListView) CanteenTest.latestPopup().getContentView().findViewById(R.id.channel_list), 1);
		((EditText) suggest.findViewById(R.id.content)).setText("希望多一些素菜");
		submit.performClick();
		waitFor("sent", () -> suggest.isFinishing());
		assertEquals("谢谢您的参与,意见已提交成功", lastToast());
		JSONObject stored = server.db().getJSONArray("canteen_suggestions").getJSONObject(0);
		assertEquals(2, stored.getIntValue("type"));
		assertEquals(1, stored.getIntValue("area"));
	}

	@Test
	public void surveyNeedsEveryAnswerAndStoresThem() {
		ManYiDiaoChaActivity survey = CanteenTest.open(ManYiDiaoChaActivity.class);
		ViewGroup container = survey.findViewById(R.id.container);
		// Six children appear in the container; the radio groups sit at the odd positions 1, 3 and
		// 5.
		waitFor("questions", () -> container.getChildCount() == 6);
		assertEquals(server.db().getString("survey_description"), ((TextView) survey.findViewById(R.id.description)).getText().toString());
		View submit = survey.findViewById(R.id.submit_tv);
		submit.performClick();
		assertEquals("请先登录", lastToast());
		loginAs("13800000001");
		((RadioButton) ((RadioGroup) container.getChildAt(1)).getChildAt(0)).setChecked(true);
		// With only the first group answered, the toast names the first unanswered question.
		submit.performClick();
		assertEquals("请为 服务态度 选择满意度", lastToast());
		((RadioButton) ((RadioGroup) container.getChildAt(3)).getChildAt(1)).setChecked(true);
		((RadioButton) ((RadioGroup) container.getChildAt(5)).getChildAt(2)).setChecked(true);
		// Option index 0, 1 and 2 map to the three ratings, each stored under its question's name.
		submit.performClick();
		waitFor("sent", () -> survey.isFinishing());
		assertEquals("谢谢您的参与,满意调查已提交成功", lastToast());
		JSONArray answers = server.db().getJSONArray("survey_answers").getJSONObject(0).getJSONArray("items");
		assertEquals(3, answers.size());
		assertTrue(answers.contains(JSONObject.parseObject("{\"name\":\"taste\",\"value\":\"满意\"}")));
		assertTrue(answers.contains(JSONObject.parseObject("{\"name\":\"service\",\"value\":\"一般\"}")));
		assertTrue(answers.contains(JSONObject.parseObject("{\"name\":\"hygiene\",\"value\":\"不满意\"}")));
	}

	@Test
	public void surveyWithoutQuestionsSaysSo() {
		// With the server's survey emptied, the screen toasts and hides the submit button.
		server.db().getJSONArray("survey").clear();
		ManYiDiaoChaActivity survey = CanteenTest.open(ManYiDiaoChaActivity.class);
		waitFor("toast", () -> "暂无调查".equals(lastToast()));
		assertEquals(View.GONE, survey.findViewById(R.id.submit_tv).getVisibility());
	}
}
