package com.jalrirex.util;

/** 播放状态 */
public class PlayUtils {
	/** 历史播放位置 */
	public static String playPosition = "";
}
