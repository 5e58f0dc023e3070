/* Stand-in for the outside com.ocean library: device facts (network, screen, packages). */
package com.ocean.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PhoneUtil {
	public static boolean isNetAvaiable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int getDMWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDMHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean checkApkExist(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** True when the installed pkg is older than versionCode. */
	public static boolean isUpdata(Context context, String pkg, int versionCode) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
			return info.versionCode < versionCode;
		} catch (Exception e) {
			return false;
		}
	}

	public static String getApplicationVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
