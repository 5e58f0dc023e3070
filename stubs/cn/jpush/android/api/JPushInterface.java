/* Plain stand-in for JPush (push service, not rebuilt): the lifecycle calls do nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	/**
	 * Empty here, while JPush records usage statistics on this call.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
