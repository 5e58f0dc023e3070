package com.melvozo.mobsdk.platform;

/**
 * SDK初始化回调
 */
public abstract class SDKCallBack {

	/**
	 * @param paramString 服务端返回的初始化结果
	 */
	public abstract void onResponse(String paramString);


}
