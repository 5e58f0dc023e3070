/*
 * Keeps a most-recent-first history of viewed content in one SharedPreferences string. Each change
 * reads the whole list with getLatestWatchlist, edits it in memory and rewrites it through
 * saveList. saveList joins records with ";;" and seven fields with "@" in a fixed order, and the
 * reader takes them back by position. Field values therefore must not contain either separator, or
 * the later fields shift.
 */
package com.jalrirex.util.sp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.protollib.util.MATool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SpWatchHisUtil {
	
	/**
	 * Preferences file name; the list itself is stored under the key watch_list.
	 */
	public static String WATCH_HIS = "watch_history";
	
	/** 添加观看记录（已存在则移到最前） */ 
	public static boolean saveLatestWatch(ContentStruct vs){
		boolean flag = false ;
		try {
			// Ids compare case-insensitively and only the first match is removed; for example,
			// history [A, B, C] plus B gives [B, A, C]. The list has no length limit.
			List<ContentStruct> watchList = getLatestWatchlist();
			for (int i = 0; i < watchList.size(); i++) {
				if(vs.getId().equalsIgnoreCase(watchList.get(i).getId())){
					watchList.remove(i);
					break;
				}
			}
			watchList.add(0, vs);
			saveList(watchList);
			flag = true;
		} catch (Exception e) {
			MATool.getInstance().sendErrorLog("SpWatchHisUtil", e.getMessage());
			LogUtils.e("SpWatchHisUtil:saveLatestWatch():" + e.getMessage());
		}
		
		// false means some step threw, such as a null vs, and the new order was not committed.
		return flag;
	}
	
	/** 删除观看记录 */ 
	public static void deleteLatestWatch(ContentStruct vs){
		
		// No exception handling here, so failures reach the caller, and the list is rewritten even
		// when no id matched.
		List<ContentStruct> watchList = getLatestWatchlist();
		for (int i = 0; i < watchList.size(); i++) {
			if(vs.getId().equalsIgnoreCase(watchList.get(i).getId())){
				watchList.remove(i);
				break;
			}
		}
		saveList(watchList);
	}
	
	/** 清空观看记录 */ 
	public static void clearLatestWatch(){
		SharedPreferences userPrefs = CustomApplication.mContext.getSharedPreferences(WATCH_HIS, Activity.MODE_PRIVATE);
		Editor edit = userPrefs.edit();
		edit.clear();
		edit.commit();
	}
	
	/** 保存观看记录列表 */ 
	private static void saveList(List<ContentStruct> list) {
		SharedPreferences userPrefs = CustomApplication.mContext.getSharedPreferences(WATCH_HIS, Activity.MODE_PRIVATE);
		Editor loginEditor = userPrefs.edit();
		StringBuffer sbList = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			ContentStruct vs = list.get(i);
			// Each record is written as seven "@"-separated fields ending in ";;", as in
			// id@catid@title@desc@thumb@keywords@time;;.
			sbList.append(sureNoNull(vs.getId())).append("@")
					.append(sureNoNull(vs.getCatid())).append("@")
					.append(sureNoNull(vs.getTitle())).append("@")
					.append(sureNoNull(vs.getDescription())).append("@")
					.append(sureNoNull(vs.getThumb())).append("@")
					.append(sureNoNull(vs.getKeywords_str())).append("@")
					.append(sureNoNull(vs.getUpdateTime())).append(";;");
		}
		loginEditor.putString("watch_list", sbList.toString());
		loginEditor.commit();
	}

	/** 解析时若空出断位问题 */ 
	private static String sureNoNull(String str) {
		// A value failing ObjTool.isNotNull becomes one space because String.split drops trailing
		// empty strings, while the reader indexes all seven positions. The space comes back
		// unchanged on reading.
		if (!ObjTool.isNotNull(str)) {
			return " ";
		}
		return str;
	}

	/** 读取观看记录列表 */
	public static ArrayList<ContentStruct> getLatestWatchlist() {
		ArrayList<ContentStruct> list = new ArrayList<ContentStruct>();
		SharedPreferences spold = CustomApplication.mContext.getSharedPreferences(WATCH_HIS, Activity.MODE_PRIVATE);
		String listStr = spold.getString("watch_list", "");
		if (ObjTool.isNotNull(listStr)) {
			// An empty stored string yields an empty list; otherwise each record is split back
			// into fields read by index 0 to 6.
			String[] listArray = listStr.split(";;");
			for (int i = 0; i < listArray.length; i++) {
				ContentStruct vs = new ContentStruct();
				String[] vsStrArray = listArray[i].split("@");
				vs.setId(vsStrArray[0]);
				vs.setCatid(vsStrArray[1]);
				vs.setTitle(vsStrArray[2]);
				vs.setDescription(vsStrArray[3]);
				vs.setThumb(vsStrArray[4]);
				vs.setKeywords_str(vsStrArray[5]);
				// The stored time is parsed in the yyyy-MM-dd form that getUpdateTime writes and divided
				// by 1000. On ParseException the item is still kept, without an update time.
				try {
					vs.setUpdateTime(StringTool.strDateToTimeStamp(vsStrArray[6], "yyyy-MM-dd")/1000+"");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				list.add(vs);
			}
		}
		return list;
	}
	
}
