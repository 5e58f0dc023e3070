/*
 * Holds static, mutable state shared across the SDK: values from the last ad response, the debug
 * logging switch, the init-success flag and version numbers.
 */
package com.melvozo.mobsdk.data;

public class Constants {
	public static String impl_id;//展示参数
	public static String click_through_url;//点击地址
	public static String monitor_show_url;
	public static String monitor_click_url;
	public static boolean debug=false;
	
	public static boolean isShowAD=false;//初始化成功后可以显示广告
	
	public static int SERVER_VERSION=1;//默认服务端版本
	public static int LOCAL_VERSION=1;//默认客户端版本
	
	public static String PLATFORM_ANDROID="1";//平台android
}
