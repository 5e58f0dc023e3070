/*
 * Persists two groups of values in Android SharedPreferences through static methods: one
 * preferences file for system configuration and one for the signed-in user. Each save copies model
 * fields into flat keys and commits synchronously, and each read builds a fresh model from those
 * keys with fixed defaults. Every method catches any exception, reports it through MATool and
 * LogUtils, and returns normally. A failed save is therefore silent, and a failed read yields null
 * or a partly filled model.
 */
package com.jalrirex.util.sp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalrirex.model.LogServer;
import com.jalrirex.model.Servers;
import com.jalrirex.model.SystemInfo;
import com.jalrirex.model.SystemInfoOther;
import com.jalrirex.model.UpdateInfo;
import com.jalrirex.model.UserBean;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.protollib.util.MATool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

public class SpUserUtil {
	
	/**
	 * Name of the preferences file that holds the user fields; clearUser empties this whole file.
	 */
	public static String USER_INFO 				= "USER_INFO";
	/**
	 * Name of the preferences file for system configuration; reading under a different name starts
	 * from the defaults in readSystemInfo, because earlier data stays under the old name.
	 */
	public static String SYSTEM_INFO 			= "SYSTEM_INFO_620";
	
	/** 保存系统信息 */
	public static void saveSystemInfo(SystemInfo systemInfo){
		try{
			SharedPreferences userPrefs = CustomApplication.mContext.getSharedPreferences(SYSTEM_INFO,Activity.MODE_PRIVATE);
			// Each nested section below is written only when its object is present. A missing
			// section leaves the keys stored earlier untouched, so a later read mixes the new
			// top-level values with that older section.
			Editor edit = userPrefs.edit();
				edit.putLong("nowTime", systemInfo.nowTime);
				edit.putLong("lastadd", systemInfo.lastadd);
				edit.putBoolean("needOnClick", systemInfo.isNeedOnClick());
				if (ObjTool.isNotNull(systemInfo.updateInfo)) {
					edit.putString("is_update", systemInfo.updateInfo.is_update);
					edit.putString("is_update_notice", systemInfo.updateInfo.is_update_notice);
					edit.putInt("versioncode", systemInfo.updateInfo.versioncode);
					edit.putString("name", systemInfo.updateInfo.name);
					edit.putString("desc", systemInfo.updateInfo.desc);
					edit.putString("url", systemInfo.updateInfo.url);
				}
				if (ObjTool.isNotNull(systemInfo.servers)) {
					edit.putString("mob", systemInfo.servers.getMob());
					edit.putString("fun", systemInfo.servers.getFun());
					// A user value that fails ObjTool.isNotNull is replaced by a built-in default,
					// so the user key is set whenever servers is present.
					if (ObjTool.isNotNull(systemInfo.servers.getUser())) {
						edit.putString("user", systemInfo.servers.getUser());
					} else {
						edit.putString("user", "http://usercenter.example");
					}
					edit.putString("bbs", systemInfo.servers.getBbs());
				}
				if (ObjTool.isNotNull(systemInfo.logServer)) {
					edit.putString("server_ip", systemInfo.logServer.server_ip);
					edit.putInt("server_port", systemInfo.logServer.server_port);
				}
				if(ObjTool.isNotNull(systemInfo.getOtherMod())){
					edit.putString("nianhua_cai", systemInfo.getOtherMod().getNianhua_cai());
					edit.putString("nianhua_guanlian", systemInfo.getOtherMod().getNianhua_guanlian());
					edit.putString("nianhua_huan", systemInfo.getOtherMod().getNianhua_huan());
					edit.putString("panda", systemInfo.getOtherMod().getPanda());
					edit.putString("shuangbai", systemInfo.getOtherMod().getShuangbai());
					edit.putInt("infogetor", systemInfo.getOtherMod().getInfogetor());
				}
			// commit writes synchronously on the calling thread; its boolean result is ignored, so
			// a failed write is not reported.
			edit.commit();
		}catch (Exception e) {
			MATool.getInstance().sendErrorLog("SpUserUtil", e.getMessage());
			LogUtils.e("saveSystemInfo:" + e.getMessage());
		}
	}

	/** 读取系统信息 */
	public static SystemInfo readSystemInfo(){
		// Stays null only when getting the preferences fails; a later failure returns the bare
		// object with only the fields set before it.
		SystemInfo systemInfo = null;
		try {
			SharedPreferences sp = CustomApplication.mContext.getSharedPreferences(SYSTEM_INFO,Activity.MODE_PRIVATE);
			systemInfo = new SystemInfo();
			// Every nested object is created even if nothing was ever saved, so callers get
			// non-null sections, and absent keys fall back to the literal defaults given here.
			UpdateInfo updateInfo = new UpdateInfo();
					Servers servers = new Servers();
					LogServer logServer = new LogServer();
					SystemInfoOther sysOther = new SystemInfoOther();
					sysOther.setNianhua_cai(sp.getString("nianhua_cai", ""));
					sysOther.setNianhua_guanlian(sp.getString("nianhua_guanlian", ""));
					sysOther.setNianhua_huan(sp.getString("nianhua_huan", ""));
					sysOther.setPanda(sp.getString("panda", ""));
					sysOther.setShuangbai(sp.getString("shuangbai", ""));
					sysOther.setInfogetor(sp.getInt("infogetor", 0));
				updateInfo.is_update = sp.getString("is_update", "");
				updateInfo.is_update_notice = sp.getString("is_update_notice", "");
				updateInfo.versioncode = sp.getInt("versioncode", 50);
				updateInfo.name = sp.getString("name", "");
				updateInfo.desc = sp.getString("desc", "");
				updateInfo.url = sp.getString("url", "");
				servers.setFun(sp.getString("fun", ""));
				servers.setMob(sp.getString("mob", ""));
				// Unlike saveSystemInfo, no built-in user value is applied here, so a missing key
				// reads as an empty string.
				servers.setUser(sp.getString("user", ""));
				servers.setBbs(sp.getString("bbs", ""));
				logServer.server_ip = sp.getString("server_ip", "");
				logServer.server_port = sp.getInt("server_port", 3333);
			systemInfo.nowTime = sp.getLong("nowTime", System.currentTimeMillis()/100);
			systemInfo.lastadd = sp.getLong("lastadd", 0);
			// needOnClick reads as true until a value has been saved.
			systemInfo.setNeedOnClick(sp.getBoolean("needOnClick", true));
			systemInfo.updateInfo = updateInfo;
			systemInfo.servers = servers;
			systemInfo.logServer = logServer;
			systemInfo.setOtherMod(sysOther);
		} catch (Exception e) {
			MATool.getInstance().sendErrorLog("SpUserUtil", e.getMessage());
			LogUtils.e("SpUserUtil:readUser():" + e.getMessage());
		}
		return systemInfo;
	}
	
	/** 保存当前用户信息 */
		public static void saveUser(UserBean u){
			try{
				SharedPreferences userPrefs = CustomApplication.mContext.getSharedPreferences(USER_INFO,Activity.MODE_PRIVATE);
				Editor edit = userPrefs.edit();
					// readUser decides from this key alone whether a user exists, so saving an
					// auth value that fails ObjTool.isNotNull makes readUser return null. A null u
					// throws here, before the commit, so nothing is written.
					edit.putString("op_auth", u.getAuth());
					edit.putString("card", u.getCard());
					edit.putString("mobile",u.getMobile());
					edit.putString("realname",u.getRealname());
					edit.putString("company",u.getCompany());
				edit.commit();
			}catch (Exception e) {
				MATool.getInstance().sendErrorLog("SpUserUtil", e.getMessage());
				LogUtils.e("SpUserUtil:saveUser();" + e.getMessage());
			}
		}

		/** 读取当前用户信息 */
		public static UserBean readUser() {
			UserBean u = null;
			try {
				SharedPreferences sp = CustomApplication.mContext.getSharedPreferences(USER_INFO,Activity.MODE_PRIVATE);
				// Returns null when no auth value is stored, as after clearUser; the other fields
				// alone never produce a user.
				if (sp != null && ObjTool.isNotNull(sp.getString("op_auth", ""))) {
					u = new UserBean();
					u.setAuth(sp.getString("op_auth", ""));
					u.setCard(sp.getString("card", ""));
					u.setMobile(sp.getString("mobile", ""));
					u.setRealname(sp.getString("realname", ""));
					u.setCompany(sp.getString("company",""));
				}
			} catch (Exception e) {
				MATool.getInstance().sendErrorLog("SpUserUtil", e.getMessage());
				LogUtils.e("SpUserUtil:readUser();" + e.getMessage());
			}
			return u;
		}
		
		/** 清空当前用户信息 */
		public static void clearUser(){
			try{
				SharedPreferences userPrefs = CustomApplication.mContext.getSharedPreferences(USER_INFO,Activity.MODE_PRIVATE);
				Editor edit = userPrefs.edit();
				// clear removes every key in the USER_INFO file, not only the five that saveUser
				// writes.
				edit.clear();
				edit.commit();
			}catch (Exception e) {
				MATool.getInstance().sendErrorLog("SpUserUtil", e.getMessage());
				LogUtils.e("SpUserUtil:clearUser():" + e.getMessage());
			}
		}
}
