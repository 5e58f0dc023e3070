/*
 * Holds the app's server endpoint addresses as static strings and builds request parameter strings
 * and signatures. Most addresses start as a base prefix plus a path, computed once when the class
 * loads. setUserPath, setMobPath and setFunPath later rebuild whole groups from a new base, so
 * callers read these fields at request time and get whatever the last setter wrote. gParamsStr
 * turns a map into "&key=value" pairs. wrapperJson adds a time-based "t"/"v" pair to a JSON body,
 * and wrapperJsonFunKey derives a "__=" signature from a JSON body's sorted values.
 */
package com.jalrirex.common;

import com.jalrirex.util.sp.SpServerTimeUtil;
import com.ocean.security.MD5Tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and there is no instance state, so all callers in the process share one
 * set of addresses.
 */
public class ServerPath {

	//新接口服务器地址目录
	public static String SERVERIP_USER = "http://usercenter.newsapp-tv.example";
	/**
	 * These base prefixes are read only while the class initializes, so reassigning one later
	 * leaves the derived fields unchanged; the setters below rebuild those fields but never update
	 * the bases themselves.
	 */
	public static String SERVERIP_MOB = "http://mob.api.newsapp.example";
	public static String SERVERIP_FUN = "http://fun.appapi.newsapp-tv.example";
	//服务器ip
	public static String SERVER_IP = "203.0.113.10";
	/**
	 * These are mutable host and port values; nothing in this class reads them.
	 */
	public static int SERVER_PORT = 33333;
	//总菜单
	public static String MENUS = "http://sys.newsapp-tv.example/menus.php";
	/**
	 * Fields marked final, like this one, keep their values for the whole run; no setter can
	 * retarget them, unlike the non-final addresses.
	 */
	public static final String BOTTOM_NAVIGATION = "http://partner.newsapp.example/api/menu/getMenu";
	public static final String HEAD_NICKNAME = "";
	public static final String APK_DOWN_PATH = "http://m.newsapp.example";
	//找回密码地址
	public static String FIND_PWD_PATH = SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=public_forget_password";

	public static String GET_SERVER_TIME = "http://sys.newsapp.example/api/config";
	
	public static final String UPDATE_APP_FLAG = "1";
	/**
	 * The whole query, including the form parameters, is fixed into a final constant, so callers
	 * append nothing to it here.
	 */
	public static final String PAGE_FK = "http://www.newsapp.example/index.php?m=formguide&c=index&a=show&formid=29&siteid=1&pc_hash=D5QYWW";//反馈
	public static final String SJJR = "http://www.newsapp.example/index.php?m=formguide&c=index&a=show&formid=64&siteid=1";
	public static final String VOIC_SET_PATH = "http://www.newsapp.example/list-1492-1.html";//语音助手设置
	public static final String TEST = "http://www.newsapp.example/mobtest2.php";
	
	/**
	 * Starts as null and nothing in this class assigns it, so reading it before code elsewhere
	 * sets it gives null, and string concatenation would turn that into "null".
	 */
	public static String LXYZ_API;

	//new api正式地址
	public static String RELATION_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=relation";
	/**
	 * The addresses in this group already carry a query string, so callers extend them with "&"
	 * pairs such as the output of gParamsStr. The initial values have no version suffix; after
	 * setMobPath every one in this group ends with "&_version=v2".
	 */
	public static String INTERST_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=interest";
	public static String HEAD_CATS_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=category";
	/**
	 * Same address as HEAD_CATS_LIST, both initially and after setMobPath.
	 */
	public static String HEAD_CAT_DET =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=category";
	public static String WEB_DET = SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=category_show";
	public static String HEAD_CONTS_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=lists";
	public static String CAT_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=categorys";
	public static String HEAD_CATCONTS_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=category_index";
	public static String HEAD_CONTDET =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=show&nocleanstyle=1";
	public static String HEAD_TOUTIAO =  SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=toutiao";
	public static String HEAD_SEARCH =  SERVERIP_MOB + "/mob.php?m=mobile&c=search&a=init";
	public static String HEAD_REG =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=register";
	public static String HEAD_TENCENT_WEIBO_LOGIN =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=public_qq_login";
	public static String HEAD_COMMENT_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=cditvcomment&a=init2";
	public static String HEAD_SEND_COMMENT =  SERVERIP_MOB + "/mob.php?m=mobile&c=cditvcomment&a=post";
	public static String HEAD_ADD_FAV =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=addfavorite";
	public static String HEAD_FAV_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=favorite";
	/**
	 * Same address as HEAD_FAV_LIST; the same holds for the bookmark list and delete addresses
	 * below.
	 */
	public static String HEAD_FAV_DEL =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=favorite";
	public static String HEAD_ADD_BOOKMARK =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=addbookmark";
	public static String HEAD_BOOKMARK_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=bookmark";
	public static String HEAD_BOOKMARK_DEL =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=bookmark";
	public static String HEAD_LIVELIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=cditvplay&a=live";
	public static String HEAD_PLAYBILL_LIST =  SERVERIP_MOB + "/mob.php?m=mobile&c=cditvplay&a=playbill";
	public static String HEAD_PLAYURL_DB =  SERVERIP_MOB + "/mob.php?m=mobile&c=cditvplay&a=getvideourl";
	public static String HEAD_PLAYURL_ZB =  SERVERIP_MOB + "/mob.php?m=mobile&c=cditvplay&a=getliveurl";
	public static String HEAD_PLAYURL_HF =  SERVERIP_MOB + "/mob.php?m=mobile&c=cditvplay&a=gethfurl";
	public static String HEAD_WEL_ADIMGS =  SERVERIP_MOB + "/mob.php?m=mobile&c=showposter&a=newst";//开屏轮播图
	public static String HEAD_PG_AUTH =  SERVERIP_MOB + "/mob.php?m=mobile&c=member&a=account_get_auth";//三方功能使用授权
	/**
	 * Uses a different script path from the rest of the group but is still rebuilt by setMobPath.
	 */
	public static String HEAD_BAOLIAO = SERVERIP_MOB + "/mobweb.php?m=mobileweb&c=index&a=baoliao";

	//增加点击量
	public static final String HITS_ADD = SERVERIP_MOB + "/mob.php?m=mobile&c=index&a=listclick";
	
	//获取奖品列表
	public static String GET_COMMODITY_LIST = SERVERIP_FUN + "/award/lists";
	//获取奖品信息
	public static String GET_COMMODITY  = SERVERIP_FUN + "/award/info";
	//获取推荐奖品列表
	public static String GET_COMMODITY_RECOMMEND_LIST  = SERVERIP_FUN + "/award/tuijian";
	//获取摇一摇界面排名
	public static String GET_RANKINFO  = SERVERIP_FUN + "/usercenter/rank";
	//摇一摇提交结果
	public static String GET_SHAKE_RESULT  = SERVERIP_FUN + "/game/shake";
	//获取电视列表
	public static String GET_TV_LIST  = SERVERIP_FUN + "/systemdata/channel";
	//兑换奖品
	public static String EXCHANGE_GIFT  = SERVERIP_FUN + "/award/exchange";
	//获取兑换记录
	public static String EXCHANGE_CHANGE_RECORD  = SERVERIP_FUN + "/award/exchangerecord";
	//获取摇一摇参数 声音 频率 等
	public static String GET_TV_SOUND = SERVERIP_FUN + "/systemdata/sound";
	/**
	 * Same path as EXCHANGE_CHANGE_RECORD, and setFunPath keeps the two equal.
	 */
	public static String AWARD_UNDONE_PATH = SERVERIP_FUN +"/award/itemgetrecord";//未兑奖记录
	public static String AWARD_DONE_PATH = SERVERIP_FUN+"/award/exchangerecord";//已兑奖记录
	public static String FRESH_NEWCODE_PATH=SERVERIP_FUN+"/award/renewcode";//刷新新的领奖验证码
	public static String NOTICE_PATH=SERVERIP_FUN+"/award/announcement";
	/**
	 * Same path as EXCHANGE_GIFT; both are rebuilt together by setFunPath.
	 */
	public static String EXCHANGE_PATH = SERVERIP_FUN+"/award/exchange";//提交兑换
	public static String RECEIVE_GET_PATH = SERVERIP_FUN+"/award/itemget";//提交领取验证码
	public static String REGISTRATION_PATH=SERVERIP_FUN+"/usercenter/qiandao";//用户签到
	public static String REGISTRATION_CHECK_PATH=SERVERIP_FUN+"/usercenter/qiandaocheck";//签到情况查询
	public static String BM_QUERY_PATH = SERVERIP_FUN + "/pay/bianmin/check";//查询编码信息
	public static String ROOM_INFO_PATH = SERVERIP_FUN +"/single/getroominfo";//登录房间前查询房间密码等信息
	public static String ROOM_CHECK_PATH = SERVERIP_FUN + "/single/chkpass";//验证房间密码和用户手机号 生成国一摇点数key
	public static String ROOM_SHAKE_PATH = SERVERIP_FUN + "/single/game";//国一摇摇一摇
	public static String NOTICE_SINGLE_PATH = SERVERIP_FUN+"/single/announcement";//国一摇中奖纪录
	public static String VOIC_UPLOAD_PATH = SERVERIP_FUN + "/voice/recognize";
	public static String VOIC_CHECKRESULT_PATH = SERVERIP_FUN + "/voice/checkresult";
	
	
	/**
	 * Both map addresses end with "?" so query parameters can follow directly; no setter changes
	 * them.
	 */
	public static String GET_BAIDU_MAP_MESSAGE_PATH = "http://api.map.baidu.com/geosearch/v3/nearby?";
	public static String GET_BAIDU_MAP_MESSAGE_LOCATION_PATH = "http://api.map.baidu.com/geosearch/v3/local?";
	
	public static String LJCD_PATH="http://m.ljcd.gov.cn/index.php?m=wap&siteid=1";
	
	public static String WEATHER_PATH = "http://www.newsapp.example/webservice/weather/data.php";

	public static String CSH_PATH = "http://sys.newsapp-tv.example/downfiles.php?file=KanDuCarLife";

	public static String BBS_PATH = "http://q.newsapp.example/m/";
	public static String BBS_PATH_PIC = "http://q.newsapp.example/upload/upload_pic";
	/**
	 * This group of user-centre addresses is rebuilt by setUserPath, which adds no version suffix,
	 * unlike setMobPath.
	 */
	public static String USER_CENTER_LOGIN = SERVERIP_USER + "/api/2/login";
	public static String USER_CENTER_REGISTER = SERVERIP_USER + "/api/2/register";
	public static String USER_REGISTER_GETCODE  = SERVERIP_USER + "/api/2/register/getcode";
	public static String USER_CHANGE_USERNAME  = SERVERIP_USER + "/api/2/profile/changeUsername";
	public static String USER_GET_USERINFO = SERVERIP_USER + "/api/2/profile/index";
	public static String USER_FORGET_PASS_GETCODE = SERVERIP_USER + "/api/2/forgetpassword/getcode";
	public static String USER_FORGET_PASS = SERVERIP_USER + "/api/2/forgetpassword";
	public static String USER_CHANGE_PASSWORD = SERVERIP_USER + "/api/2/profile/changePassword";
	public static String USER_REGISTER_LiCENSE = SERVERIP_USER + "/api/2/register/license";//注册协议
	
	//new usercenter
	public static String GET_LOGIN_CODE_PATH = SERVERIP_USER + "/api/user/code/get";
	/**
	 * The address-book and profile addresses in this group are rebuilt by setUserPath along with
	 * the login and register ones.
	 */
	public static String USER_ADDRESS_ADD = SERVERIP_USER + "/api/2/address/add";
	public static String USER_ADDRESS_GET_LIST = SERVERIP_USER + "/api/2/address/ls";
	public static String USER_ADDRESS_DELETE = SERVERIP_USER + "/api/2/address/delete";
	public static String USER_ADDRESS_EDIT = SERVERIP_USER + "/api/2/address/edit";
	public static String USER_ADDRESS_SET_DEFAULT = SERVERIP_USER + "/api/2/address/setDefault";
	public static String USER_HEAD_UPLOAD_PATH = SERVERIP_USER + "/api/2/avatar/upload";
	public static String CHECK_PATH= SERVERIP_USER + "/api/2/certify/mobile";
	
	//常用电话
	public static String CYCD_PATH = "http://www.newsapp.example/index.php?m=sbai&c=m&a=index";

	public static String CDQ_URL = "http://q.newsapp.example/index.php/api/forum/app";


	public static String ZHENG_WU_MENU = "http://sys.newsapp.example/api/menu/tree?";
	
	/**
	 * The addresses from here to the end of the field list are full literals, not built from a
	 * base prefix, and no setter rewrites them.
	 */
	public static String CHENGPIN_GET_CODE = "http://partner.newsapp.example/Api/User/sms";
	public static String CHENGPIN_REGIST = "http://partner.newsapp.example/Api/User/register";
	public static String CHENGPIN_LOGIN = "http://partner.newsapp.example/Api/User/login";
	public static String CHENGPIN_INFO = "http://partner.newsapp.example/Api/User/index";
	public static String CHENGPIN_MODIFY_PWD = "http://partner.newsapp.example/Api/User/profile";
	public static String CHENGPIN_FORGET_CODE = "http://partner.newsapp.example/Api/User/reset";
	public static String CHENGPIN_FORGET = "http://partner.newsapp.example/Api/User/reset2";
	public static String CHENGPIN_MODIFY_MOBILE = "http://partner.newsapp.example/Api/User/editMobile";
	public static String CHENGPIN_UPDATE = "http://partner.newsapp.example/Api/Upgrade/index";
	public static String CHENGPIN_MODIFY_BUMEN = "http://partner.newsapp.example/Api/User/editCompany";
	public static String CHENGPIN_LOGINOUT = "http://partner.newsapp.example/Api/User/logout";
	public static String CHENGPIN_REGPRO = "http://partner.newsapp.example/api/rtcontent/protocol";
	/**
	 * Addresses that end in a slash make anything appended start a new path segment rather than a
	 * query parameter.
	 */
	public static String CHENGPIN_ZAZHI_NEWEST = "http://partner.newsapp.example/api/article/recent/";
	public static String CHENGPIN_ZAZHI_FIND = "http://partner.newsapp.example/api/article/cate/";
	public static String CHENGPIN_DETAIL = "http://partner.newsapp.example/api/article/detail/";
	public static String CHENGPIN_CHAXU_TAIZHANG = "http://partner.newsapp.example/api/article/teatalk/";
	public static String CHENGPIN_WANGQI_LIST = "http://partner.newsapp.example/api/article/maga/";
	public static String CHENGPIN_WENZHANG_LIST = "http://partner.newsapp.example/api/article/lists/";
	public static String CHENGPIN_CHAXU_LIST = "http://partner.newsapp.example/api/article/teatalk_news/";
	public static String CHENGPIN_GENERAL_LIST = "http://partner.newsapp.example/api/article/general/";
	public static String CHENGPIN_COMMENT_LIST = "http://partner.newsapp.example/api/comment/lists/";
	public static String CHENGPIN_COMMENT_SNED = "http://partner.newsapp.example/api/comment/post/";
	public static String CHENGPIN_ZAZHI_SLIDE = "http://partner.newsapp.example/api/article/slides/type/maga/";
	public static String CHENGPIN_LXYZ_SLIDE = "http://partner.newsapp.example/api/article/slides/type/lxyz/";
	public static String CHENGPIN_CHAXU_SLIDE = "http://partner.newsapp.example/api/article/slides/type/teatalk/";
	public static String CHENGPIN_CHAXU_SUGGEST = "http://partner.newsapp.example/api/feedback/post/";
	public static String CHENGPIN_CHAXU_TIPS = "http://partner.newsapp.example/api/feedback/begin/";
	public static String CHENGPIN_SHIPIN_LAIYUAN = "http://partner.newsapp.example/api/rtcontent/source/";
	public static String CHENGPIN_WEEK_STAR_LIST = "http://partner.newsapp.example/api/rtworker/weeklystar/";
	public static String CHENGPIN_WEEK_STAR_TYPE = "http://partner.newsapp.example/api/rtworker/workertype/";
	public static String CHENGPIN_WEEK_STAR_LIST_WITH_TYPE = "http://partner.newsapp.example/api/rtworker/weekStar/";
	public static String CHENGPIN_WEEK_STAR_SUP = "http://partner.newsapp.example/api/rtworker/sup/";
	public static String CHENGPIN_WEEK_SHIPU_LIST = "http://partner.newsapp.example/api/rtmenu/weeklyMenu/";
	public static String CHENGPIN_WEEK_SHIPU_LIST_NEW = "http://partner.newsapp.example/api/rtmenu/weekMenu/";
	public static String CHENGPIN_CAIPIN_DETAIL = "http://partner.newsapp.example/api/rtmenu/menuDetail/";
	public static String CHENGPIN_CAIPIN_DINGCAN_LIST = "http://partner.newsapp.example/api/rtorder/getMenu/";
	public static String CHENGPIN_CAIPIN_DINGCAN_SEND = "http://partner.newsapp.example/api/rtorder/add/";
	public static String CHENGPIN_MY_DINGCAN = "http://partner.newsapp.example/api/rtorder/myorder/";
	public static String CHENGPIN_DINGCAN_DETAIL = "http://partner.newsapp.example/api/rtorder/detail/";
	public static String CHENGPIN_SHANSHI_PINGFEN_LIST = "http://partner.newsapp.example/api/rtmenu/gradeList/";
	public static String CHENGPIN_SHANSHI_PINGFEN_POST = "http://partner.newsapp.example/api/rtmenu/com/";
	public static String CHENGPIN_SHANGZHOU_REXIAO_LIST = "http://partner.newsapp.example/api/rtorder/sellHot/";
	public static String CHENGPIN_RECOMMEND_LIST = "http://partner.newsapp.example/api/rtmenu/recommend/";
	public static String CHENGPIN_RECOMMEND_DETAIL = "http://partner.newsapp.example/api/rtmenu/recommendDetail/";
	public static String CHENGPIN_SALE_LIST = "http://partner.newsapp.example/api/rtsale/lists/";
	public static String CHENGPIN_SALE_DETAIL = "http://partner.newsapp.example/api/rtsale/detail/";
	public static String CHENGPIN_BAOGUI_YIJIAN = "http://partner.newsapp.example/api/rtsuggest/add/";
	public static String CHENGPIN_MANYI_DIAOCHA_LIST = "http://partner.newsapp.example/api/survey/index/";
	public static String CHENGPIN_MANYI_DIAOCHA_DESCRIPRION = "http://partner.newsapp.example/api/rtcontent/survey/";
	public static String CHENGPIN_MANYI_DIAOCHA_POST = "http://partner.newsapp.example/api/survey/post/";
	
	/**
	 * Rebuilds every address derived from SERVERIP_USER, including the license and login-code
	 * paths, by appending fixed suffixes to addr. With addr null, concatenation yields strings
	 * beginning with "null". Addresses already copied by a caller keep the old host.
	 */
	public static void setUserPath(String addr){
		GET_LOGIN_CODE_PATH = addr+"/api/user/code/get";
		USER_CENTER_LOGIN = addr + "/api/2/login";
		USER_CENTER_REGISTER = addr + "/api/2/register";
		USER_REGISTER_GETCODE  = addr + "/api/2/register/getcode";
		USER_CHANGE_USERNAME  = addr + "/api/2/profile/changeUsername";
		USER_GET_USERINFO = addr + "/api/2/profile/index";
		USER_FORGET_PASS_GETCODE = addr + "/api/2/forgetpassword/getcode";
		USER_FORGET_PASS = addr + "/api/2/forgetpassword";
		USER_CHANGE_PASSWORD = addr + "/api/2/profile/changePassword";
		USER_ADDRESS_ADD = addr + "/api/2/address/add";
		USER_ADDRESS_GET_LIST = addr + "/api/2/address/ls";
		USER_ADDRESS_DELETE = addr + "/api/2/address/delete";
		USER_ADDRESS_EDIT = addr + "/api/2/address/edit";
		USER_ADDRESS_SET_DEFAULT = addr + "/api/2/address/setDefault";
		USER_HEAD_UPLOAD_PATH = addr + "/api/2/avatar/upload";
		CHECK_PATH= addr + "/api/2/certify/mobile";
		USER_REGISTER_LiCENSE = addr + "/api/2/register/license";
	}
	
	
	
	/**
	 * 获取基础请求字符串
	 */
	public static String gParamsStr(HashMap<String, String> m){
		// Returns an empty string for a null or empty map, so a caller can always append the
		// result to a URL.
		StringBuffer sb = new StringBuffer("");
		if(m==null||m.isEmpty()){
			return sb.toString();
		}
		// HashMap defines no iteration order, so the pairs may come out in any order; this suits a
		// query string but gives no stable text to hash or compare.
		Iterator it = m.entrySet().iterator();
		while (it.hasNext()) {
		    Map.Entry e = (Map.Entry)it.next();
		    // Keys and values are not URL-encoded, and a null key or value is written as "null".
		    // For example, {"id":"5"} gives "&id=5", with a leading "&" that assumes the URL
		    // already has a query.
		    sb.append("&").append(e.getKey()).append("=").append(e.getValue());
		}
		return sb.toString();
	}
	
	/**
	 * 封装请求参数里的生成v的MD5
	 * @throws JSONException 
	 */
	public static JSONObject wrapperJson(JSONObject jo) throws JSONException{
		// Time in whole seconds, adjusted by the offset from SpServerTimeUtil.gTimeDiff(), so the
		// stamp follows that offset rather than the raw device clock.
		long t = System.currentTimeMillis()/1000+SpServerTimeUtil.gTimeDiff();
		jo.put("t", t);
		// v is the MD5 of the decimal text of t followed by CommonData.KS; for t = 1000 the hash
		// input is "1000" plus KS. put replaces any earlier t or v, and jo is changed in place and
		// also returned.
		jo.put("v", MD5Tool.md5(t+CommonData.KS));
		return jo;
	}
	/**
	 * 封装请求参数里的生成__的加密串
	 * @throws JSONException 
	 */
	public static String wrapperJsonFunKey(JSONObject jo) throws JSONException{
		// Returns only the signature text and leaves jo unchanged, so the caller attaches it; any
		// t and v that wrapperJson added earlier become part of the signed values.
		return signFunParams(jo);
	}
	
	/**
	 * 摇一摇参数签名
	 * @throws JSONException 
	 */
	private static String signFunParams(JSONObject jo) throws JSONException{
		// Key names are gathered into a list because JSONObject gives no key order and the
		// signature needs a stable order.
		Iterator<String> it = jo.keys();
		ArrayList<String> keyList = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		while(it.hasNext()){
			String key_name = it.next();
			keyList.add(key_name);
		}
		// Natural String order is case-sensitive, so upper-case keys sort before lower-case ones;
		// for example, "B" comes before "a".
		Collections.sort(keyList);
		for (String key : keyList) {
			// Only values are concatenated, with no separators and no key names. For
			// {"b":"2","a":"1"} the text is "12", and a JSON null value is written as "null".
			sb.append(jo.get(key));
		}
		// Appends the first 16 characters of the fun key, so substring throws if getKsFun()
		// returns fewer than 16.
		sb.append(MemoryTempData.getKsFun().substring(0, 16));
		// The result is ready to use as a parameter pair, for example "__=" followed by the
		// 32-hex-digit MD5 of "12" plus the 16 key characters.
		return "__="+MD5Tool.md5(sb.toString());
	}
	
	/**
	 * Rebuilds the mob addresses from addr and appends "&_version=v2" to each. FIND_PWD_PATH is
	 * not rebuilt, and neither is the final HITS_ADD, so both keep the original prefix.
	 */
	public static void setMobPath(String addr){
		// Each value restates its full query with the suffix last, so calling this again with the
		// same addr gives the same strings rather than stacking suffixes.
		RELATION_LIST =  addr + "/mob.php?m=mobile&c=index&a=relation&_version=v2";
		INTERST_LIST =  addr + "/mob.php?m=mobile&c=index&a=interest&_version=v2";
		WEB_DET = addr + "/mob.php?m=mobile&c=index&a=category_show&_version=v2";
		HEAD_PLAYURL_HF =  addr + "/mob.php?m=mobile&c=cditvplay&a=gethfurl&_version=v2";
		CAT_LIST =  addr + "/mob.php?m=mobile&c=index&a=categorys&_version=v2";
		HEAD_CATS_LIST =  addr + "/mob.php?m=mobile&c=index&a=category&_version=v2";
		HEAD_CAT_DET =  addr + "/mob.php?m=mobile&c=index&a=category&_version=v2";
		HEAD_CONTS_LIST =  addr + "/mob.php?m=mobile&c=index&a=lists&_version=v2";
		HEAD_CATCONTS_LIST =  addr + "/mob.php?m=mobile&c=index&a=category_index&_version=v2";
		HEAD_CONTDET =  addr + "/mob.php?m=mobile&c=index&a=show&nocleanstyle=1&_version=v2";
		HEAD_TOUTIAO = addr + "/mob.php?m=mobile&c=index&a=toutiao&_version=v2";
		HEAD_SEARCH =  addr + "/mob.php?m=mobile&c=search&a=init&_version=v2";
		HEAD_REG =  addr + "/mob.php?m=mobile&c=member&a=register&_version=v2";
		HEAD_TENCENT_WEIBO_LOGIN =  addr + "/mob.php?m=mobile&c=member&a=public_qq_login&_version=v2";
		HEAD_COMMENT_LIST =  addr + "/mob.php?m=mobile&c=cditvcomment&a=init2&_version=v2";
		HEAD_SEND_COMMENT =  addr + "/mob.php?m=mobile&c=cditvcomment&a=post&_version=v2";
		HEAD_ADD_FAV =  addr + "/mob.php?m=mobile&c=member&a=addfavorite&_version=v2";
		HEAD_FAV_LIST =  addr + "/mob.php?m=mobile&c=member&a=favorite&_version=v2";
		HEAD_FAV_DEL =  addr + "/mob.php?m=mobile&c=member&a=favorite&_version=v2";
		HEAD_ADD_BOOKMARK =  addr + "/mob.php?m=mobile&c=member&a=addbookmark&_version=v2";
		HEAD_BOOKMARK_LIST =  addr + "/mob.php?m=mobile&c=member&a=bookmark&_version=v2";
		HEAD_BOOKMARK_DEL =  addr + "/mob.php?m=mobile&c=member&a=bookmark&_version=v2";
		HEAD_LIVELIST =  addr + "/mob.php?m=mobile&c=cditvplay&a=live&_version=v2";
		HEAD_PLAYBILL_LIST =  addr + "/mob.php?m=mobile&c=cditvplay&a=playbill&_version=v2";
		HEAD_PLAYURL_DB =  addr + "/mob.php?m=mobile&c=cditvplay&a=getvideourl&_version=v2";
		HEAD_PLAYURL_ZB =  addr + "/mob.php?m=mobile&c=cditvplay&a=getliveurl&_version=v2";
		HEAD_WEL_ADIMGS = addr + "/mob.php?m=mobile&c=showposter&a=newst&_version=v2";//开屏轮播图
		HEAD_PG_AUTH = addr + "/mob.php?m=mobile&c=member&a=account_get_auth&_version=v2";//三方功能使用授权
		HEAD_BAOLIAO = addr + "/mobweb.php?m=mobileweb&c=index&a=baoliao&_version=v2";
	}
	
	
	/**
	 * Rebuilds every address derived from SERVERIP_FUN, using the same paths as the field
	 * initializers and no version suffix; repeat calls simply overwrite the values.
	 */
	public static void setFunPath(String addr){
		GET_COMMODITY_LIST = addr + "/award/lists";
		GET_COMMODITY  = addr + "/award/info";
		GET_COMMODITY_RECOMMEND_LIST  = addr + "/award/tuijian";
		GET_RANKINFO  = addr + "/usercenter/rank";
		GET_SHAKE_RESULT  = addr + "/game/shake";
		GET_TV_LIST  = addr + "/systemdata/channel";
		EXCHANGE_GIFT  = addr + "/award/exchange";
		EXCHANGE_CHANGE_RECORD  = addr + "/award/exchangerecord";
		GET_TV_SOUND = addr + "/systemdata/sound";
		AWARD_UNDONE_PATH = addr + "/award/itemgetrecord";//未兑奖记录
		AWARD_DONE_PATH = addr + "/award/exchangerecord";//已兑奖记录
		FRESH_NEWCODE_PATH = addr + "/award/renewcode";//刷新新的领奖验证码
		NOTICE_PATH = addr + "/award/announcement";
		EXCHANGE_PATH = addr + "/award/exchange";//提交兑换
		RECEIVE_GET_PATH = addr + "/award/itemget";//提交领取验证码
		REGISTRATION_PATH = addr + "/usercenter/qiandao";//用户签到
		REGISTRATION_CHECK_PATH = addr + "/usercenter/qiandaocheck";//签到情况查询
		BM_QUERY_PATH = addr + "/pay/bianmin/check";//查询编码信息
		ROOM_INFO_PATH = addr + "/single/getroominfo";//登录房间前查询房间密码等信息
		ROOM_CHECK_PATH = addr + "/single/chkpass";//验证房间密码和用户手机号 生成国一摇点数key
		ROOM_SHAKE_PATH = addr + "/single/game";//国一摇摇一摇
		NOTICE_SINGLE_PATH = addr + "/single/announcement";//国一摇中奖纪录
		VOIC_UPLOAD_PATH = addr + "/voice/recognize";
		VOIC_CHECKRESULT_PATH = addr + "/voice/checkresult";
	}
}
