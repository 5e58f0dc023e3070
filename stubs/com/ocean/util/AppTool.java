/* Stand-in for the outside com.ocean library: toasts and starting other apps. */
package com.ocean.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AppTool {
	public static void tsMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void tlMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void startApkActivity(Context context, String pkg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
