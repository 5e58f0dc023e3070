/*
 * Keeps one string per column id in the private preferences file "refresh_time". save writes it at
 * once with commit, and get returns an empty string for an id that was never saved.
 */
package com.jalrirex.util.sp;

import android.content.Context;

import com.jalrirex.ocp.app.CustomApplication;

/** 列表刷新时间(毫秒), by column id */
public class SpRefreshTimeUtil {
	private static final String FILE = "refresh_time";

	public static String get(String catId) {
		return CustomApplication.mContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(catId, "");
	}

	public static void save(String catId, String time) {
		CustomApplication.mContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(catId, time).commit();
	}
}
