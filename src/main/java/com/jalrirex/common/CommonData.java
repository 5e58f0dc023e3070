package com.jalrirex.common;

import com.jalrirex.ocp.app.CustomApplication;

/** 公共数据 */
public class CommonData {
	/** 是否强制更新 */
	public static boolean IS_UPDATE = false;
	/** 接口签名密钥 */
	public static String KS = "ocp_ks_2015";
	/** 应用自己的存储目录 */
	private static final String ROOT = CustomApplication.mContext.getExternalFilesDir(null) + "/";
	/** 列表缓存 */
	public static String LIST_CONTENT_PATH = ROOT + "list/";
	/** 头像 */
	public static String PHOTO_PATH = ROOT + "photo/";
	/** 图片下载 */
	public static String IMAGE_PATH = ROOT + "image/";
	/** 内容排序 */
	public static String[] SEARCHTYPE = { "listorder", "updatetime", "hits" };
}
