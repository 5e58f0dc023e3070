/*
 * Builds the JSON request bodies for the ad server's four calls and sends them. Each public method
 * packs its arguments under short keys in a JSONObject and hashes identifying values through sha1.
 * It then flattens the JSON text with ConvertJsonToList.getMap and passes it, with a ServerData
 * method path, to Connect.getInputStreamByGet. The method returns whatever string that call
 * yields. JZHPlatformInternal calls every one of these methods from a worker thread. The two
 * statistics methods also fire the third-party monitor URL stored in Constants before sending
 * their own log request.
 */
package com.melvozo.mobsdk.net;

import android.app.Activity;
import android.content.Context;

import com.melvozo.mobsdk.data.Constants;
import com.melvozo.mobsdk.data.ServerData;
import com.melvozo.mobsdk.util.ConvertJsonToList;
import com.melvozo.mobsdk.util.EncryptUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

	/**
	 * 客户端向服务端发送一条初始化请求
	 * @param publisher_id 发布者ID
	 * @param app_id 应用ID
	 * @param app_name  应用名称(唯一标识)
	 * @param device_id 设备ID（sha1编码后）
	 * @param platform 终端类型
	 * @param os_version 终端操作系统版本
	 * @param device_size 设备屏幕信息
	 * @param ip ip
	 * @param network 当前联网方式
	 * @param operator 当前网络运营商 
	 * @param model 设备型号
	 * @param uid 自效标志号
	 */
	public static String init(final Context context, final String publisher_id, final String app_id, final String app_name,
			final String device_id, final String platform, final String os_version, final String model, final String device_size, final String ip, 
			final String network, final String operator, final String uid) {

		String s = null;
		JSONObject jb = new JSONObject();
		
		// Keys are short codes. With org.json, putting a null value removes the key instead of
		// storing null, so a null argument simply does not appear in the body. Only the sha1
		// fields are normalised, and they become empty strings.
		try {
			jb.put("p", publisher_id);
			jb.put("a", app_id);
			jb.put("an", app_name);
			jb.put("d", sha1(device_id));
			jb.put("o", platform);
			jb.put("ov", os_version);
			jb.put("dm", model);
			jb.put("ds", device_size);
			jb.put("ip", ip);
			jb.put("nt", network);
			jb.put("op", operator);
			jb.put("u", sha1(uid));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The JSON text is turned into a parameter map and sent with the init method path. The raw
		// reply, possibly null, goes straight back to the caller.
		s = Connect.getInputStreamByGet(ConvertJsonToList.getMap(jb.toString()), ServerData.INIT_AD_METHOD, context, false);

		return s;
	}

	/**
	 * 向服务端发送一条获取广告请求
	 * @param publisher_id 发布者ID
	 * @param version 客户端版本
	 * @param uid 自效标志号
	 * @param app_id 应用ID 
	 * @param slot_id 广告位ID
	 * @param slot_size 广告位尺寸
	 * @param slot_type 广告位类型
	 * @param app_name 应用名称（唯一标识）
	 * @param categorys 应用类型
	 * @param key_words 应用关键词
	 * @param excluded_type 排除的类型
	 * @param excluded_categorys 排除的分类
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param mac mac地址
	 * @param androidId android_id
	 * @param imei imei
	 * 
	 * 设备相关参数需要对数据进行sha1编码 
	 */
	public static String getAdvertise(final Context context, final String publisher_id, final int version, final String uid,
			final String app_id, final String slot_id, final String slot_size, final String slot_type, 
			final String app_name, final String categorys, final String key_words, 
			final String excluded_type, final String excluded_categorys,
			final String longitude, final String latitude, final String mac,
			final String androidId, final String imei) {

		String ss_adinfo = null;
		JSONObject jb = new JSONObject();
		
		try {
			jb.put("p", publisher_id);
			// version is an int, so it is stored as a JSON number, not a string.
			jb.put("v", version);
			jb.put("u", sha1(uid));
			jb.put("a", app_id);
			jb.put("s", slot_id);
			jb.put("ss", slot_size);
			jb.put("st", slot_type);
			jb.put("an", app_name);
			jb.put("ct", categorys);
			jb.put("w", key_words);
			jb.put("et", excluded_type);
			jb.put("ec", excluded_categorys);
			jb.put("lo", longitude);
			jb.put("la", latitude);
			// mac, androidId and imei are hashed, while longitude and latitude are sent exactly as
			// given. For example, a null mac becomes "" under key "mc".
			jb.put("mc", sha1(mac));
			jb.put("ai", sha1(androidId));
			jb.put("im", sha1(imei));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ss_adinfo = Connect.getInputStreamByGet(ConvertJsonToList.getMap(jb.toString()), ServerData.GET_AD_METHOD, context, false);

		return ss_adinfo;
	}
	
	/**
	 * 向服务端发送一条广告展示统计请求
	 * @param version 客户端版本
	 * @param app_id 应用ID
	 * @param publisher_id 发布者ID
	 * @param slot_id 广告位ID
	 * @param slot_size 广告位尺寸
	 * @param slot_type 广告位类型
	 * @param app_name 应用名称
	 * @param impl_id impl_id
	 * @param cost 计费标准
	 * @param uid 自效标志号,android需要 sha1编码
	 * @param platform 终端类型
	 * @param os_version 终端操作系统版本
	 * @param model 设备型号
	 * @param device_size 设备屏幕信息
	 * @param ip ip地址
	 * @param network 当前联网方式
	 * @param operator 当前网络运营商
	 */
	
	public static String displayStatistics(final Activity context, final int version, final String app_id, final String publisher_id,
			final String slot_id, final String slot_size, final String slot_type, final String app_name,final String impl_id, final String cost,
			final String uid, final String platform, final String os_version, final String model,
            final String device_size, final String ip, final String network,final String operator) {

		String ss_adinfo = null;
		JSONObject jb = new JSONObject();
		
		try {
			jb.put("v", version);
			jb.put("a", app_id);
			jb.put("p", publisher_id);
			jb.put("s", slot_id);
			jb.put("ss", slot_size);
			jb.put("st", slot_type);
			jb.put("an", app_name);
			// When called from showAdvitise, impl_id and cost come from Constants.impl_id (set by
			// the last ad response) and PlatformSettings.cost.
			jb.put("ii", impl_id);
			jb.put("c", cost);
			jb.put("u", sha1(uid));
			jb.put("o", platform);
			jb.put("ov", os_version);
			jb.put("dm", model);
			jb.put("ds", device_size);
			jb.put("ip", ip);
			jb.put("nt", network);
			jb.put("op", operator);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The impression monitor URL stored from the last ad response is hit first, before the
		// app/showLog request. Its result is not read.
		Connect.sendRequestOnly(Constants.monitor_show_url);//第三方播报监测展示
		ss_adinfo = Connect.getInputStreamByGet(ConvertJsonToList.getMap(jb.toString()), ServerData.SHOW_AD_METHOD, context, false);

		return ss_adinfo;
	}

	/**
	 * 向服务端发送一条广告点击统计请求
	 * @param version 客户端版本
	 * @param app_id 应用ID
	 * @param publisher_id 发布者ID
	 * @param slot_id 广告位ID
	 * @param slot_size 广告位尺寸
	 * @param slot_type 广告位类型
	 * @param app_name 应用名称
	 * @param impl_id impl_id
	 * @param cost 计费标准
	 * @param uid 自效标志号 android 需要 sha1 编码
	 * @param platform 终端类型
	 * @param os_version 终端操作系统版本
	 * @param model 设备型号
	 * @param device_size 设备屏幕信息
	 * @param ip ip地址
	 * @param network 当前联网方式
	 * @param operator 当前运营商
	 * 
	 * 设备相关参数需要对数据进行sha1编码 
	 */
	public static String clickStatistics(final Activity context, final int version, final String app_id, final String publisher_id,
			final String slot_id, final String slot_size, final String slot_type, final String app_name, final String impl_id, final String cost,
			final String uid, final String platform, final String os_version, final String model,
            final String device_size, final String ip, final String network,final String operator) {

		String ss_adinfo = null;
		JSONObject jb = new JSONObject();
		
		// Same body as displayStatistics. Only the monitor URL (monitor_click_url) and the method
		// path (app/clickLog) differ.
		try {
			jb.put("v", version);
			jb.put("a", app_id);
			jb.put("p", publisher_id);
			jb.put("s", slot_id);
			jb.put("ss", slot_size);
			jb.put("st", slot_type);
			jb.put("an", app_name);
			jb.put("ii", impl_id);
			jb.put("c", cost);
			jb.put("u", sha1(uid));
			jb.put("o", platform);
			jb.put("ov", os_version);
			jb.put("dm", model);
			jb.put("ds", device_size);
			jb.put("ip", ip);
			jb.put("nt", network);
			jb.put("op", operator);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Connect.sendRequestOnly(Constants.monitor_click_url);//第三方播报监测点击
		ss_adinfo = Connect.getInputStreamByGet(ConvertJsonToList.getMap(jb.toString()), ServerData.CLICK_AD_METHOD, context, false);

		return ss_adinfo;
	}
	
	/**
	 * sha1编码，空值返回空字符串
	 * @param base
	 */
	private static String sha1(String base){
		// Null and empty inputs short-circuit to "" so EncryptUtil.sha never sees them. For
		// example, sha1(null) yields "" and the key is still sent, with an empty value.
		if (base == null || "".equals(base)) {
			return "";
		}
		
		return EncryptUtil.sha(base);
	}
	
}
