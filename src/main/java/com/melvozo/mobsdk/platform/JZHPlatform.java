/*
 * Public entry points for the host app. init forwards the server's init reply to the SDKCallBack,
 * and showAdvertise loads an ad image into the host's two views. Both build a Handler on the
 * calling thread so that JZHPlatformInternal's worker threads can hand results back for UI work.
 * showAdvertise does nothing beyond hiding the views unless an earlier init set
 * Constants.isShowAD.
 */
package com.melvozo.mobsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.melvozo.mobsdk.data.Constants;
import com.melvozo.mobsdk.util.ImageLoader;

/**
 * 平台接口类
 */
public class JZHPlatform {
	// 初始化界面控制类
	private static JZHPlatformInternal mPlatformInternal = JZHPlatformInternal.getInstance();

	/**
	 * 启动SDK
	 * 
	 * @param activity
	 * @param paramCallBack
	 */
	public static void init(Activity activity, final SDKCallBack paramCallBack) {
		// A Handler built with no arguments binds to the caller's Looper, so init must be called
		// from a thread that has one, normally the main thread.
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// 执行Ui操作
					paramCallBack.onResponse((String) msg.obj);
					// SERVER_VERSION is set by the init thread before this message is sent, and
					// only when the reply's errorcode is 0.
					if(Constants.debug){
						if(Constants.SERVER_VERSION>Constants.LOCAL_VERSION)Log.d("JZH", "有新的版本version="+Constants.SERVER_VERSION+",请更新到最新版本的SDK！");
					}
					break;
				default:
					break;
				}
			}
		};
		mPlatformInternal.init(activity, paramCallBack, mHandler);
	}
	
	/**
	 * 显示广告
	 * @param context
	 */
	public static void showAdvertise(Activity context,final ImageView iv_ad, final ImageView iv_ad_close){
		
		// Both views start hidden and become visible only once an image URL arrives in message 0.
		iv_ad.setVisibility(View.GONE);
		iv_ad_close.setVisibility(View.GONE);

		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// 执行Ui操作
					new ImageLoader().loadImage((String) msg.obj, iv_ad);
					iv_ad.setVisibility(View.VISIBLE);
					iv_ad_close.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		};
		
		
		if(Constants.isShowAD)mPlatformInternal.showAdvitise(context,iv_ad,iv_ad_close, mHandler);//初始化成功，就显示广告
	}
	

}
