/*
 * Stores a list of reservations as one SharedPreferences string, with each record ended by "," and
 * its fields joined by "@". Saves and deletes read the whole list with getYuelist, change it in
 * memory and rewrite it with saveList. A reservation is matched by conID and catID compared
 * without case plus an equal timeStamp. Text fields must not contain "," or "@", or the positional
 * parse shifts.
 */
package com.jalrirex.util.sp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalrirex.model.YueStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.protollib.util.MATool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class SpYueUtil {
	/**
	 * Key of the serialized list inside the YUE_LIST file.
	 */
	public static String YUE_LIST_ATTR = "yue_list_str";
	/**
	 * Preferences file name; clearYue empties this file.
	 */
	public static String YUE_LIST = "yue_list";

	/** 添加预约（已存在则不保存） */
	public static boolean saveYue(YueStruct vs) {
		boolean flag = false;
		try {
			// New reservations are appended at the end, unlike the watch history; a duplicate
			// leaves storage untouched and returns false.
			List<YueStruct> watchList = getYuelist();
			boolean isSave = false;
			for (int i = 0; i < watchList.size(); i++) {
				// A null conID or catID on vs throws once the list is non-empty; saveYue catches
				// it and returns false, while deleteYue lets it reach the caller.
				if (vs.conID
						.equalsIgnoreCase(watchList.get(i).conID)
						&& vs.catID
								.equalsIgnoreCase(watchList.get(i).catID)
						&& vs.timeStamp == watchList.get(i).timeStamp) {
					isSave = true;
					break;
				}
			}
			if(!isSave){
				System.out.println("-------save success");
				watchList.add(vs);
				saveList(watchList);
				flag = true;
			}else{
				System.out.println("-------no   save ");
			}
		} catch (Exception e) {
			MATool.getInstance().sendErrorLog("SpYueUtil", e.getMessage());
			LogUtils.e("SpYueUtil:saveYue():" + e.getMessage());
		}

		return flag;
	}

	/** 删除预约 */
	public static void deleteYue(YueStruct vs) {

		// Only the first matching record is removed, and the list is rewritten whether or not one
		// matched.
		List<YueStruct> watchList = getYuelist();
		for (int i = 0; i < watchList.size(); i++) {
			if (vs.conID
					.equalsIgnoreCase(watchList.get(i).conID)
					&& vs.catID
							.equalsIgnoreCase(watchList.get(i).catID)
					&& vs.timeStamp == watchList.get(i).timeStamp) {
				watchList.remove(i);
				break;
			}
		}
		saveList(watchList);
	}

	/** 清空预约 */
	public static void clearYue() {
		SharedPreferences userPrefs = CustomApplication.mContext.getSharedPreferences(
				YUE_LIST, Activity.MODE_PRIVATE);
		Editor edit = userPrefs.edit();
		edit.clear();
		edit.commit();
	}

	/** 保存预约列表 */
	private static void saveList(List<YueStruct> list) {
		SharedPreferences userPrefs = CustomApplication.mContext.getSharedPreferences(
				YUE_LIST, Activity.MODE_PRIVATE);
		Editor loginEditor = userPrefs.edit();
		StringBuffer sbList = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			YueStruct vs = list.get(i);
			// timeStamp is appended as a raw long without sureNoNull; a record reads like
			// c1@7@10:00@name@cat@12345, with the comma ending it.
			sbList.append(sureNoNull(vs.conID)).append("@")
					.append(sureNoNull(vs.catID)).append("@")
					.append(sureNoNull(vs.time)).append("@")
					.append(sureNoNull(vs.pdName)).append("@")
					.append(sureNoNull(vs.catName)).append("@")
					.append(vs.timeStamp).append(",");
		}
		loginEditor.putString(YUE_LIST_ATTR, sbList.toString());
		loginEditor.commit();
	}

	/** 解析时若空出断位问题 */
	private static String sureNoNull(String str) {
		if (!ObjTool.isNotNull(str)) {
			return " ";
		}
		return str;
	}

	/** 读取预约列表 */
	public static ArrayList<YueStruct> getYuelist() {
		ArrayList<YueStruct> list = new ArrayList<YueStruct>();
		SharedPreferences spold = CustomApplication.mContext.getSharedPreferences(YUE_LIST,
				Activity.MODE_PRIVATE);
		String listStr = spold.getString(YUE_LIST_ATTR, "");
		if (ObjTool.isNotNull(listStr)) {
			// split drops the empty piece after the final ",", so n records give n entries. Each
			// entry needs all six fields, or the indexing and Long.parseLong throw, and nothing
			// here catches that.
			String[] listArray = listStr.split(",");
			for (int i = 0; i < listArray.length; i++) {
				YueStruct vs = new YueStruct();
				String[] vsStrArray = listArray[i].split("@");
				vs.conID = vsStrArray[0];
				vs.catID = vsStrArray[1];
				vs.time = vsStrArray[2];
				vs.pdName = vsStrArray[3];
				vs.catName = vsStrArray[4];
				vs.timeStamp = Long.parseLong(vsStrArray[5]);
				list.add(vs);
			}
		}
		return list;
	}

	public static void p() {
		SharedPreferences spold = CustomApplication.mContext.getSharedPreferences(YUE_LIST,
				Activity.MODE_PRIVATE);
	}
}
