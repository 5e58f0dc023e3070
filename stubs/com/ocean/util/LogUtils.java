/* Stand-in for the outside com.ocean library: logging that can be switched off. */
package com.ocean.util;

import android.util.Log;

public class LogUtils {
	public static boolean allowAll = true;
	private static final String TAG = "ocp";

	public static void e(String msg) {
		if (allowAll)
			Log.e(TAG, String.valueOf(msg));
	}
}
