/*
 * Server base URL and the relative method paths for the init, ad fetch, display logging and click
 * logging requests.
 */
package com.melvozo.mobsdk.data;

public class ServerData {

	//服务器路径
	public static String urlPath = "http://app.adsdk.example/";
	
	/**
	 * 初始化
	 */
	public static final String INIT_AD_METHOD = "app/Init";

	/**
	 * 获取广告
	 */
	public static final String GET_AD_METHOD = "app/getAd";

	/**
	 * 展示统计 
	 */
	public static final String SHOW_AD_METHOD = "app/showLog";
	
	/**
	 * 点击统计 
	 */
	public static final String CLICK_AD_METHOD = "app/clickLog";
}
