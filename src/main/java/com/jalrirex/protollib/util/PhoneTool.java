/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.jalrirex.protollib.util;

import android.content.Context;

/** 设备信息 */
public class PhoneTool {
	public static int getDMWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
