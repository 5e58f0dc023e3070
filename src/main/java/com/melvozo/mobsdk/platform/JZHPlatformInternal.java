/*
 * Does the network work behind JZHPlatform on background threads and reports back through
 * Handlers. init sends device and app details and, on a zero errorcode, sets Constants.isShowAD
 * and SERVER_VERSION. It forwards every non-null reply to the Handler. showAdvitise fetches an ad,
 * posts the image URL to the Handler, stores the ad's tracking values in Constants, then logs the
 * impression. Its click listener opens the landing page in JZHActivity and logs the click, reading
 * those same Constants fields.
 */
package com.melvozo.mobsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.melvozo.mobsdk.data.Constants;
import com.melvozo.mobsdk.net.RequestManager;
import com.melvozo.mobsdk.util.HttpUtils;
import com.melvozo.mobsdk.view.JZHActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口类
 */
public class JZHPlatformInternal {

	private static JZHPlatformInternal mInstance;

	

	/**
	 * Lazily creates the single shared instance. The method is synchronized so that concurrent
	 * first calls get the same object.
	 */
	public static synchronized JZHPlatformInternal getInstance() {
		if (mInstance == null) {
			mInstance = new JZHPlatformInternal();
		}

		return mInstance;
	}

	/**
	 * 初始化
	 * @param paramCallBack
	 */
	public void init(final Activity activity, final SDKCallBack paramCallBack,final Handler mHandler) {
		new Thread(){

			@Override
			public void run() {
				String return_str=null;
				// The IMEI is passed as device_id and getUniqueUID as uid. RequestManager hashes
				// both before sending.
				return_str = RequestManager.init(activity,PlatformSettings.PublisherId,PlatformSettings.AppId,
						HttpUtils.getPackageName(activity),HttpUtils.getIMEI(activity),Constants.PLATFORM_ANDROID,
						Build.VERSION.RELEASE+"",Build.MODEL+"",HttpUtils.getScreenInfo(activity),
						HttpUtils.getLocalIpAddress(activity),HttpUtils.getNetwork(activity),
						HttpUtils.getOperator(activity),HttpUtils.getUniqueUID(activity));
				// A null reply sends no message, so SDKCallBack.onResponse is never called in that
				// case.
				if(return_str != null){
		        	try {
						JSONObject jo = new JSONObject(return_str);
						// optInt returns 0 for a missing key, so a reply without errorcode is
						// treated as success. Likewise, a missing version sets SERVER_VERSION to
						// 0, below the LOCAL_VERSION of 1.
						int erroCode = jo.optInt("errorcode");
						if(erroCode == 0){
							Constants.isShowAD=true;//初始化成功，可以请求广告了
							Constants.SERVER_VERSION = jo.optInt("version");//记录服务端版本
							if(Constants.debug)Log.d("JZH", "初始化成功！******************************************");
						}else{
							if(Constants.debug)Log.d("JZH", "初始化失败！*******************************************");
						}
					} catch (JSONException e) {
						if(Constants.debug)Log.d("JZH", "初始化失败！" + e.getMessage());
					}
					// The message is sent even after a parse failure or a nonzero errorcode, so
					// the callback receives every non-null reply.
					Message msg = new Message();
					msg.what = 0;
					msg.obj = return_str;
					mHandler.sendMessage(msg);//传到主程序
		        }
			}
			
		}.start();
		
	    
	}
	
	/**
	 * 显示广告
	 */
	public void showAdvitise(final Activity context, final ImageView iv_ad, final ImageView iv_ad_close, final Handler mHandler){
	    
		new Thread(){
			@Override
			public void run() {
				String re_str = null;
				// getIMEI is passed as both uid and imei, so the "u" and "im" fields carry the
				// same hash.
				re_str = RequestManager.getAdvertise(context, PlatformSettings.PublisherId, Constants.LOCAL_VERSION,
						HttpUtils.getIMEI(context), PlatformSettings.AppId, PlatformSettings.slot_id, PlatformSettings.slot_size, PlatformSettings.slot_type,
						HttpUtils.getPackageName(context), PlatformSettings.categorys, PlatformSettings.key_words, PlatformSettings.excluded_type, PlatformSettings.excluded_categorys,
						HttpUtils.getLongitude(context), HttpUtils.getLatitude(context), HttpUtils.getLocalMacAddress(context), 
						HttpUtils.getAndroidId(context), HttpUtils.getIMEI(context));
				
				// A null or empty reply ends the thread quietly, and both views stay hidden.
				if(re_str ==null||"".equals(re_str))return;
				if(Constants.debug)Log.d("JZH", "取得广告："+re_str+"****************************");
				
				JSONObject jo;
				try {
					jo = new JSONObject(re_str);

					int erroCode = jo.optInt("errorcode");
					if(erroCode == 0){
						String img_src = jo.optString("img_src");
						// optString returns "" for a missing key, hence the empty check. Without
						// an image no message is sent, yet the tracking fields below are still
						// stored and the impression is still logged.
						if(img_src != null && !"".equals(img_src)){
							Message msg = new Message();
							msg.what = 0;
							msg.obj = img_src;//广告图片
							mHandler.sendMessage(msg);
						}
						// These four fields are overwritten on every successful fetch. The click
						// listener and both statistics calls read whichever ad was fetched last.
						Constants.impl_id = jo.optString("impl_id");//记录展示参数，点击事件需要
						Constants.click_through_url = jo.optString("click_through_url");//记录点击地址
						Constants.monitor_show_url = jo.optString("iurl");
						Constants.monitor_click_url = jo.optString("curl");
						
						String re_str2="";
						re_str2 = RequestManager.displayStatistics(context, Constants.LOCAL_VERSION, PlatformSettings.AppId, 
							PlatformSettings.PublisherId, PlatformSettings.slot_id, 
							PlatformSettings.slot_size, PlatformSettings.slot_type, 
							HttpUtils.getPackageName(context), Constants.impl_id, PlatformSettings.cost, 
							HttpUtils.getUniqueUID(context), Constants.PLATFORM_ANDROID, Build.VERSION.RELEASE+"", 
							Build.MODEL+"", HttpUtils.getScreenInfo(context), HttpUtils.getLocalIpAddress(context), 
							HttpUtils.getNetwork(context), HttpUtils.getOperator(context));
					if(Constants.debug){
						if(re_str2!=null)Log.d("JZH", re_str2+"**********展示统计************************");
						else Log.d("JZH", "网络超时或未知错误！");
					}
				
					}else{
						// getString throws when errormessage is absent, which lands in the catch
						// below and logs the JSON error instead.
						if(Constants.debug)Log.d("JZH", "errorcode:"+jo.optInt("errorcode")+"//"+jo.getString("errormessage")+"****************************");
					}
				} catch (JSONException e) {
					if(Constants.debug)Log.d("JZH", "json异常!");
				}
				
			}
			
		}.start();
		
		// Listeners are attached immediately on the calling thread, before the fetch completes. A
		// click before then reads whatever Constants holds at that moment.
		iv_ad.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The landing page opens only when click_through_url is not "". The click is
				// logged either way.
				if(!"".equals(Constants.click_through_url)){
					Intent it = new Intent(context,JZHActivity.class);
					it.putExtra("weburl", Constants.click_through_url);
					context.startActivity(it);
				}
				
				// clickStatistics performs its requests on the calling thread, so it runs here,
				// off the UI thread that delivers onClick.
				new Thread(){
					@Override
					public void run() {
						String re_str2="";
						re_str2 = RequestManager.clickStatistics(context, Constants.LOCAL_VERSION, PlatformSettings.AppId, 
								PlatformSettings.PublisherId, PlatformSettings.slot_id, 
								PlatformSettings.slot_size, PlatformSettings.slot_type, 
								HttpUtils.getPackageName(context), Constants.impl_id, PlatformSettings.cost, 
								HttpUtils.getUniqueUID(context), Constants.PLATFORM_ANDROID, Build.VERSION.RELEASE+"", 
								Build.MODEL+"", HttpUtils.getScreenInfo(context), HttpUtils.getLocalIpAddress(context), 
								HttpUtils.getNetwork(context), HttpUtils.getOperator(context));
						if(Constants.debug){
							if(re_str2!=null)Log.d("JZH", re_str2+"***************点击统计*******************");
							else Log.d("JZH", "网络超时或未知错误！");
						}
					}
				}.start();
			}
		});
		
		iv_ad_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Closing only hides both views. No new ad is fetched and the listeners stay
				// attached.
				iv_ad.setVisibility(View.GONE);
				iv_ad_close.setVisibility(View.GONE);
			}
		});
		
	}

}
