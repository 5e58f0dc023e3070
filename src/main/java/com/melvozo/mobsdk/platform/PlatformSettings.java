/*
 * Static publisher and ad-slot settings, read by every request at send time. slot_type defaults to
 * "0", slot_size to "640*200", and everything else to empty.
 */
package com.melvozo.mobsdk.platform;

/**
 * SDK基本设置参数
 */
public class PlatformSettings {
	public static String PublisherId="";//开发者id号
	public static String AppId="";//应用id号
	public static String slot_id="";//广告位id

	public static String slot_type="0";//广告位类别

	public static String slot_size="640*200";//默认广告位尺寸

	public static String categorys="";//应用分类

	public static String key_words="";//应用关键字

	public static String excluded_type="";//排除的广告类别

	public static String excluded_categorys="";//排除的应用分类
	
	public static String cost="";//计费参数
}
