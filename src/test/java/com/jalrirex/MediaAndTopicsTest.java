/*
 * Drives the older media and topic screens end to end through Robolectric. Each test opens a
 * screen with its intent extras, waits for the test server's reply to land, then checks views,
 * started intents and the server's stored records. Video and audio tests read playback state from
 * shadow players. The audio and reminder tests pass each started service intent to a service
 * controller themselves, because nothing starts a requested service on its own here. The reminder
 * and shake tests feed the app looper time and sensor events, and the topic tests follow taps,
 * pull gestures and the on-disk list cache.
 */
package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalrirex.activity.AudioActivity;
import com.jalrirex.activity.AudioPlayService;
import com.jalrirex.activity.BigImageListActivity;
import com.jalrirex.activity.LivePlayBillListActivity;
import com.jalrirex.activity.PicsWatchGalleryActivity;
import com.jalrirex.activity.TxtImgActivity;
import com.jalrirex.activity.VideoDBActivity;
import com.jalrirex.activity.VideoZBActivity;
import com.jalrirex.activity.WebInnerOpenActivity;
import com.jalrirex.activity.ZhuanTiActivity;
import com.jalrirex.activity.ZhuanTiSmallActivity;
import com.jalrirex.activity.game.HuoDongShakeActivity;
import com.jalrirex.common.CommonData;
import com.jalrirex.ocp.app.R;
import com.jalrirex.push.YueRemindService;
import com.jalrirex.receiver.AlarmReceiver;
import com.jalrirex.util.PlayUtils;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.sp.SpRefreshTimeUtil;
import com.ocean.util.FileTool;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** Older media and topic screens: video, audio, programme list, reminders, shake, topics. */
public class MediaAndTopicsTest extends AppTestBase {
	@Test
	public void videoOnDemandPlaysItsAddressFromTheBookmark() {
		// The bookmark extra is in seconds, so "30" must come out as a 30000 ms start position.
		// The stream address is built from conID 505.
		VideoDBActivity video = CanteenTest.open(VideoDBActivity.class, "catID", "33", "conID", "505", "conTitle", "纪录片第一集", "isTopic0", "0",
				"bookMarkTime", "30");
		ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
		waitFor("playing", () -> player.getCurrentVideoState() == ShadowVideoView.START);
		assertEquals("http://mob.api.newsapp.example/video/505.mp4", player.getVideoURIString());
		assertEquals(30000, ((VideoView) video.findViewById(R.id.video_view)).getCurrentPosition());
		assertEquals("纪录片第一集", text(video, R.id.headTitle));
	}

	@Test
	public void liveVideoTakesItsTitleFromAnyCallersKey() {
		// Only the wAct extra carries a title here, so the header shows whichever title key the
		// caller used.
		VideoZBActivity live = CanteenTest.open(VideoZBActivity.class, "catID", "33", "conID", "1", "wAct", "直播预约");
		ShadowVideoView player = shadowOf((VideoView) live.findViewById(R.id.video_view));
		waitFor("playing", () -> player.getCurrentVideoState() == ShadowVideoView.START);
		assertEquals("http://mob.api.newsapp.example/live/33.m3u8", player.getVideoURIString());
		assertEquals("直播预约", text(live, R.id.headTitle));
		// Channel 99 has no live address on the test server. The title still comes from the plain
		// title key, and the screen then reports the missing address by toast.
		VideoZBActivity noAddress = CanteenTest.open(VideoZBActivity.class, "catID", "99", "title", "夜间直播");
		assertEquals("夜间直播", text(noAddress, R.id.headTitle));
		waitFor("no address", () -> "暂无播放地址".equals(lastToast()));
	}

	@Test
	public void audioPlaysThroughTheServiceAndTheAlarmReplaysIt() {
		String url = "http://mob.api.newsapp.example/audio/506.mp3";
		// Registering a 60-second media info for this exact URL gives the shadow player something
		// to prepare. Without it the shadow player has no info for the source and cannot play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		AudioActivity audio = CanteenTest.open(AudioActivity.class, "catID", "34", "conID", "506", "conTitle", "晚间广播");
		waitFor("content", () -> "晚间广播".equals(text(audio, R.id.title)));
		// The activity only requests the service. getNextStartedService pops that request so its
		// url extra can be checked and the same intent handed to a controller.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AudioPlayService.class.getName(), started.getComponent().getClassName());
		assertEquals(url, started.getStringExtra("url"));
		ServiceController<AudioPlayService> service = Robolectric.buildService(AudioPlayService.class, started).create().startCommand(0, 0);
		// Idling the main looper lets the asynchronous prepare complete, so isPlaying is true.
		shadowOf(Looper.getMainLooper()).idle();
		MediaPlayer player = service.get().getPlayer();
		assertTrue(player.isPlaying());
		// Five seconds of looper time advance the shadow player's position to about 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Tapping play while playing asks for the service to stop. Once the service is destroyed,
		// the saved position reads 5000, give or take 100 ms.
		audio.findViewById(R.id.play).performClick();
		assertEquals(AudioPlayService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertEquals(5000, Integer.parseInt(PlayUtils.playPosition), 100);

		// The alarm broadcast shows its toast and requests the service again. The replay must use
		// the same URL and resume at or after the saved 5000 ms.
		new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("Action.Alarm"));
		assertEquals("闹钟事件发生了！", lastToast());
		Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		ServiceController<AudioPlayService> again = Robolectric.buildService(AudioPlayService.class, alarm).create().startCommand(0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.get().getPlayer().isPlaying());
		assertEquals(DataSource.toDataSource(url), shadowOf(again.get().getPlayer()).getDataSource());
		assertTrue(again.get().getPlayer().getCurrentPosition() >= 5000);
	}

	@Test
	public void programmeListShowsEachDaysProgrammes() {
		// Channel 33's first day has three programmes, and the day menu holds two tabs.
		LivePlayBillListActivity bill = CanteenTest.open(LivePlayBillListActivity.class, "title", "节目单", "catID", "33", "conID", "1", "playBillID", "7");
		ListView rows = bill.findViewById(R.id.channel_list);
		waitFor("programmes", () -> rows.getAdapter().getCount() == 3);
		assertEquals("节目单", text(bill, R.id.headTitle));
		assertEquals("午间新闻", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.title_tv)).getText().toString());
		ViewGroup days = bill.findViewById(R.id.vetItemMenu).findViewById(R.id.container);
		assertEquals(2, days.getChildCount());
		// Switching to the second day replaces the data behind the same ListView, which now counts
		// two rows.
		MagazineTest.findText(days, "周二 12-15").performClick();
		assertEquals(2, rows.getAdapter().getCount());
		// Channel 98 has no programmes, and this shows only as a toast.
		CanteenTest.open(LivePlayBillListActivity.class, "title", "节目单", "catID", "98");
		waitFor("another channel's none", () -> "暂无节目单".equals(lastToast()));
	}

	@Test
	public void reminderNotifiesThreeMinutesBeforeTheShowAndOpensTheLiveScreen() throws Exception {
		// The show starts two minutes from now, which is already inside the three-minute window
		// before the show.
		String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 120000));
		// Two bookings on different channels; both must end up as notifications.
		AppUtil.switchTypeValues(RuntimeEnvironment.getApplication(), "yue", new String[] { "晚间新闻", "33", "9", soon }, "节目单", "", false, null);
		assertEquals("预约成功", lastToast());
		AppUtil.switchTypeValues(RuntimeEnvironment.getApplication(), "yue", new String[] { "午间剧场", "36", "3", soon }, "节目单", "", false, null);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(YueRemindService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(YueRemindService.class, start).create().startCommand(0, 0);
		// Eighty-one seconds of looper time let the reminder service's delayed work run. Both
		// bookings fall due, hence two notifications.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(81));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(nm).getAllNotifications().size());
		// The notification is picked by content text starting with the show's name, not by its
		// position in the list.
		Notification n = shadowOf(nm).getAllNotifications().stream().filter(x -> shadowOf(x).getContentText().toString().startsWith("晚间新闻")).findFirst().get();
		assertEquals("点击观看", shadowOf(n).getContentTitle().toString());
		// Sending the content intent must open the live screen for the booked channel 33, with
		// wAct carrying the title that screen shows.
		n.contentIntent.send();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(VideoZBActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("直播预约", open.getStringExtra("wAct"));
		assertEquals("33", open.getStringExtra("catID"));
	}

	@Test
	public void shakeShowsTheRoomAndPostsEachShake() {
		loginAs("13800000001");
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The shadow sensor manager gets an accelerometer added here so the shake screen has a
		// sensor to register its listener on.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(accelerometer);
		HuoDongShakeActivity shake = CanteenTest.open(HuoDongShakeActivity.class, "roomId", "8");
		waitFor("room", () -> "台庆摇一摇".equals(text(shake, R.id.room_name)));
		// The first reading has a vector length of about 10.4, barely above gravity alone, and
		// leaves no result. The second, at about 28.0, produces one and posts the shake under the
		// logged-in mobile.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 3f, 2f, 9.8f }).build());
		assertEquals("", text(shake, R.id.shake_result));
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 25f, 8f, 9.8f }).build());
		waitFor("answer", () -> "一等奖".equals(text(shake, R.id.shake_result)));
		assertEquals("13800000001", server.db().getJSONArray("shakes").getJSONObject(0).getString("user_mobile"));
	}

	@Test
	public void smallTopicPulledUpAfterAFailedFirstLoadShowsThatPage() {
		// Pointing the HTTP proxy at port 1 makes the first load fail. The original port is
		// restored before the pull so the retry can reach the server.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		ZhuanTiSmallActivity topic = CanteenTest.open(ZhuanTiSmallActivity.class, "catId", "35", "title", "要闻", "pageName", "要闻");
		ViewGroup refresh = topic.findViewById(R.id.scroll_v);
		// The refresh view's first child is hidden once the failed load has settled.
		waitFor("failed load", () -> refresh.getChildAt(0).getVisibility() == View.GONE);
		System.setProperty("http.proxyPort", port);
		// A pull-up after the failed first load must still load and show the page that was missed.
		drag(refresh, false);
		ViewGroup lists = topic.findViewById(R.id.zhuanti_linearlayout);
		waitFor("the page", () -> lists.getChildCount() > 0 && ((ListView) lists.getChildAt(0)).getAdapter().getCount() == 3);
	}

	@Test
	public void smallTopicListsItsColumnWithCacheAndMenusAndRoutesTaps() {
		ZhuanTiSmallActivity topic = CanteenTest.open(ZhuanTiSmallActivity.class, "catId", "35", "title", "要闻", "menu_id", "m1", "pageName", "要闻");
		ViewGroup lists = topic.findViewById(R.id.zhuanti_linearlayout);
		waitFor("list", () -> lists.getChildCount() > 0 && ((ListView) lists.getChildAt(0)).getAdapter().getCount() == 15);
		// The first page is written to the list cache under the column id, and a refresh time is
		// stored under the same key.
		assertTrue(FileTool.readFile(CommonData.LIST_CONTENT_PATH + "35").contains("要闻 17"));
		assertTrue(Long.parseLong(SpRefreshTimeUtil.get("35")) > 0);
		ListView rows = (ListView) lists.getChildAt(0);
		// Row 1 opens the text-and-image screen with conID 617. Row 0 opens the inner web screen,
		// and opening it also raises its hit count to 6, both on the server and in the adapter's
		// item.
		tapRow(rows, 1);
		Intent open = shadowOf(topic).getNextStartedActivity();
		assertEquals(TxtImgActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("617", open.getStringExtra("conID"));
		tapRow(rows, 0);
		assertEquals(WebInnerOpenActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
		waitFor("hit counted", () -> server.db().getJSONArray("contents").stream().map(c -> (com.alibaba.fastjson.JSONObject) c)
				.anyMatch(c -> "618".equals(c.getString("id")) && c.getIntValue("hits") == 6));
		waitFor("hit shown", () -> ((com.jalrirex.model.ContentStruct) rows.getAdapter().getItem(0)).getHits() == 6);

		GridView menus = topic.findViewById(R.id.childrenMenu);
		waitFor("menus", () -> menus.getAdapter() != null && menus.getAdapter().getCount() == 2);
		// The first menu has children and opens a popup list of two. The second has none and
		// routes straight to content 503.
		tapRow(menus, 0);
		ListView sub = CanteenTest.latestPopup().getContentView().findViewById(R.id.con_listview);
		assertEquals(2, sub.getAdapter().getCount());
		tapRow(menus, 1);
		Intent route = shadowOf(topic).getNextStartedActivity();
		assertEquals(TxtImgActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("503", route.getStringExtra("conID"));

		// The inner ScrollView is moved to its end first, so the following pull-up loads the next
		// page: 15 + 3 = 18 rows.
		MagazineTest.findFirst(topic.findViewById(R.id.scroll_v), ScrollView.class).scrollTo(0, 100000);
		drag(topic.findViewById(R.id.scroll_v), false);
		waitFor("second page", () -> ((ListView) lists.getChildAt(0)).getAdapter().getCount() == 18);
		// Appended pages stay in memory; the cache file still contains the first page's item.
		assertTrue("only the first page is the cache", FileTool.readFile(CommonData.LIST_CONTENT_PATH + "35").contains("要闻 17"));
	}

	@Test
	public void smallTopicShowsAPictureColumnAsAGrid() {
		// Column 31 holds pictures, so the screen builds a GridView for it instead of a ListView.
		ZhuanTiSmallActivity topic = CanteenTest.open(ZhuanTiSmallActivity.class, "catId", "31", "title", "图片", "pageName", "图片");
		ViewGroup lists = topic.findViewById(R.id.zhuanti_linearlayout);
		waitFor("grid", () -> lists.getChildCount() > 0);
		assertEquals(2, ((GridView) lists.getChildAt(0)).getAdapter().getCount());
	}

	@Test
	public void bigTopicShowsItsColumnsWithMoreAndGrids() {
		// This topic yields eight section views. Child 1 is a two-picture grid whose taps open the
		// gallery, and the separate catName grid lists four columns.
		ZhuanTiActivity topic = CanteenTest.open(ZhuanTiActivity.class, "catId", "30", "title", "台庆专题", "pageName", "专题");
		ViewGroup sections = topic.findViewById(R.id.zhuanti_linearlayout);
		waitFor("sections", () -> sections.getChildCount() == 8);
		assertEquals("台庆专题", text(topic, R.id.headTitle));
		assertEquals("台庆专题报道", text(topic, R.id.description));
		GridView pictures = (GridView) sections.getChildAt(1);
		assertEquals(2, pictures.getAdapter().getCount());
		tapRow(pictures, 0);
		assertEquals(PicsWatchGalleryActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
		GridView columns = topic.findViewById(R.id.catName);
		assertEquals(4, columns.getAdapter().getCount());
	}

	@Test
	public void bigImageListRoutesTapsByContentType() {
		// Each of the two rows builds a thumbnail. Row 1 routes to the gallery with conID 501.
		BigImageListActivity big = CanteenTest.open(BigImageListActivity.class, "catId", "31", "title", "图片");
		ListView rows = big.findViewById(R.id.channel_lv);
		waitFor("pictures", () -> rows.getAdapter().getCount() == 2);
		assertNotNull(rows.getAdapter().getView(0, null, rows).findViewById(R.id.thumb_iv));
		tapRow(rows, 1);
		Intent open = shadowOf(big).getNextStartedActivity();
		assertEquals(PicsWatchGalleryActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("501", open.getStringExtra("conID"));
		assertEquals(View.VISIBLE, big.findViewById(R.id.scroll_v).getVisibility());
	}
}
