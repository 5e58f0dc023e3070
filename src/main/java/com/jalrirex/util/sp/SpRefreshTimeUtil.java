package com.jalrirex.util.sp;

import com.jalrirex.ocp.app.CustomApplication;

/** 列表刷新时间(毫秒), by column id */
public class SpRefreshTimeUtil {
	private static final String FILE = "refresh_time";

	public static String get(String catId) {
		return CustomApplication.mContext.getSharedPreferences(FILE, 0).getString(catId, "");
	}

	public static void save(String catId, String time) {
		CustomApplication.mContext.getSharedPreferences(FILE, 0).edit().putString(catId, time).commit();
	}
}
