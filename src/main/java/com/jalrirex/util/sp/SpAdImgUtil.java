/*
 * Writes the address under key "url" in the private preferences file "ad_img". commit finishes the
 * write before returning, and CustomApplication.mContext must already be set.
 */
package com.jalrirex.util.sp;

import android.content.Context;

import com.jalrirex.ocp.app.CustomApplication;

/** 开屏广告图片地址 */
public class SpAdImgUtil {
	public static void save(String imgUrl) {
		CustomApplication.mContext.getSharedPreferences("ad_img", Context.MODE_PRIVATE).edit().putString("url", imgUrl).commit();
	}
}
