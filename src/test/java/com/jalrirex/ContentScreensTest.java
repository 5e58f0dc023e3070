/*
 * Robolectric tests for the content screens: favourites, play history, the picture gallery and its
 * comments, share and download, plain text content and the in-app web page. Several tests edit
 * server.db() before they open a screen, so that the screen's first request already sees the
 * changed records. Screens are opened with CanteenTest.open and popups are read with
 * CanteenTest.latestPopup, and each test asserts on toasts, started intents and what the server
 * stored.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalrirex.activity.CommentListActivity;
import com.jalrirex.activity.PicsWatchGalleryActivity;
import com.jalrirex.activity.PicsWatchGalleryDowloadActivity;
import com.jalrirex.activity.TxtImgActivity;
import com.jalrirex.activity.VideoDBActivity;
import com.jalrirex.activity.WebInnerOpenActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.activity.user.UserBookMarkActivity;
import com.jalrirex.activity.user.UserFavActivity;
import com.jalrirex.common.CommonData;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.ocean.security.MD5Tool;
import com.ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Older content screens: favourites, play history, pictures, comments, text and web pages. */
public class ContentScreensTest extends AppTestBase {
	/**
	 * Reads the text of the view with that id. It throws ClassCastException if the view is not a
	 * TextView, and NullPointerException if no view has that id.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void favouritesNeedLoginListDeleteAndOpenByContentType() {
		// Opening favourites with nobody logged in shows a toast and starts the login screen at
		// once.
		UserFavActivity noLogin = CanteenTest.open(UserFavActivity.class);
		assertEquals("请先登录", lastToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(noLogin).getNextStartedActivity().getComponent().getClassName());

		loginAs("13800000001");
		// Marks content 501 as a topic and gives 503 a video url, so the two favourites take
		// different branches in the row layout and on the tap.
		for (Object c : server.db().getJSONArray("contents")) {
			if ("501".equals(((JSONObject) c).getString("id")))
				((JSONObject) c).put("isTopic", "1");
			if ("503".equals(((JSONObject) c).getString("id")))
				((JSONObject) c).put("videourl", "http://mob.api.newsapp.example/video/503.mp4");
		}
		UserFavActivity fav = CanteenTest.open(UserFavActivity.class);
		ListView rows = fav.findViewById(R.id.con_listview);
		waitFor("favourites", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		// Builds row 1 first and passes it as the convertView for row 0. The topic row must hide
		// the video icon that the reused row had turned on.
		View topic = rows.getAdapter().getView(0, rows.getAdapter().getView(1, null, rows), rows);
		assertEquals("a topic row drops the video icon of the row it reuses", View.GONE, topic.findViewById(R.id.type3).getVisibility());
		tapRow(rows, 0);
		Intent open = shadowOf(fav).getNextStartedActivity();
		assertEquals(PicsWatchGalleryActivity.class.getName(), open.getComponent().getClassName());
		// The topic opens the picture gallery and passes its id as conID.
		assertEquals("501", open.getStringExtra("conID"));
		tapRow(rows, 1);
		// Content 503 opens the text screen even though it now has a video url.
		assertEquals(TxtImgActivity.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());

		// Calls the long-click listener directly with a null view and id 0, so only the position
		// matters to it.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否删除此条记录?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("deleted", () -> "删除成功".equals(lastToast()));
		// Deleting row 0 (501) leaves one row, and the server keeps only the favourite for 503.
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals(1, server.db().getJSONArray("favorites").size());
		assertEquals("503", server.db().getJSONArray("favorites").getJSONObject(0).getString("contentid"));
	}

	@Test
	public void playHistoryListsAndDeletesThroughTheSameAddress() {
		loginAs("13800000001");
		UserBookMarkActivity history = CanteenTest.open(UserBookMarkActivity.class);
		ListView rows = history.findViewById(R.id.con_listview);
		waitFor("history", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		tapRow(rows, 1);
		Intent video = shadowOf(history).getNextStartedActivity();
		assertEquals(VideoDBActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("505", video.getStringExtra("conID"));
		// The play position arrives as a string extra, not an int.
		assertEquals("30", video.getStringExtra("bookMarkTime"));
		// The listener returns true and only shows the dialog. The record is deleted only after
		// the positive button is pressed.
		assertTrue("a long press only asks", rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("deleted", () -> "删除成功".equals(lastToast()));
		// Deleting row 1 (505) leaves the bookmark for 506 on the server.
		assertEquals(1, server.db().getJSONArray("bookmarks").size());
		assertEquals("506", server.db().getJSONArray("bookmarks").getJSONObject(0).getString("contentid"));
	}

	@Test
	public void aStaleLoginShowsTheServersMessage() {
		loginAs("13800000001");
		// Clearing the sessions makes the server reject the stored login, so the toast text comes
		// from the server's reply rather than from the local no-login check.
		server.db().getJSONObject("sessions").clear();
		CanteenTest.open(UserFavActivity.class);
		waitFor("message", () -> "请先登录".equals(lastToast()));
	}

	/**
	 * Opens the gallery for content 501 in category 31 and returns once its title has loaded, so
	 * callers can use its buttons.
	 */
	private static PicsWatchGalleryActivity pictures() {
		PicsWatchGalleryActivity pics = CanteenTest.open(PicsWatchGalleryActivity.class, "catID", "31", "conID", "501");
		waitFor("pictures", () -> "春季运动会图集".equals(text(pics, R.id.titTv)));
		return pics;
	}

	@Test
	public void picturesSwipeWithCaptionsAndCounter() {
		PicsWatchGalleryActivity pics = pictures();
		// The counter is split in two: the current 1-based page, and " | " followed by the total
		// of four pictures.
		assertEquals("1", text(pics, R.id.pageNumTv));
		assertEquals(" | 4", text(pics, R.id.pageNumCount));
		assertEquals("第1张图片说明", text(pics, R.id.descTv));
		((GalleryViewPager) pics.findViewById(R.id.viewPager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", text(pics, R.id.pageNumTv));
		assertEquals("第3张图片说明", text(pics, R.id.descTv));
	}

	@Test
	public void picturesWithoutTheirDetailIgnoreTheirButtons() {
		// Content 999 does not exist, so the detail never loads. The loop then checks that none of
		// the three buttons starts an activity.
		PicsWatchGalleryActivity pics = CanteenTest.open(PicsWatchGalleryActivity.class, "catID", "31", "conID", "999");
		waitFor("error", () -> "内容不存在".equals(lastToast()));
		for (int id : new int[] { R.id.headRight, R.id.img_like, R.id.img_share })
			pics.findViewById(id).performClick();
		assertNull(shadowOf(pics).getNextStartedActivity());
	}

	@Test
	public void pictureFavouriteNeedsLoginThenTogglesAndShowsInFavourites() {
		PicsWatchGalleryActivity pics = pictures();
		pics.findViewById(R.id.img_like).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(pics).getNextStartedActivity().getComponent().getClassName());
		// A second user whose favourites start empty, so a count of 1 below can only be this
		// picture.
		loginAs("13800000002");
		pics.findViewById(R.id.img_like).performClick();
		waitFor("added", () -> "收藏成功".equals(lastToast()));
		UserFavActivity fav = CanteenTest.open(UserFavActivity.class);
		ListView rows = fav.findViewById(R.id.con_listview);
		waitFor("in favourites", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		pics.findViewById(R.id.img_like).performClick();
		waitFor("removed", () -> "取消收藏成功".equals(lastToast()));
		// After the second tap removes the favourite, the server holds no favourites for that
		// user.
		assertTrue(server.db().getJSONArray("favorites").stream().noneMatch(f -> "13800000002".equals(((JSONObject) f).getString("user_mobile"))));
	}

	@Test
	public void pictureCommentIsPostedAndListedFirst() {
		loginAs("13800000001");
		PicsWatchGalleryActivity pics = pictures();
		// Opens the comment box, a popup window with an edit field and a send button.
		pics.findViewById(R.id.v_b_clicktext).performClick();
		PopupWindow box = CanteenTest.latestPopup();
		((EditText) box.getContentView().findViewById(R.id.v_b_edittext)).setText("拍得真好");
		box.getContentView().findViewById(R.id.send).performClick();
		waitFor("posted", () -> "评论成功".equals(lastToast()));
		// The box is dismissed once the post succeeds.
		assertFalse(box.isShowing());

		pics.findViewById(R.id.headRight).performClick();
		Intent link = shadowOf(pics).getNextStartedActivity();
		assertEquals(CommentListActivity.class.getName(), link.getComponent().getClassName());
		// Builds the comment list from the exact intent the gallery sent, so all its extras reach
		// the screen.
		CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, link).setup().get();
		ListView rows = comments.findViewById(R.id.channel_list);
		// Two comments: one already stored plus the new one, and the new one is listed first.
		waitFor("comments", () -> rows.getAdapter().getCount() == 2);
		assertEquals("拍得真好", text(rows.getAdapter().getView(0, null, rows), R.id.content_tv));
		assertEquals("张三", text(rows.getAdapter().getView(0, null, rows), R.id.username_tv));
		assertEquals("春季运动会图集", text(comments, R.id.headTitle));
	}

	@Test
	public void pictureSharesAndDownloadsTheCurrentPicture() {
		PicsWatchGalleryActivity pics = pictures();
		// The share chooser is the system's, which Robolectric's package manager does not hold.
		shadowOf(pics.getApplication()).checkActivities(false);
		pics.findViewById(R.id.img_share).performClick();
		Intent share = shadowOf(pics).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The text to share sits in the inner intent wrapped by the chooser, and it contains the
		// gallery title.
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("春季运动会图集"));

		pics.findViewById(R.id.img_download).performClick();
		String url = "http://mob.api.newsapp.example/uploadfile/pic/501_1.jpg";
		// The file is named by the MD5 of the picture url plus ".jpg" under CommonData.IMAGE_PATH.
		// The first picture's url gives the expected path.
		File saved = new File(CommonData.IMAGE_PATH + MD5Tool.md5(url) + ".jpg");
		waitFor("saved", () -> ("成功保存到" + CommonData.IMAGE_PATH).equals(lastToast()));
		assertTrue(saved.length() > 0);
	}

	@Test
	public void downloadViewerStartsAtItsIndex() {
		// The viewer gets its url list and a start index of 1, so it opens on the second picture
		// and shows "2" of " | 2".
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PicsWatchGalleryDowloadActivity.class)
				.putExtra("imageUrls", new ArrayList<String>(Arrays.asList("http://mob.api.newsapp.example/a.jpg", "http://mob.api.newsapp.example/b.jpg")))
				.putExtra("index", 1);
		PicsWatchGalleryDowloadActivity viewer = Robolectric.buildActivity(PicsWatchGalleryDowloadActivity.class, i).setup().get();
		assertEquals("2", text(viewer, R.id.pageNumTv));
		assertEquals(" | 2", text(viewer, R.id.pageNumCount));
		((GalleryViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", text(viewer, R.id.pageNumTv));
		viewer.findViewById(R.id.img_download).performClick();
		// This viewer saves to the public Pictures directory, not to CommonData.IMAGE_PATH, under
		// the MD5 of the current picture's url.
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		waitFor("downloaded", () -> ("图片成功下载到" + pictures.getAbsolutePath()).equals(lastToast()));
		assertTrue(new File(pictures, MD5Tool.md5("http://mob.api.newsapp.example/a.jpg") + ".jpg").length() > 0);
	}

	@Test
	public void textContentShowsTitleTimeAndBody() {
		TxtImgActivity txt = CanteenTest.open(TxtImgActivity.class, "catID", "32", "conID", "503", "pageName", "收藏");
		waitFor("content", () -> "台里召开年度工作会议".equals(text(txt, R.id.title)));
		// Only the date prefix of the time is checked, so the clock part may vary.
		assertTrue(text(txt, R.id.time).startsWith("2015-12-"));
		assertTrue(shadowOf((WebView) txt.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("会议总结了全年工作。"));
		// The hit count is read from the server's own record, not from the screen.
		assertEquals("the hit is counted where the content is served", 13, server.db().getJSONArray("contents").stream().map(c -> (JSONObject) c)
				.filter(c -> "503".equals(c.getString("id"))).findFirst().get().getIntValue("hits"));

		// The same screen with a missing id reports that the content does not exist.
		CanteenTest.open(TxtImgActivity.class, "catID", "32", "conID", "999", "pageName", "收藏");
		waitFor("no such content", () -> "内容不存在".equals(lastToast()));
	}

	@Test
	public void webPageOpensTheUrlUnderItsTitle() {
		// openWebInner starts the activity from the application context, so the intent is taken
		// from the application's shadow and the activity is built from it by hand.
		AppUtil.openWebInner(RuntimeEnvironment.getApplication(), "http://www.newsapp.example/page.html", "活动", "", "", "活动");
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		WebInnerOpenActivity web = Robolectric.buildActivity(WebInnerOpenActivity.class, i).setup().get();
		assertEquals("活动", text(web, R.id.headTitle));
		assertEquals("http://www.newsapp.example/page.html", shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
	}
}
