/*
 * Keeps one shared instance whose settings come from initialize. Each log method builds a JSON
 * object through base, adds its own fields and hands it to send, which posts it on one background
 * thread. Calls made before initialize reach an instance with no server URL and are dropped.
 */
package com.jalrirex.protollib.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计: sends the session, page, action and error logs as JSON posts to the statistics server
 * given to initialize, one after another on a background thread.
 */
public class MATool {
	/**
	 * Replaced as a whole by initialize, so a reference taken earlier from getInstance keeps the
	 * old settings.
	 */
	private static MATool instance = new MATool();
	/**
	 * A single worker thread, so posts go out in the order they were submitted, and a slow post
	 * delays the ones queued behind it.
	 */
	private static final ExecutorService sender = Executors.newSingleThreadExecutor();

	private long timeDiff;
	private String appKey;
	private String serverUrl;
	private String location;
	private String userId;
	private String mtaKey;
	private int channelId;

	public static MATool getInstance() {
		return instance;
	}

	public static void initialize(Context context, long timeDiff, String appKey, String serverIp, int serverPort,
			String location, String userId, String mtaKey, int channelId) {
		MATool tool = new MATool();
		tool.timeDiff = timeDiff;
		tool.appKey = appKey;
		tool.serverUrl = "http://" + serverIp + ":" + serverPort;
		tool.location = location;
		tool.userId = userId;
		tool.mtaKey = mtaKey;
		tool.channelId = channelId;
		instance = tool;
	}

	private JSONObject base(String type) {
		JSONObject jo = new JSONObject();
		jo.put("type", type);
		jo.put("app_key", appKey);
		jo.put("mta_key", mtaKey);
		jo.put("channel", channelId);
		jo.put("user_id", userId);
		jo.put("location", location);
		// Seconds since the epoch plus timeDiff: at 123456 ms with timeDiff -3, this is 123 - 3 =
		// 120.
		jo.put("time", System.currentTimeMillis() / 1000 + timeDiff);
		return jo;
	}

	private void send(final String path, final JSONObject jo) {
		// serverUrl is set only by initialize, so every log sent before that is silently skipped.
		if (serverUrl == null)
			return;
		final String url = serverUrl + path;
		sender.execute(new Runnable() {
			@Override
			public void run() {
				try {
					NetConUtil.sendPostRequest(url, jo.toJSONString());
				} catch (Exception e) {
					LogUtils.e("MATool " + path + ": " + e.getMessage());
				}
			}
		});
	}

	/** 启动会话 */
	public void sendClientSession(Context context) {
		send("/log/session", base("session"));
	}

	/** 操作事件 */
	public void sendActionLog(Context context, String page, String action, String json) {
		JSONObject jo = base("action");
		jo.put("page", page);
		jo.put("action", action);
		jo.put("value", json);
		send("/log/action", jo);
	}

	/** 异常 */
	public void sendErrorLog(String tag, String msg) {
		JSONObject jo = base("error");
		jo.put("tag", tag);
		jo.put("message", msg);
		send("/log/error", jo);
	}

	public static void onResumeCdtv(Context context) {
	}

	/** 页面访问: from startTime (unix seconds) until now */
	public static void onPauseCdtv(Context context, String pageName, String startTime, String userId) {
		JSONObject jo = instance.base("page");
		jo.put("page", pageName);
		jo.put("start_time", startTime);
		// Overwrites the user_id that base already put in, so the caller's value wins over the one
		// given to initialize.
		jo.put("user_id", userId);
		instance.send("/log/page", jo);
	}

	public static void onStopCdtv(Context context) {
	}
}
