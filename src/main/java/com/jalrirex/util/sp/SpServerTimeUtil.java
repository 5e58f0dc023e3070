/*
 * Keeps a clock offset in seconds in private preferences and applies it to the device time.
 * gTimeDiff gives 0 until saveTimeDiff has run, so until then the local time is returned
 * unchanged.
 */
package com.jalrirex.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.ocp.app.CustomApplication;

/** 本地与服务器的时间差(秒) */
public class SpServerTimeUtil {
	private static final String FILE = "server_time";
	private static final String KEY = "time_diff";

	private static SharedPreferences sp() {
		return CustomApplication.mContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static void saveTimeDiff(long diff) {
		sp().edit().putLong(KEY, diff).commit();
	}

	public static long gTimeDiff() {
		return sp().getLong(KEY, 0);
	}

	/** 服务器时间(毫秒) */
	public static long getSystemTime() {
		// Seconds are turned into milliseconds: a saved offset of 30 gives currentTimeMillis() +
		// 30000, and a negative offset moves the result back.
		return System.currentTimeMillis() + gTimeDiff() * 1000;
	}
}
