/*
 * Robolectric tests for the magazine screens: the paged list of past issues, a single issue with
 * its slides and category blocks, a paged category list, and an article. Tests change the server's
 * issues before opening a screen to reach the empty and short-page cases. findFirst and findText
 * search view trees built at runtime, where the blocks carry no fixed ids.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jalrirex.activity.ZaZhiDetailActivity;
import com.jalrirex.activity.ZaZhiSingleListActivity;
import com.jalrirex.activity.home.ZaZhiListActivity;
import com.jalrirex.activity.home.ZaZhiNewActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.activity.user.UserInfoActivity;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.AutoNoSwitchGalleryChengPin;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Magazine tab: past issues, one issue, a category, an article. */
public class MagazineTest extends AppTestBase {
	/**
	 * Opens the past-issues screen with the title it shows in its header.
	 */
	private static ZaZhiListActivity pastIssues() {
		Intent tab = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZaZhiListActivity.class).putExtra("title", "杂志");
		return Robolectric.buildActivity(ZaZhiListActivity.class, tab).setup().get();
	}

	/**
	 * Opens issue id with the title "第" + id + "期", so issue("17") is titled 第17期.
	 */
	private static ZaZhiNewActivity issue(String id) {
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZaZhiNewActivity.class).putExtra("id", id).putExtra("title", "第" + id + "期");
		return Robolectric.buildActivity(ZaZhiNewActivity.class, i).setup().get();
	}

	@Test
	public void pastIssuesArePagedByFifteenAndOpenAnIssue() {
		ZaZhiListActivity list = pastIssues();
		ListView rows = list.findViewById(R.id.channel_list);
		waitFor("first page", () -> rows.getAdapter().getCount() == 15);
		assertEquals("杂志", ((TextView) list.findViewById(R.id.center)).getText().toString());

		// Dragging with false asks for the next page: 15 + 2 = 17 issues.
		drag(list.findViewById(R.id.scroll_v), false);
		waitFor("second page", () -> rows.getAdapter().getCount() == 17);
		drag(list.findViewById(R.id.scroll_v), false);
		// After a page of 2 (fewer than 15) the list stops loading. Idling the looper shows that a
		// further drag adds nothing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("a short page ends loading more", 17, rows.getAdapter().getCount());
		// Dragging with true reloads from the start, back to the first 15.
		drag(list.findViewById(R.id.scroll_v), true);
		waitFor("reload", () -> rows.getAdapter().getCount() == 15);

		tapRow(rows, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ZaZhiNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("17", next.getStringExtra("id"));
		// The title passed to the issue screen is prefixed with the magazine name.
		assertEquals("橙品杂志 第17期", next.getStringExtra("title"));
	}

	@Test
	public void onlyAnEmptyFirstPageSaysThereAreNoIssues() {
		JSONArray issues = server.db().getJSONArray("issues");
		// Removing two of the 17 issues leaves exactly 15, so the second request comes back empty.
		issues.remove(0);
		issues.remove(0);
		ZaZhiListActivity list = pastIssues();
		ListView rows = list.findViewById(R.id.channel_list);
		waitFor("first page", () -> rows.getAdapter().getCount() == 15);
		drag(list.findViewById(R.id.scroll_v), false);
		// Waits for both replies, then checks that an empty later page keeps the rows and shows no
		// toast.
		waitForReplies("/api/article/maga", 2);
		assertEquals(15, rows.getAdapter().getCount());
		assertNull(lastToast());
		// With no issues at all, the reload returns an empty first page, the only case that
		// reports no magazines.
		issues.clear();
		drag(list.findViewById(R.id.scroll_v), true);
		waitFor("toast", () -> "没有杂志".equals(lastToast()));
	}

	@Test
	public void unreachableServerSaysTheConnectionFailed() {
		// Sets the proxy port to 1 so the request cannot connect and the screen shows its
		// connection-failure toast.
		System.setProperty("http.proxyPort", "1");
		pastIssues();
		waitFor("toast", () -> "网络连接失败,请稍后重试".equals(lastToast()));
	}

	@Test
	public void headerIconOpensProfileOrLogin() {
		ZaZhiListActivity list = pastIssues();
		list.findViewById(R.id.rightImage).performClick();
		Intent login = shadowOf(list).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login screen is told, through isEnterInfo, to continue to the profile afterwards.
		assertTrue(login.getBooleanExtra("isEnterInfo", false));
		loginAs("13800000001");
		list.findViewById(R.id.rightImage).performClick();
		assertEquals(UserInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void issueShowsSlidesAndCategoryBlocksOfAtMostFive() {
		ZaZhiNewActivity issue = issue("17");
		ViewGroup container = issue.findViewById(R.id.container);
		// Three category blocks are added to the container once the issue loads.
		waitFor("blocks", () -> container.getChildCount() == 3);
		AutoNoSwitchGalleryChengPin gallery = issue.findViewById(R.id.auto_gallery);
		waitFor("slides", () -> gallery.getVisibility() == View.VISIBLE);

		ViewGroup leaders = (ViewGroup) container.getChildAt(0);
		ListView rows = findFirst(leaders, ListView.class);
		// The first block shows at most five articles, and its "更多" link opens the whole category
		// with id 7.
		assertEquals(5, rows.getAdapter().getCount());
		TextView more = findText(leaders, "更多");
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		Intent category = shadowOf(issue).getNextStartedActivity();
		assertEquals(ZaZhiSingleListActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("7", category.getStringExtra("id"));
		assertEquals("领导讲话", category.getStringExtra("title"));
		// The second block has five or fewer articles, so its "更多" link is hidden.
		assertEquals(View.GONE, findText((ViewGroup) container.getChildAt(1), "更多").getVisibility());

		tapRow(rows, 0);
		Intent article = shadowOf(issue).getNextStartedActivity();
		assertEquals(ZaZhiDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("107", article.getStringExtra("id"));
	}

	@Test
	public void issueWithoutContentSaysSo() {
		issue("99");
		waitFor("toast", () -> "本期杂志没有内容".equals(lastToast()));
	}

	@Test
	public void categoryListIsPagedAndOpensArticles() {
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZaZhiSingleListActivity.class).putExtra("id", "9").putExtra("title", "要闻");
		ZaZhiSingleListActivity list = Robolectric.buildActivity(ZaZhiSingleListActivity.class, i).setup().get();
		ListView rows = list.findViewById(R.id.channel_list);
		waitFor("first page", () -> rows.getAdapter().getCount() == 15);
		pullUpPastAFailure(list.findViewById(R.id.scroll_v));
		// The next page adds 3 to the first 15, and row 17 is the last of the 18.
		waitFor("second page", () -> rows.getAdapter().getCount() == 18);
		tapRow(rows, 17);
		assertEquals(ZaZhiDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void articleShowsTitleAndHtmlContent() {
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZaZhiDetailActivity.class).putExtra("id", "101");
		ZaZhiDetailActivity detail = Robolectric.buildActivity(ZaZhiDetailActivity.class, i).setup().get();
		TextView title = detail.findViewById(R.id.tv_title);
		// The title and the HTML body are filled from the same article record.
		waitFor("article", () -> "领导讲话 1".equals(title.getText().toString()));
		String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<p>领导讲话 1</p><p>正文内容。</p>"));
		assertEquals("文章详情", ((TextView) detail.findViewById(R.id.headTitle)).getText().toString());
		assertFalse(detail.isFinishing());
	}

	/**
	 * Depth-first search that checks v itself before its children and returns the first view of
	 * that type, or null if there is none.
	 */
	static <T extends View> T findFirst(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = findFirst(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given string exactly, or
	 * null if there is none.
	 */
	static TextView findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = findText(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}
}
