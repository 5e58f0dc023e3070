/*
 * A static check on a content type string.
 */
package com.jalrirex.util.sp;

import com.ocean.util.ObjTool;

/** 功能开关 */
public class SwitchUtil {
	/**
	 * 是否自带点击计数: content opened through its detail request (plain content, "images", "new")
	 * is counted by the server when the detail is fetched.
	 */
	public static boolean isHitsAdd(String switchType) {
		// True when ObjTool.isNotNull rejects the type, or for exactly "images" or "new" (the
		// match is case-sensitive). Any other type that ObjTool accepts gives false.
		return !ObjTool.isNotNull(switchType) || "images".equals(switchType) || "new".equals(switchType);
	}
}
