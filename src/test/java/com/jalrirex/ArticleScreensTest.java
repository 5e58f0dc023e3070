/*
 * Tests the LXYZ tab, the article comment screen and the catering tips list against the server.
 * Each activity is built with Robolectric, and lists that fill from replies are awaited. Paging is
 * checked by adding rows to the server's db and pulling the scroll views with AppTestBase's drag
 * helpers.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalrirex.activity.GeneralActivity;
import com.jalrirex.activity.ZaZhiCommentActivity;
import com.jalrirex.activity.ZaZhiDetailActivity;
import com.jalrirex.activity.home.HomeActivity;
import com.jalrirex.activity.home.LxyzActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.ocp.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/** LXYZ tab, article comments and the catering tips list. */
public class ArticleScreensTest extends AppTestBase {
	@Test
	public void lxyzTabShowsSlidesAndBlocksFromTheMenuUrl() {
		HomeActivity home = startHome();
		// The tab with tag "4" holds an intent, and the activity is built directly from that
		// intent instead of through the TabHost.
		Intent tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(home.getTabHost()).getSpecByTag("4"))).getContentAsIntent();
		LxyzActivity lxyz = Robolectric.buildActivity(LxyzActivity.class, tab).setup().get();
		ViewGroup container = lxyz.findViewById(R.id.container);
		// The two blocks and the slideshow both arrive from replies, so each is awaited.
		waitFor("blocks", () -> container.getChildCount() == 2);
		waitFor("slides", () -> lxyz.findViewById(R.id.auto_gallery).getVisibility() == View.VISIBLE);
		assertEquals("零下一站", ((TextView) lxyz.findViewById(R.id.center)).getText().toString());
		// The ListView that MagazineTest.findFirst returns for the first block must hold five
		// rows, and tapping row 1 must open an article.
		ListView rows = MagazineTest.findFirst(container.getChildAt(0), ListView.class);
		assertEquals(5, rows.getAdapter().getCount());
		tapRow(rows, 1);
		Intent article = shadowOf(lxyz).getNextStartedActivity();
		assertEquals(ZaZhiDetailActivity.class.getName(), article.getComponent().getClassName());
		assertTrue(server.requests().contains("GET partner.newsapp.example/api/article/lxyz/"));
	}

	@Test
	public void commentNeedsLoginAndTextThenIsStoredAndListed() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ZaZhiCommentActivity.class).putExtra("id", "101");
		ZaZhiCommentActivity comments = Robolectric.buildActivity(ZaZhiCommentActivity.class, i).setup().get();
		ListView rows = comments.findViewById(R.id.channel_list);
		// The list must first show the single comment the server starts with.
		waitFor("comments", () -> rows.getAdapter().getCount() == 1);

		// Without a login, submit is refused locally and the login screen is started. After
		// loginAs, empty text is the next thing refused.
		comments.findViewById(R.id.submit).performClick();
		assertEquals("请先登录", lastToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

		loginAs("13800000002");
		comments.findViewById(R.id.submit).performClick();
		assertEquals("请输入评论内容", lastToast());
		((EditText) comments.findViewById(R.id.comment_edit)).setText("好文章");
		comments.findViewById(R.id.submit).performClick();
		waitFor("posted", () -> "评论成功".equals(lastToast()));
		// The new comment is the second entry in the server's comments array and is stored with
		// the poster's mobile.
		JSONObject stored = server.db().getJSONArray("comments").getJSONObject(1);
		assertEquals("13800000002", stored.getString("user_mobile"));
		assertEquals("好文章", stored.getString("content"));

		// A pull down reloads the list, which puts the newest comment first along with the
		// poster's name.
		drag(comments.findViewById(R.id.scroll_v), true);
		waitFor("listed", () -> rows.getAdapter().getCount() == 2);
		View newest = rows.getAdapter().getView(0, null, rows);
		assertEquals("好文章", ((TextView) newest.findViewById(R.id.content_tv)).getText().toString());
		assertEquals("李四", ((TextView) newest.findViewById(R.id.username_tv)).getText().toString());

		// Fourteen copies bring the stored count to 16, and a refresh shows 15, so a page holds
		// 15. The pull up must still bring the 16th row after one failed attempt.
		for (int k = 0; k < 14; k++)
			server.db().getJSONArray("comments").add(stored.clone());
		drag(comments.findViewById(R.id.scroll_v), true);
		waitFor("a full page", () -> rows.getAdapter().getCount() == 15);
		pullUpPastAFailure(comments.findViewById(R.id.scroll_v));
		waitFor("the next page", () -> rows.getAdapter().getCount() == 16);
	}

	@Test
	public void cateringTipsArePagedAndOpenAsGeneral() {
		GeneralActivity tips = Robolectric.buildActivity(GeneralActivity.class).setup().get();
		ListView rows = tips.findViewById(R.id.channel_lv);
		// The adapter is only set once the reply arrives, hence the null check; a full first page
		// is 15 rows.
		waitFor("tips", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 15);
		// A pull up loads the second page, which adds one row.
		drag(tips.findViewById(R.id.scroll_v), false);
		waitFor("second page", () -> rows.getAdapter().getCount() == 16);
		tapRow(rows, 0);
		Intent article = shadowOf(tips).getNextStartedActivity();
		assertEquals(ZaZhiDetailActivity.class.getName(), article.getComponent().getClassName());
		// Rows from this list open the detail screen marked isGeneral, whose header then reads
		// 餐饮常识.
		assertTrue(article.getBooleanExtra("isGeneral", false));
		ZaZhiDetailActivity detail = Robolectric.buildActivity(ZaZhiDetailActivity.class, article).setup().get();
		assertEquals("餐饮常识", ((TextView) detail.findViewById(R.id.headTitle)).getText().toString());
	}
}
