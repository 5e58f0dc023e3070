/*
 * Tests the tea-talk screen on its own. Each test builds ChaXuActivity with the title extra and
 * reaches its two pages through the pager's adapter. They check that switching columns moves the
 * pager and logs the page, that the news page shows slides and loads a second page when dragged,
 * and that its rows open articles. They also check that the suggestion form needs a login, a title
 * and content before it saves a record. Results are read from the server's logs, its db and the
 * last toast, and waitFor polls wherever the screen fills in later.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalrirex.activity.ZaZhiDetailActivity;
import com.jalrirex.activity.home.ChaXuActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.ocp.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tea-talk tab: the two pages, the news and the suggestion box. */
public class TeaTalkTest extends AppTestBase {
	/**
	 * The tab is started directly with the same title extra; the logged page names checked below
	 * begin with this title. Robolectric's setup drives the activity through create, start and
	 * resume until it is visible.
	 */
	private static ChaXuActivity teaTalk() {
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), ChaXuActivity.class).putExtra("title", "台长茶叙");
		return Robolectric.buildActivity(ChaXuActivity.class, tab).setup().get();
	}

	/**
	 * Pages are taken from the pager's adapter by position: 0 is the news page and 1 is the
	 * suggestion box, as the tests below use them.
	 */
	private static View page(ChaXuActivity a, int i) {
		return ((com.jalrirex.adapter.MyPagerAdapter) ((ViewPager) a.findViewById(R.id.vpViewPager)).getAdapter()).getItemAtPosition(i);
	}

	@Test
	public void columnsSwitchPagesAndLogThem() {
		ChaXuActivity chaxu = teaTalk();
		ViewPager pager = chaxu.findViewById(R.id.vpViewPager);
		ViewGroup columns = ((ViewGroup) chaxu.findViewById(R.id.columnItemView)).findViewById(R.id.container);
		// There are two columns, one per page, and a click on the suggestion column must move the
		// pager to item 1.
		assertEquals(2, columns.getChildCount());
		MagazineTest.findText(columns, "意见箱").performClick();
		assertEquals(1, pager.getCurrentItem());
		// The nav_click log names its page as the title, an underscore and the column text.
		waitFor("log", () -> server.logs().stream().anyMatch(l -> "nav_click".equals(l.getString("action")) && "台长茶叙_意见箱".equals(l.getString("page"))));
		// A page change made in code with setCurrentItem, not by a click, must still log the news
		// page.
		pager.setCurrentItem(0);
		waitFor("log", () -> server.logs().stream().anyMatch(l -> "台长茶叙_茶叙动态".equals(l.getString("page"))));
	}

	@Test
	public void newsShowsSlidesAndAPagedListThatOpensArticles() {
		ChaXuActivity chaxu = teaTalk();
		View news = page(chaxu, 0);
		ListView rows = news.findViewById(R.id.channel_lv);
		// 15 rows come in the first load; the count rising to 17 after the drag shows the next
		// request added two rows instead of replacing the list.
		waitFor("news", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 15);
		waitFor("slides", () -> news.findViewById(R.id.auto_gallery).getVisibility() == View.VISIBLE);
		// The drag on scroll_v must trigger loading the next page.
		drag(news.findViewById(R.id.scroll_v), false);
		waitFor("second page", () -> rows.getAdapter().getCount() == 17);
		// Tapping row 0 must start ZaZhiDetailActivity, and its id extra is looked up among the
		// db's articles to prove the row opens the article whose title ends in 17.
		tapRow(rows, 0);
		Intent article = shadowOf(chaxu).getNextStartedActivity();
		assertEquals(ZaZhiDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("茶叙动态 17", server.db().getJSONArray("articles").stream().map(o -> (JSONObject) o)
				.filter(a -> a.getString("id").equals(article.getStringExtra("id"))).findFirst().get().getString("title"));
	}

	@Test
	public void suggestionNeedsLoginTitleAndContentThenIsStored() {
		ChaXuActivity chaxu = teaTalk();
		View box = page(chaxu, 1);
		TextView tips = box.findViewById(R.id.tips);
		waitFor("tips", () -> tips.getVisibility() == View.VISIBLE);
		// The tips text must equal the db's teatalk_tips value unchanged.
		assertEquals(server.db().getString("teatalk_tips"), tips.getText().toString());
		// Each click on drop flips the label in drop_text, so both directions are checked.
		box.findViewById(R.id.drop).performClick();
		assertEquals("收起", ((TextView) box.findViewById(R.id.drop_text)).getText().toString());
		box.findViewById(R.id.drop).performClick();
		assertEquals("展开", ((TextView) box.findViewById(R.id.drop_text)).getText().toString());

		View submit = box.findViewById(R.id.submit_tv);
		// Submit checks in a fixed order: login, then title, then content. Each click stops at the
		// first check that fails and shows that check's own toast.
		submit.performClick();
		assertEquals("请先登录", lastToast());
		// Without a login the click also starts LoginActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(chaxu).getNextStartedActivity().getComponent().getClassName());
		// The mobile used for login must reappear as user_mobile in the stored record.
		loginAs("13800000001");
		submit.performClick();
		assertEquals("标题不能为空", lastToast());
		EditText title = box.findViewById(R.id.title);
		EditText content = box.findViewById(R.id.content);
		title.setText("食堂");
		submit.performClick();
		assertEquals("意见内容不能为空", lastToast());
		content.setText("希望增加早餐品种");
		submit.performClick();
		// Success is seen only through the toast, after which both fields must be empty and the
		// first suggestions entry must carry the user, title, teatalk type and content.
		waitFor("stored", () -> "提交意见成功".equals(lastToast()));
		assertEquals("", title.getText().toString());
		assertEquals("", content.getText().toString());
		JSONObject stored = server.db().getJSONArray("suggestions").getJSONObject(0);
		assertEquals("13800000001", stored.getString("user_mobile"));
		assertEquals("食堂", stored.getString("title"));
		assertEquals("teatalk", stored.getString("type"));
		assertTrue(stored.getString("content").contains("早餐"));
	}
}
