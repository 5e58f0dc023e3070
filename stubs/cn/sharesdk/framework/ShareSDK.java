/* Plain stand-in for ShareSDK (share and sign-in service, not rebuilt). */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/**
	 * Empty here; ShareSDK releases its resources on this call.
	 */
	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
