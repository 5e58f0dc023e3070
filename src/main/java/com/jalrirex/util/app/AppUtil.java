/*
 * Static helpers that turn a tapped menu entry, content item or push payload into the right
 * screen, web page, phone call, external app or download, and also build analytics events, dialogs
 * and a few byte and checksum values. Menu taps go through turnToSecondAct, keyed on the TURN_*
 * type ids. Content taps go through one of the conSwitch* methods, which log an action and call
 * conSwitchType, which may hand a switch type and its positional value array to switchTypeValues.
 * The static fields are shared across calls: imageUrl and shareTitle are set by each conSwitch*
 * call and read by later openWebInner calls, the dialog fields hold the dialog their listeners
 * dismiss, and mRemoteService holds the most recently connected download service.
 */
package com.jalrirex.util.app;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalrirex.activity.AudioActivity;
import com.jalrirex.activity.AudioPlayService;
import com.jalrirex.activity.BigImageListActivity;
import com.jalrirex.activity.CommentListActivity;
import com.jalrirex.activity.LivePlayBillListActivity;
import com.jalrirex.activity.PicsWatchGalleryActivity;
import com.jalrirex.activity.TxtImgActivity;
import com.jalrirex.activity.VideoDBActivity;
import com.jalrirex.activity.VideoZBActivity;
import com.jalrirex.activity.WebInnerOpenActivity;
import com.jalrirex.activity.ZhuanTiActivity;
import com.jalrirex.activity.ZhuanTiSmallActivity;
import com.jalrirex.activity.game.HuoDongShakeActivity;
import com.jalrirex.activity.home.HomeActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.model.Block;
import com.jalrirex.model.CategoryStruct;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.TvInfo;
import com.jalrirex.model.YueStruct;
import com.jalrirex.model.response.ConListData;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.ContentView;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.model.SlideClick;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.push.YueRemindService;
import com.jalrirex.upgrade.service.DownloadService;
import com.jalrirex.upgrade.service.IDownloadService;
import com.jalrirex.util.common.ShareWebUtil;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.jalrirex.util.sp.SpYueUtil;
import com.jalrirex.view.dialog.ExitDialog;
import com.jalrirex.view.dialog.SureSubmitDialog;
import com.ocean.app.BaseApplication;
import com.ocean.app.ExitApplication;
import com.ocean.security.MD5Tool;
import com.ocean.util.AppTool;
import com.ocean.util.DateTool;
import com.ocean.util.FileTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;
import com.ocean.util.StringTool;
import com.ocean.util.TranTool;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class AppUtil {
	/**
	 * Holds the phone-call confirmation dialog so its anonymous listener can dismiss it; each
	 * TURN_PHONE tap replaces it.
	 */
	private static SureSubmitDialog dialogs;
	/**
	 * Thumbnail of the last item routed through a conSwitch* method, passed as the share image
	 * whenever this class opens WebInnerOpenActivity; it keeps its value until the next conSwitch*
	 * call, menu taps included.
	 */
	private static String imageUrl = "";
	/**
	 * Title of the last item routed through a conSwitch* method, used as the share title in the
	 * same openWebInner calls as imageUrl.
	 */
	private static String shareTitle = "";

	/**
	 * Built when the class is loaded, so the first use of AppUtil needs
	 * CustomApplication.getContext() to already return a context and must run where a WebView may
	 * be created; the eight-argument startOtherApk replaces it with the caller's WebView.
	 */
	public static WebView webView = new WebView(CustomApplication.getContext());
	/**
	 * 栏目首页跳转
	 * 
	 * @param mContext
	 * @param menusEntity
	 * @param pageName
	 * @param needLogin
	 */
	public static void turnToSecondAct(Context mContext, Block.MenusEntity menusEntity, String pageName, final NeedLogin needLogin) {
		// With a null entity or null type data the tap does nothing: no log, no navigation.
		if (ObjTool.isNotNull(menusEntity) && ObjTool.isNotNull(menusEntity.getType_data())) {
			OnClickInfo onClickInfo = new OnClickInfo();
			// Label and action name are both pageName + "_" + entry name, e.g. "home" and "News"
			// give "home_News".
			onClickInfo.setLabel(pageName + "_" + menusEntity.getName());
			MATool.getInstance().sendActionLog(mContext, pageName + "_" + menusEntity.getName(), "nav_click", JSONHelper.toJSON(onClickInfo));
			Bundle bundle = new Bundle();
			// Each branch compares a TURN_* constant against the type id, so a null type id
			// matches none of them and ends at the unsupported-type toast.
			if (TURN_WAP.equals(menusEntity.getType_data().getType_id())) {// 跳转类型
				// Target "1" opens the page in WebInnerOpenActivity; any other target, null
				// included, hands the raw URL to the system browser.
				if ("1".equals(menusEntity.getType_data().getTarget())) {// 内部打开
					// Login flag "1" gates the page on UserUtil.isLogin(); logged-out users reach
					// the NeedLogin callback if one was given, otherwise LoginActivity.
					if ("1".equals(menusEntity.getType_data().getLogin())) {// 登录才可访问
						if (UserUtil.isLogin()) {
							// Picks the separator so the signed parameters join an existing query:
							// "page?a=1" becomes "page?a=1&auth=…", while "page" becomes
							// "page?auth=…".
							String url = menusEntity.getType_data().getUrl().contains("?") ? menusEntity.getType_data().getUrl() + "&" : menusEntity.getType_data().getUrl() + "?";
							// Appends the op auth, system=0, user id, server time, the
							// getUserTimeKeyParameter string after "k=", and the user agent
							// URL-encoded with the single-argument URLEncoder.encode, which uses
							// the platform default charset.
							url += ("auth=" + UserUtil.getOpAuth() + "&system=0&userid=" + UserUtil.getUserId()) + "&time=" + SpServerTimeUtil.getSystemTime() + "&k=" + getUserTimeKeyParameter()
									+ "&ua=" + URLEncoder.encode(BaseApplication.USER_AGENT);

							openWebInner(mContext, url, "", "", imageUrl, shareTitle);
						} else {
							if (needLogin != null) {// 需要登录
								// The whole menu entity is handed over, so the caller can repeat
								// this navigation once the user has logged in.
								needLogin.needLogin(menusEntity);
							} else {
								Intent intent = new Intent(mContext, LoginActivity.class);
								mContext.startActivity(intent);
							}
						}
					} else if ("1".equals(menusEntity.getType_data().getAuth())) {// 用户认证
						// Auth flag "1" without the login flag builds the same signed URL without
						// checking UserUtil.isLogin(), so a logged-out user gets whatever UserUtil
						// returns for auth and user id.
						String url = menusEntity.getType_data().getUrl().contains("?") ? menusEntity.getType_data().getUrl() + "&" : menusEntity.getType_data().getUrl() + "?";
						url += ("auth=" + UserUtil.getOpAuth() + "&system=0&userid=" + UserUtil.getUserId()) + "&time=" + SpServerTimeUtil.getSystemTime() + "&k=" + getUserTimeKeyParameter()
								+ "&ua=" + URLEncoder.encode(BaseApplication.USER_AGENT);
						openWebInner(mContext, url, "", "", imageUrl, shareTitle);
					} else {
						openWebInner(mContext, menusEntity.getType_data().getUrl(), "", "", imageUrl, shareTitle);
					}
				} else {// 外部打开
					openWebOutter(mContext, menusEntity.getType_data().getUrl());
				}
			} else if (TURN_OTHER_APP.equals(menusEntity.getType_data().getType_id())) {// 其他应用程序初始化
				// The URL packs four ";;"-separated fields in the order startOtherApk takes them:
				// download URL, package name, launch activity class, display title. For example
				// "dl;;pkg;;pkg.Main;;Bank" splits into four parts, and fewer parts gives the
				// configuration-error toast.
				String[] app = menusEntity.getType_data().getUrl().split(";;");
				if (ObjTool.isNotNull(app) && app.length >= 4) {
					startOtherApk(mContext, app[0], app[1], app[2], app[3]);
				} else {
					AppTool.tsMsg(mContext, "配置错误");
				}
			} else if (TURN_PHONE.equals(menusEntity.getType_data().getType_id())) {// 打开电话
				final String phonNumber = menusEntity.getType_data().getNumber();
				// ACTION_CALL dials without a further system prompt and needs the CALL_PHONE
				// permission; the dialog's OK and cancel buttons both dismiss through the static
				// dialogs field.
				dialogs = new SureSubmitDialog(mContext, R.style.MyDialog, new SureSubmitDialog.MySWOnclickListener() {
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
						case R.id.button_ok:
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonNumber));
							mContext.startActivity(intent);
							dialogs.dismiss();
							break;
						case R.id.button_cancle:
							dialogs.dismiss();
							break;
						default:
							break;
						}
					}
				}, "", "是否拨打" + phonNumber + "?", 3);
				dialogs.show();
			} else if (TURN_MEI_SHI.equals(menusEntity.getType_data().getType_id())) {
				// Category and image-list screens read "catId" with a lowercase d, while the
				// content screens below read "catID"; the key must match the target activity.
				bundle.putSerializable("catId", menusEntity.getType_data().getCatid());
				bundle.putSerializable("title", menusEntity.getName());
				TranTool.toAct(mContext, BigImageListActivity.class, bundle);
			} else if (TURN_XIAO_LAN_MU.equals(menusEntity.getType_data().getType_id())) {
				bundle.putString("catId", menusEntity.getType_data().getCatid());
				bundle.putString("title", menusEntity.getName());
				bundle.putString("menu_id", menusEntity.getMenu_id());
				// Menu-opened category screens get isZhengWu=true, whereas the same screens opened
				// from switchTypeValues get pageName and isPush instead.
				bundle.putBoolean("isZhengWu", true);
				TranTool.toAct(mContext, ZhuanTiSmallActivity.class, bundle);
			} else if (TURN_DA_LAN_MU.equals(menusEntity.getType_data().getType_id())) {
				bundle.putString("catId", menusEntity.getType_data().getCatid());
				bundle.putString("title", menusEntity.getName());
				bundle.putString("menu_id", menusEntity.getMenu_id());
				bundle.putBoolean("isZhengWu", true);
				TranTool.toAct(mContext, ZhuanTiActivity.class, bundle);
			} else if (TURN_VIDEO.equals(menusEntity.getType_data().getType_id())) {
				// Video, live, gallery and article screens take the category id under "catID" and
				// the content id under "conID".
				bundle.putString("catID", menusEntity.getType_data().getCatid());// 栏目id
				bundle.putString("conID", menusEntity.getType_data().getId());// 内容id
				bundle.putString("conTitle", menusEntity.getName());// 内容标题
				TranTool.toAct(mContext, VideoDBActivity.class, bundle);
			} else if (TURN_LIVE.equals(menusEntity.getType_data().getType_id())) {
				bundle.putString("catID", menusEntity.getType_data().getCatid());// 栏目id
				bundle.putString("conID", menusEntity.getType_data().getId());// 内容id
				bundle.putString("conTitle", menusEntity.getName());// 内容标题
				TranTool.toAct(mContext, VideoZBActivity.class, bundle);
			} else if (TURN_PICTURES.equals(menusEntity.getType_data().getType_id())) {
				bundle.putString("catID", menusEntity.getType_data().getCatid());// 栏目id
				bundle.putString("conID", menusEntity.getType_data().getId());// 内容id
				TranTool.toAct(mContext, PicsWatchGalleryActivity.class, bundle);
			} else if (TURN_NEWS.equals(menusEntity.getType_data().getType_id())) {
				bundle.putString("catID", menusEntity.getType_data().getCatid());// 栏目id
				bundle.putString("conID", menusEntity.getType_data().getId());// 内容id
				TranTool.toAct(mContext, TxtImgActivity.class, bundle);
			} else if (TURN_SHOP.equals(menusEntity.getType_data().getType_id())) {
				bundle.putString("commodityId", menusEntity.getType_data().getFa_id());
			} else if (TURN_ACTIVITY.equals(menusEntity.getType_data().getType_id())) {
				// The activity screen is opened with only its room id.
				bundle.putString("roomId", menusEntity.getType_data().getRoomid());
				TranTool.toAct(mContext, HuoDongShakeActivity.class, bundle);
			} else {
				// Any type id this build does not know, null included, ends here with a prompt to
				// upgrade.
				AppTool.tsMsg(mContext, "当前版本不支持该跳转类型，请升级到最新版本!");
			}
		}
	}

	/**
	 * 获取列表数据
	 * 
	 * @param t
	 * @return
	 */
	public static List<ContentStruct> getContentStructList(Object t) {
		// Unchecked cast: the argument must be a SingleResult<ConListData> or a ClassCastException
		// follows. When the data part is null an empty list is returned; otherwise the list from
		// getLists() is returned as is.
		SingleResult<ConListData> listResult = (SingleResult<ConListData>) t;
		List<ContentStruct> list;
		if (ObjTool.isNotNull(listResult.getData())) {
			list = listResult.getData().getLists();
		} else {
			list = new ArrayList<ContentStruct>();
		}

		return list;
	}


	/**
	 * Reports true when a running process whose name equals the package name exactly has
	 * IMPORTANCE_FOREGROUND; processes with a suffix such as ":remote" do not match, and a null
	 * process list gives false.
	 */
	public static boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) CustomApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = CustomApplication.getContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public static void openWebOutter(Context ctx, String url) {
		Intent mIntent = new Intent();
		mIntent.setAction(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context such as the application
		// context.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri content_url = Uri.parse(url);
		mIntent.setData(content_url);
		// No handler check is made, so a URL no installed app can view makes startActivity throw
		// ActivityNotFoundException.
		ctx.startActivity(mIntent);
	}

	public static void openWebInner(Context context, String webUrl, String title, String op_auth, String imageUrl, String shareTitle) {
		// A null or empty URL shows a toast instead of opening the screen.
		if (ObjTool.isNotNull(webUrl)) {
			Bundle b = new Bundle();
			b.putString("webUrl", webUrl);
			b.putString("title", title);
			b.putString("op_auth", op_auth);
			b.putString("imageUrl", imageUrl);
			b.putString("shareTitle", shareTitle);
			Intent intent = new Intent(context, WebInnerOpenActivity.class);
			// FLAG_ACTIVITY_NEW_TASK lets this overload be called with a non-activity context,
			// unlike the four-argument one below.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(b);
			context.startActivity(intent);
		} else {
			AppTool.tsMsg(context, "url地址为空");
		}
	}

	/**
	 * Without FLAG_ACTIVITY_NEW_TASK the context must be an Activity, and no share image or title
	 * is passed to the web screen.
	 */
	public static void openWebInner(Context context, String webUrl, String title, String op_auth) {
		if (ObjTool.isNotNull(webUrl)) {
			Bundle b = new Bundle();
			b.putString("webUrl", webUrl);
			b.putString("title", title);
			b.putString("op_auth", op_auth);
			Intent intent = new Intent(context, WebInnerOpenActivity.class);
			intent.putExtras(b);
			context.startActivity(intent);
		} else {
			AppTool.tsMsg(context, "url地址为空");
		}
	}

	/**
	 * 打开评论列表
	 */
	public static void openCommentList(Context context, String catID, String conID, String conTitle, boolean isTopic) {
		// Opens the screen when either id is present; the comment flag travels as a boolean under
		// "isTopic0".
		if (ObjTool.isNotNull(catID) || ObjTool.isNotNull(conID)) {
			Intent intent = new Intent(context, CommentListActivity.class);
			intent.putExtra("catID", catID);
			intent.putExtra("conID", conID);
			intent.putExtra("isTopic0", isTopic);
			intent.putExtra("conTitle", conTitle);
			context.startActivity(intent);
		} else {
			AppTool.tsMsg(context, "ID为空,无法操作");
		}
	}

	/**
	 * 渐变动画
	 * */
	public static void alphaAnmation(View view, long duration) {
		// Fades the view from fully opaque to transparent over duration milliseconds; fillAfter is
		// not set, so the view is drawn opaque again when the animation ends.
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(duration);
		animationSet.addAnimation(alphaAnimation);
		view.startAnimation(animationSet);
	}


	/**
	 * 内容滑动页跳转
	 */
	public static void conSwitchSlide(Context context, ContentStruct data, String pageName, String cat, boolean isSlide, String index) {
		// Sets the shared share fields first so any web page opened further down the routing shows
		// this slide's thumbnail and title.
		imageUrl = data.getThumb();
		shareTitle = data.getTitle();
		SlideClick slideClick = new SlideClick();
		slideClick.setListnumber(index);
		slideClick.setLocal(pageName);
		slideClick.setCat_id(data.getCatid());
		slideClick.setContent_id(data.getId());
		slideClick.setContent_title(data.getTitle());
		slideClick.setContent_type(data.getContenttype());
		slideClick.setIs_push("0");
		slideClick.setSwitch_type(data.getSwitchType());
		// Keeps the first ten characters of the server time; for a 13-digit millisecond value such
		// as 1234567890123 that is the seconds value 1234567890, and a value shorter than ten
		// characters throws StringIndexOutOfBoundsException.
		slideClick.setView_time((SpServerTimeUtil.getSystemTime() + "").substring(0,10));
		MATool.getInstance().sendActionLog(context, pageName, "slide_click", JSONHelper.toJSON(slideClick));
		// The slide's full path, not pageName, is what conSwitchType and switchTypeValues receive
		// as the page name.
		conSwitchType(context, data, data.getFull_path(), cat, null);
	}

	/**
	 * 内容列表跳转
	 */
	public static void conSwitchNew(Context context, ContentStruct data, String pageName, String cat) {
		// Share fields are refreshed before logging and routing so a web target opened by this tap
		// shares this item.
		imageUrl = data.getThumb();
		shareTitle = data.getTitle();
		
		ContentView contentView = new ContentView();
		contentView.setCat_id(data.getCatid());
		contentView.setContent_id(data.getId());
		contentView.setContent_title(data.getTitle());
		contentView.setContent_type(data.getContenttype());
		contentView.setIs_push("0");
		contentView.setSwitch_type(data.getSwitchType());
		contentView.setView_time((SpServerTimeUtil.getSystemTime() + "").substring(0,10));
		// The page label and log action name are pageName + "_" + item title, e.g. "list" and
		// "Rain" give "list_Rain".
		contentView.setPpage(pageName + "_" + data.getTitle());
		contentView.setFromlocal("list-列表");
		LogUtils.e("normal contentview str: " + JSONHelper.toJSON(contentView));
		
		MATool.getInstance().sendActionLog(context, pageName + "_" + data.getTitle(), "content_view", JSONHelper.toJSON(contentView));
		// No NeedLogin callback is passed, so a login-gated target falls back to LoginActivity.
		conSwitchType(context, data, pageName, cat, null);
	}

	/**
	 * 内容列表跳转
	 */
	public static void conSwitchNewPush(Context context, ContentStruct data, String pageName, String cat) {
		imageUrl = data.getThumb();
		shareTitle = data.getTitle();

		ContentView contentView = new ContentView();
		contentView.setCat_id(data.getCatid());
		contentView.setContent_id(data.getId());
		contentView.setContent_title(data.getTitle());
		contentView.setContent_type(data.getContenttype());
		// Same event as conSwitchNew except is_push is "1", marking a view that came from a push
		// message.
		contentView.setIs_push("1");
		contentView.setSwitch_type(data.getSwitchType());
		contentView.setView_time((SpServerTimeUtil.getSystemTime() + "").substring(0,10));
		contentView.setPpage(pageName + "_" + data.getTitle());
		contentView.setFromlocal("list-列表");
		LogUtils.e("push contentview str: " + JSONHelper.toJSON(contentView));
		
		MATool.getInstance().sendActionLog(context, pageName + "_" + data.getTitle(), "content_view", JSONHelper.toJSON(contentView));
		conSwitchType(context, data, pageName, cat, null);
	}

	/**
	 * 内容列表跳转
	 */
	public static void conSwitchNewTop(Context context, ContentStruct data, String pageName, String cat) {
		imageUrl = data.getThumb();
		shareTitle = data.getTitle();

		ContentView contentView = new ContentView();
		contentView.setCat_id(data.getCatid());
		contentView.setContent_id(data.getId());
		contentView.setContent_title(data.getTitle());
		contentView.setContent_type(data.getContenttype());
		contentView.setIs_push("0");
		// Same event as conSwitchNew plus istop=1, marking an item pinned to the top of the list.
		contentView.setIstop(1);
		contentView.setSwitch_type(data.getSwitchType());
		contentView.setView_time((SpServerTimeUtil.getSystemTime() + "").substring(0,10));
		contentView.setPpage(pageName + "_" + data.getTitle());
		contentView.setFromlocal("list-列表");
		LogUtils.e("top contentview str: " + JSONHelper.toJSON(contentView));
		
		MATool.getInstance().sendActionLog(context, pageName + "_" + data.getTitle(), "content_view", JSONHelper.toJSON(contentView));
		conSwitchType(context, data, pageName, cat, null);
	}

	/**
	 * 内容列表跳转(扫描)
	 */
	public static void conSwitchNewScan(Context context, ContentStruct data, String pageName, String cat, final NeedLogin needLogin) {
		// Same logging as conSwitchNew; the only difference is that the caller's NeedLogin
		// callback is passed on to the routing.
		imageUrl = data.getThumb();
		shareTitle = data.getTitle();
		
		ContentView contentView = new ContentView();
		contentView.setCat_id(data.getCatid());
		contentView.setContent_id(data.getId());
		contentView.setContent_title(data.getTitle());
		contentView.setContent_type(data.getContenttype());
		contentView.setIs_push("0");
		contentView.setSwitch_type(data.getSwitchType());
		contentView.setView_time((SpServerTimeUtil.getSystemTime() + "").substring(0,10));
		contentView.setPpage(pageName + "_" + data.getTitle());
		contentView.setFromlocal("list-列表");
		LogUtils.e("Scan contentview str: " + JSONHelper.toJSON(contentView));
		
		MATool.getInstance().sendActionLog(context, pageName + "_" + data.getTitle(), "content_view", JSONHelper.toJSON(contentView));
		conSwitchType(context, data, pageName, cat, needLogin);
	}

	/**
	 * 内容反馈点击跳转(判断跳转类型)
	 */
	public static void conSwitchType(Context context, ContentStruct data, String pageName, String cat, final NeedLogin needLogin) {
		// 活动摇一摇
		if (ObjTool.isNotNull(data.getContenttype()) && !data.getContenttype().equals("2") && !data.getContenttype().equals("3")
				&& "clhlocaleactivity".equals(data.getSwitch_type())&&ObjTool.isNotNull(data.getSwitchValue())) {
			// Reached when the content type is set and is neither "2" nor "3", the switch type is
			// "clhlocaleactivity" and switch values exist; this check runs before the type-based
			// branches, so such an item opens the shake activity with the first switch value as
			// room id.
			Bundle b = new Bundle();
			b.putString("roomId", data.getSwitchValue()[0]);
			TranTool.toAct(context, HuoDongShakeActivity.class, b);
		} else if (ObjTool.isNotNull(data.getContenttype())) {
			// Type "1" uses the switch type when there is one other than "login" and it has
			// values; "login" asks for a login, and anything else opens the video detail screen.
			if (data.getContenttype().equals("1")) {// 视频点播
				if (ObjTool.isNotNull(data.getSwitch_type()) && !"login".equals(data.getSwitch_type()) && ObjTool.isNotNull(data.getSwitchValue())) {
					// Routed as a non-push tap, so no push_flag extra and no push click log; e.g.
					// switch type "url" with values ["0","page"] opens the signed web page.
					switchTypeValues(context, data.getSwitch_type(), data.getSwitchValue(), pageName, cat, false, needLogin);
				} else if (ObjTool.isNotNull(data.getSwitch_type()) && "login".equals(data.getSwitch_type())) {
					if (needLogin != null) {// 需要登录
						LogUtils.e("need login");
						// No menu entity exists for content items, so the callback receives null.
						needLogin.needLogin(null);
					} else {
						TranTool.toAct(context, LoginActivity.class);
					}
				} else {
					gotoVideoDBAct(context, data);
				}
			} else if (data.getContenttype().equals("2")) {// 图文
				Bundle b = new Bundle();
				b.putString("catID", data.getCatid());// 栏目id
				b.putString("conID", data.getId());// 内容id
				b.putString("time", data.getUpdateTime());
				b.putString("pageName", pageName);
				TranTool.toAct(context, TxtImgActivity.class, b);
			} else if (data.getContenttype().equals("3")) {// 图集
				Bundle b = new Bundle();
				b.putString("catID", data.getCatid());// 栏目id
				b.putString("conID", data.getId());// 内容id
				TranTool.toAct(context, PicsWatchGalleryActivity.class, b);
			} else if (data.getContenttype().equals("4")) {// 广播
				Bundle b = new Bundle();
				b.putString("catID", data.getCatid());// 栏目id
				b.putString("conID", data.getId());// 内容id
				TranTool.toAct(context, AudioActivity.class, b);
			}
		} else {
			// Items with no content type at all fall back to the video detail screen.
			gotoVideoDBAct(context, data);
		}
	}



	/**
	 * Passed as the content title to the audio, vod and live screens and to the push click log.
	 */
	private static String title = "";

	/**
	 * Dispatches on the switch type, whose meaning of each position in switchValueArray depends on
	 * the type; switchType must not be null, and most branches read index 0 without a length
	 * check, so the array needs at least one element. With isPush set, screens open through
	 * TranTool.toPushAct and content screens also log a push click.
	 */
	public static void switchTypeValues(Context context, String switchType, String[] switchValueArray, String pageName, String cat, boolean isPush, final NeedLogin needLogin) {
		Bundle b = new Bundle();
		if (isPush) {
			// pushBackMain checks this extra: it sends the user to HomeActivity only when the
			// extra is absent.
			b.putString("push_flag", "PUSH推送");
		}
		if (switchType.equals("clhlocaleactivity")) {
			// For "clhlocaleactivity" the first value is the room number.
			b.putString("roomId", switchValueArray[0]);// 房间号
			if (isPush) {
				TranTool.toPushAct(context, HuoDongShakeActivity.class, b);
			} else {
				TranTool.toAct(context, HuoDongShakeActivity.class, b);
			}
		} else if (switchType.equals("audio")) {
			// Audio, vod, live, images, new and jmd all read the category id from index 0 and an
			// optional content id from index 1.
			b.putString("catID", switchValueArray[0]);// 栏目id
			if (switchValueArray.length >= 2) {
				b.putString("conID", switchValueArray[1]);// 内容id
			}
			b.putString("conTitle", title);// 内容标题
			if (isPush) {
				TranTool.toPushAct(context, AudioActivity.class, b);
				// The type code sent with the push click follows conSwitchType's numbering: "4"
				// audio, "1" video, live and programme list, "3" images, "2" articles.
				sendOnClickEvent(context, switchType, switchValueArray, "4");
			} else {
				TranTool.toAct(context, AudioActivity.class, b);
			}
		} else if (switchType.equals("vod")) {
			b.putString("catID", switchValueArray[0]);// 栏目id
			if (switchValueArray.length >= 2) {
				b.putString("conID", switchValueArray[1]);// 内容id
			}
			b.putString("conTitle", title);// 内容标题

			if (isPush) {
				TranTool.toPushAct(context, VideoDBActivity.class, b);
				sendOnClickEvent(context, switchType, switchValueArray, "1");
			} else {
				TranTool.toAct(context, VideoDBActivity.class, b);
			}
		} else if (switchType.equals("live")) {// 直播
			b.putString("catID", switchValueArray[0]);// 栏目id
			if (switchValueArray.length >= 2) {
				b.putString("conID", switchValueArray[1]);// 内容id
			}
			// The live screen reads its title under "title", while audio and vod screens read
			// "conTitle".
			b.putString("title", title);// 内容标题
			if (isPush) {
				TranTool.toPushAct(context, VideoZBActivity.class, b);
				sendOnClickEvent(context, switchType, switchValueArray, "1");
			} else {
				TranTool.toAct(context, VideoZBActivity.class, b);
			}
		} else if (switchType.equals("cat_big")) {
			// Large and small category screens take the category id from index 0, an optional
			// display name from index 1, plus the page name and the isPush flag.
			b.putString("catId", switchValueArray[0]);// 栏目id
			if (switchValueArray.length >= 2) {
				b.putString("title", switchValueArray[1]);// 栏目名称
			}
			b.putString("pageName", pageName);// 统计
			b.putBoolean("isPush", isPush);
			if (isPush) {
				TranTool.toPushAct(context, ZhuanTiActivity.class, b);
			} else {
				TranTool.toAct(context, ZhuanTiActivity.class, b);
			}
		} else if (switchType.equals("cat_small")) {
			b.putString("catId", switchValueArray[0]);// 栏目id
			b.putString("pageName", pageName);// 统计
			b.putBoolean("isPush", isPush);
			if (switchValueArray.length >= 2) {
				b.putString("title", switchValueArray[1]);// 栏目名称
			}
			if (isPush) {
				TranTool.toPushAct(context, ZhuanTiSmallActivity.class, b);
			} else {
				TranTool.toAct(context, ZhuanTiSmallActivity.class, b);
			}
		} else if (switchType.equals("images")) {
			b.putString("catID", switchValueArray[0]);// 栏目id
			if (switchValueArray.length >= 2) {
				b.putString("conID", switchValueArray[1]);// 内容id
			}
			if (isPush) {
				TranTool.toPushAct(context, PicsWatchGalleryActivity.class, b);
				sendOnClickEvent(context, switchType, switchValueArray, "3");
			} else {
				TranTool.toAct(context, PicsWatchGalleryActivity.class, b);
			}
		} else if (switchType.equals("new")) {
			b.putString("catID", switchValueArray[0]);// 栏目id
			if (switchValueArray.length >= 2) {
				b.putString("conID", switchValueArray[1]);// 内容id
			}
			b.putString("pageName", pageName);
			if (isPush) {
				TranTool.toPushAct(context, TxtImgActivity.class, b);
				sendOnClickEvent(context, switchType, switchValueArray, "2");
			} else {
				TranTool.toAct(context, TxtImgActivity.class, b);
			}
		} else if (switchType.equals("storedesc")) {
			b.putString("commodityId", switchValueArray[0]);
		} else if ("jmd".equalsIgnoreCase(switchType)) {// 节目单
			b.putString("title", "节目单");// 类型
			b.putString("catID", switchValueArray[0]);// 栏目id
			if (switchValueArray.length >= 2) {
				b.putString("conID", switchValueArray[1]);// 内容id
			}
			if (switchValueArray.length >= 3) {
				b.putString("playBillID", switchValueArray[2]);// 节目单id
			}
			if (isPush) {
				TranTool.toPushAct(context, LivePlayBillListActivity.class, b);
				sendOnClickEvent(context, switchType, switchValueArray, "1");
			} else {
				TranTool.toAct(context, LivePlayBillListActivity.class, b);
			}
		} else if (switchType.equals("app")) {
			// Values are [display name, package name, download URL]: an installed package gets a
			// confirmation dialog, otherwise the download URL opens in the browser, so three
			// entries are needed.
			if (PhoneUtil.checkApkExist(context, switchValueArray[1])) {
				showOpenProDlg(context, switchValueArray[0], switchValueArray[1]);
			} else {
				openWebOutter(context, switchValueArray[2]);
			}
		} else if (switchType.equals("url")) {
			// A one-element array holds just the URL: logged-in users get the signed URL,
			// logged-out users the plain one.
			if (switchValueArray.length <= 1) {
				if (UserUtil.isLogin()) {
					String url = switchValueArray[0].contains("?") ? switchValueArray[0] + "&" : switchValueArray[0] + "?";
					url += "auth=" + UserUtil.getOpAuth() + "&system=0&userid=" + UserUtil.getUserId() + "&time=" + SpServerTimeUtil.getSystemTime() + "&k=" + getUserTimeKeyParameter() + "&ua="
							+ URLEncoder.encode(BaseApplication.USER_AGENT);

					openWebInner(context, url, "", "", imageUrl, shareTitle);
				} else {
					openWebInner(context, switchValueArray[0], "", "", imageUrl, shareTitle);
				}
			} else {
				// With two or more elements, index 0 is a login flag and index 1 the URL; e.g.
				// ["1","page"] for a logged-out user goes to the NeedLogin callback or
				// LoginActivity, while any flag other than "1" or "0" does nothing.
				if (switchValueArray[0].equals("1")) {// 需要登录
					if (UserUtil.isLogin()) {
						if (switchValueArray.length >= 2) {
							String url = switchValueArray[1].contains("?") ? switchValueArray[1] + "&" : switchValueArray[1] + "?";
							url += "auth=" + UserUtil.getOpAuth() + "&system=0&userid=" + UserUtil.getUserId() + "&time=" + SpServerTimeUtil.getSystemTime() + "&k=" + getUserTimeKeyParameter() + "&ua="
									+ URLEncoder.encode(BaseApplication.USER_AGENT);

							openWebInner(context, url, "", "", imageUrl, shareTitle);
						}
					} else {
						if (needLogin != null) {
							needLogin.needLogin(null);
						} else {
							Intent intent = new Intent(context, LoginActivity.class);
							context.startActivity(intent);
						}
					}
				} else if (switchValueArray[0].equals("0")) {// 不需要登录
					if (switchValueArray.length >= 2) {
						String url = switchValueArray[1].contains("?") ? switchValueArray[1] + "&" : switchValueArray[1] + "?";
						// Flag "0" skips the login check but still appends the signed parameters.
						url += "auth=" + UserUtil.getOpAuth() + "&system=0&userid=" + UserUtil.getUserId() + "&time=" + SpServerTimeUtil.getSystemTime() + "&k=" + getUserTimeKeyParameter() + "&ua="
								+ URLEncoder.encode(BaseApplication.USER_AGENT);
						openWebInner(context, url, "", "", imageUrl, shareTitle);
					}
				}
			}
		} else if (switchType.equals("outurl")) {
			// Opens index 0 in the system browser without any parameters added.
			openWebOutter(context, switchValueArray[0]);
		} else if ("yue".equalsIgnoreCase(switchType)) {// 预约
			boolean flag = true;
			try {
				// Values are [name, category id, content id, time string]; the name fills both
				// pdName and catName.
				YueStruct s = new YueStruct();
				s.catID = switchValueArray[1];
				s.conID = switchValueArray[2];
				// Parsing comes before saving, so a ParseException leaves nothing saved and no
				// service started, and the user sees the failure toast.
				s.timeStamp = StringTool.strDateToTimeStamp(switchValueArray[3]);
				s.pdName = switchValueArray[0];
				s.catName = switchValueArray[0];
				s.time = switchValueArray[3];
				SpYueUtil.saveYue(s);
				// The reminder service is started after every successful save.
				context.startService(new Intent(context, YueRemindService.class));
			} catch (ParseException e) {
				flag = false;
				Log.e("AppUtil:switchTypeValues()", e.getMessage());
			}
			if (flag) {
				AppTool.tsMsg(context, "预约成功");
			} else {
				AppTool.tsMsg(context, "预约失败");
			}
		} else if ("share".equalsIgnoreCase(switchType)) {// 分享
			// Index 0 is forwarded to the share sheet together with the category and page name.
			ShareWebUtil.showShareBase(context, switchValueArray[0], "", cat, pageName);
		} else if ("app_android".equalsIgnoreCase(switchType)) {
			// Same handling as "app", but matched case-insensitively.
			if (PhoneUtil.checkApkExist(context, switchValueArray[1])) {
				showOpenProDlg(context, switchValueArray[0], switchValueArray[1]);
			} else {
				openWebOutter(context, switchValueArray[2]);
			}
		} else if ("shake".equalsIgnoreCase(switchType)) {// 摇一摇
			// Exactly four values are accepted; any other count shows the data-error toast.
			if (switchValueArray.length == 4) {
				TvInfo tmp = new TvInfo();
				tmp.setFc_id(switchValueArray[0]);// 电视台ID
				tmp.setFc_short(switchValueArray[1]);// 电视台缩写
				tmp.setFc_name(switchValueArray[2]);// 电视台名称
				tmp.setFc_type(switchValueArray[3]);// 电视台类型
				b.putSerializable("tvinfo", tmp);
			} else {
				AppTool.tsMsg(context, "数据异常,请检查该数据是否正常");
			}
		} else {
			// Unknown switch types get the same upgrade prompt as unknown menu types.
			AppTool.tsMsg(context, "当前版本不支持该跳转类型，请升级到最新版本!");
		}
	}
	
	/**设置类型点击统计**/
	private static void sendOnClickEvent(Context mContext,String switchType, String[] switchValueArray,String ContentType){
		// Builds a content_view event marked as a push; it reads indexes 0 and 1, so the array
		// needs at least two entries.
		if(ObjTool.isNotNull(mContext)){
			ContentView contentView= new ContentView();
			contentView.setCat_id(switchValueArray[0]);
			contentView.setContent_id(switchValueArray[1]);
			contentView.setContent_title(title);
			contentView.setContent_type(ContentType);
			contentView.setIs_push("1");
			contentView.setSwitch_type(switchType);
			// Same ten-character server-time cut as the other view events.
			contentView.setView_time((SpServerTimeUtil.getSystemTime() + "").substring(0,10));
			MATool.getInstance().sendActionLog(mContext, "内容点击", "content_view", JSONHelper.toJSON(contentView));
		}
	}

	/** 跳转视频点播详情 */
	private static void gotoVideoDBAct(Context context, ContentStruct data) {
		// Opens the video detail screen; the topic flag travels as a string under "isTopic0" and
		// the item's now-time becomes the bookmark time.
		Bundle b = new Bundle();
		b.putString("catID", data.getCatid());// 栏目id
		b.putString("conID", data.getId());// 内容id
		b.putString("conTitle", data.getTitle());// 内容标题
		b.putString("isTopic0", data.getIsTopic());// 是否帖子
		b.putString("bookMarkTime", data.getNowtime());// 书签时间
		TranTool.toAct(context, VideoDBActivity.class, b);
	}



	/**
	 * 推送返回主页
	 */
	public static void pushBackMain(Context context, Intent intent) {
		if (intent != null) {
			// An absent or empty push_flag sends the user to HomeActivity with the stack above it
			// cleared; when the flag is present the current screen is left alone.
			if (!ObjTool.isNotNull(intent.getStringExtra("push_flag"))) {// 判断是否为推送生成界面
				TranTool.toActClearTop(context, HomeActivity.class);
			}
		}
	}

	/**
	 * One dialog slot shared by showOpenProDlg, setNetworkMethod and exitApk; each call overwrites
	 * it, and a listener dismisses whichever dialog the field holds when the button is clicked.
	 */
	private static ExitDialog dialog;

	/**
	 * 显示打开第三方程序 名称
	 */
	public static void showOpenProDlg(final Context mContext, String apkName, final String pkg) {
		// OK launches the package through AppTool.startApkActivity; cancel dismisses through the
		// shared dialog field.
		dialog = new ExitDialog(mContext, R.style.MyDialog, new ExitDialog.MyEOnclickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.button_ok:
					AppTool.startApkActivity(mContext, pkg);
					break;
				case R.id.button_cancle:
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		}, "是否打开" + "程序?");
		dialog.show();
	}

	/**
	 * 是否登录
	 */
	public static boolean checkLogin(Context context) {
		// Returns true when logged in; otherwise shows a toast, opens LoginActivity and returns
		// false, so callers should stop their action on false.
		boolean flag = true;
		if (!UserUtil.isLogin()) {
			flag = false;
			AppTool.tsMsg(context, "请先登录");
			TranTool.toAct(context, LoginActivity.class);
		}
		return flag;
	}

	/**
	 * 开启弹出框设置网络
	 * 
	 * @param mContext
	 */
	public static void setNetworkMethod(final Context mContext) {
		// Both buttons end by exiting the app through ExitApplication; OK opens the wireless
		// settings first, so settings stay on screen after the exit.
		dialog = new ExitDialog(mContext, R.style.MyDialog, new ExitDialog.MyEOnclickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.button_ok:
					openSetNetView(mContext);
					dialog.dismiss();
					ExitApplication.getInstance().exit();
					break;
				case R.id.button_cancle:
					dialog.dismiss();
					ExitApplication.getInstance().exit();
					break;
				default:
					break;
				}
			}
		}, "网络连接不可用,是否进行设置?");
		dialog.show();
	}

	/**
	 * 打开设置网络视图
	 * 
	 * @param mContext
	 */
	public static void openSetNetView(Context mContext) {
		Intent intent = null;
		// API level 11 and above use the public ACTION_WIRELESS_SETTINGS action; older releases
		// target the settings component by class name.
		if (Build.VERSION.SDK_INT > 10) {
			intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		} else {
			intent = new Intent();
			ComponentName component = new ComponentName(
					"com.android.settings", "com.android.settings.WirelessSettings");
			intent.setComponent(component);
			intent.setAction(Intent.ACTION_VIEW);
		}

		mContext.startActivity(intent);
	}

	// 退出
	public static void exitApk(final Context mContext) {
		// OK clears HomeActivity.isEnter, stops the audio service and exits the app; cancel just
		// dismisses.
		dialog = new ExitDialog(mContext, R.style.MyDialog, new ExitDialog.MyEOnclickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.button_ok:
					HomeActivity.isEnter = false;
					stopAudio();
					ExitApplication.getInstance().exit();
					break;
				case R.id.button_cancle:
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		}, "是否退出？");
		dialog.show();
	}

	public static void stopAudio() {
		// stopService finds the service by its component, so the extras put on this intent do not
		// affect which service is stopped.
		Intent myIntent = new Intent(CustomApplication.getContext(), AudioPlayService.class);
		myIntent.putExtra("url", "url");// mp3地址
		myIntent.putExtra("position", "");// 历史播放位置
		myIntent.putExtra("flag", 4);
		myIntent.putExtra("isLiving", 1);
		myIntent.putExtra("title", "");// 标题
		myIntent.putExtra("content", "");
		CustomApplication.getContext().stopService(myIntent);
	}

	/**
	 * Binder of the most recently connected download service, set in onServiceConnected and
	 * cleared on disconnect; every startOtherApk call writes to this one field.
	 */
	static IDownloadService mRemoteService;

	public static void startOtherApk(final Context mContext, final String downloadUrl, String packageName, String firstActivity, final String title) {
		// An installed package is launched directly through an explicit component made of the
		// package and its launch activity; otherwise the user is asked whether to install it.
		if (PhoneUtil.checkApkExist(mContext, packageName)) {
			Intent intent = new Intent();
			ComponentName cn = new ComponentName(packageName, firstActivity);
			intent.setComponent(cn);
			mContext.startActivity(intent);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setIcon(R.drawable.info_ico).setTitle("您需安装" + title + ",是否安装?");
			builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The download needs external storage; without it only a toast is shown.
					if (!FileTool.isSDExist()) {
						AppTool.tsMsg(mContext, "sdcard不存在,请sdcard后再尝试");
					} else {
						Intent it = new Intent(mContext, DownloadService.class);
						it.putExtra("apkUrl", downloadUrl);// 下载路径
						// This overload always saves under the same fixed file name and passes
						// version code -1.
						it.putExtra("saveFileName", "bank_pay.apk");// 保存apk文件的文件名
						it.putExtra("titleStr", title);// 下载界面显示的标题
						it.putExtra("iconId", R.drawable.ic_launcher);// 通知栏显示的图标
						it.putExtra("versioncode", -1);// 版本号（默认新版本）
						mContext.startService(it);

						// The service is started first and then bound through the application
						// context, so the binding does not depend on the calling activity; start()
						// is called on the binder once the connection arrives.
						mContext.getApplicationContext().bindService(it, new ServiceConnection() {
							@Override
							public void onServiceDisconnected(ComponentName name) {
								mRemoteService = null;
							}
							@Override
							public void onServiceConnected(ComponentName name, IBinder service) {
								mRemoteService = IDownloadService.Stub.asInterface(service);
								try {
									mRemoteService.start();
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}
						}, Context.BIND_AUTO_CREATE);
					}
				}
			});
			// Cancel only closes the dialog.
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.show();
		}
	}

	/**
	 * 应用检测，打开调启其他程序，发送通知栏消息
	 * 
	 * @param mContext
	 * @param downloadUrl
	 *            下载连接
	 * @param packageName
	 *            apk包名
	 * @param firstActivity
	 *            第一个界面的全名称
	 * @param title
	 *            pk展示名
	 */
	public static void startOtherApk(final Context mContext, final String downloadUrl, String packageName, String firstActivity, final String title, final String buttonId,final int versionCode,WebView wv) {
		// Stores the caller's WebView in the shared static field before anything else.
		webView  = wv;
		if (PhoneUtil.checkApkExist(mContext, packageName)) {
			// An installed package that PhoneUtil.isUpdata reports for versionCode is downloaded
			// again; an installed package not reported is launched directly.
			if (PhoneUtil.isUpdata(mContext, packageName, versionCode)) {
				if (!FileTool.isSDExist()) {
					AppTool.tsMsg(mContext, "sdcard不存在,请sdcard后再尝试");
				} else {
					Intent it = new Intent(mContext, DownloadService.class);
					it.putExtra("apkUrl", downloadUrl);// 下载路径
					// The APK is saved as title + ".apk", and buttonId and versionCode are passed
					// through to the download service.
					it.putExtra("saveFileName", title + ".apk");// 保存apk文件的文件名
					it.putExtra("titleStr", title);// 下载界面显示的标题
					it.putExtra("iconId", R.drawable.ic_launcher);// 通知栏显示的图标
					it.putExtra("buttonId", buttonId);
					it.putExtra("versioncode", versionCode);// 版本号
					mContext.startService(it);
					// Unlike the five-argument overload, this binds through the caller's own
					// context, so the binding lasts only as long as that context.
					mContext.bindService(it, new ServiceConnection() {
						@Override
						public void onServiceDisconnected(ComponentName name) {
							mRemoteService = null;
						}

						@Override
						public void onServiceConnected(ComponentName name, IBinder service) {
							mRemoteService = IDownloadService.Stub.asInterface(service);
							try {
								mRemoteService.start();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}, Context.BIND_AUTO_CREATE);
				}
			} else {
				Intent intent = new Intent();
				ComponentName cn = new ComponentName(packageName, firstActivity);
				intent.setComponent(cn);
				mContext.startActivity(intent);
			}
		} else {
				// A package that is not installed is downloaded with the same intent extras as an
				// update.
				if (!FileTool.isSDExist()) {
					AppTool.tsMsg(mContext, "sdcard不存在,请sdcard后再尝试");
				} else {
					Intent it = new Intent(mContext, DownloadService.class);
					it.putExtra("apkUrl", downloadUrl);// 下载路径
					it.putExtra("saveFileName", title + ".apk");// 保存apk文件的文件名
					it.putExtra("titleStr", title);// 下载界面显示的标题
					it.putExtra("iconId", R.drawable.ic_launcher);// 通知栏显示的图标
					it.putExtra("buttonId", buttonId);
					it.putExtra("versioncode", versionCode);// 版本号
					mContext.startService(it);
					mContext.bindService(it, new ServiceConnection() {
						@Override
						public void onServiceDisconnected(ComponentName name) {
							mRemoteService = null;
						}

						@Override
						public void onServiceConnected(ComponentName name, IBinder service) {
							mRemoteService = IDownloadService.Stub.asInterface(service);
							try {
								mRemoteService.start();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}, Context.BIND_AUTO_CREATE);
				}
			
		}
	}

	/**
	 * Builds CustomApplication.clickLocation as six ":"-separated numbers: integer and fraction
	 * digits of x, integer and fraction digits of y, then screen width and height, each mapped by
	 * n -> -(7000 - n*3/2) with integer division.
	 */
	public static void setClickLocation(Context mContext, float x, float y) {
		StringBuilder stb = new StringBuilder();
		// Splits the float's decimal text; for x = 120.25 the parts are "120" and "25", giving
		// -(7000-180) = -6820 and -(7000-37) = -6963.
		String[] arr = (x + "").split("\\.");
		if (arr.length > 0) {
			stb.append(-(7000 - Integer.parseInt(arr[0]) * 3 / 2));
		}
		if (arr.length > 1) {
			stb.append(":");
			stb.append(-(7000 - Integer.parseInt(arr[1]) * 3 / 2));
		} else {
			stb.append(":");
			// A missing fraction part is written as -7000, the value the mapping gives for 0.
			stb.append(-7000);
		}
		arr = (y + "").split("\\.");
		if (arr.length > 0) {
			stb.append(":");
			stb.append(-(7000 - Integer.parseInt(arr[0]) * 3 / 2));
		}
		if (arr.length > 1) {
			stb.append(":");
			stb.append(-(7000 - Integer.parseInt(arr[1]) * 3 / 2));
		} else {
			stb.append(":");
			stb.append(-7000);
		}
		stb.append(":");
		// Width and height use the same mapping; e.g. a width of 1080 gives -(7000-1620) = -5380.
		stb.append(-(7000 - PhoneUtil.getDMWidth(mContext) * 3 / 2));
		stb.append(":");
		stb.append(-(7000 - PhoneUtil.getDMHeight(mContext) * 3 / 2));
		CustomApplication.clickLocation = stb.toString();
	}

	public static byte[] int2byte(int res) {
		// Big-endian layout: 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}.
		byte[] targets = new byte[4];
		targets[3] = (byte) (res & 0xff);// 最低位
		targets[2] = (byte) ((res >> 8) & 0xff);// 次低位
		targets[1] = (byte) ((res >> 16) & 0xff);// 次高位
		// The (byte) cast keeps only the low eight bits, so the top byte comes out the same
		// whether the shift is signed or unsigned.
		targets[0] = (byte) (res >>> 24);// 最高位,无符号右移。
		return targets;
	}

	public static byte[] long2Byte(long x) {
		// Big-endian eight-byte layout; each (byte) cast keeps the low eight bits of the shifted
		// value, so no masks are needed.
		byte[] bb = new byte[8];
		bb[0] = (byte) (x >> 56);
		bb[1] = (byte) (x >> 48);
		bb[2] = (byte) (x >> 40);
		bb[3] = (byte) (x >> 32);
		bb[4] = (byte) (x >> 24);
		bb[5] = (byte) (x >> 16);
		bb[6] = (byte) (x >> 8);
		bb[7] = (byte) (x >> 0);

		return bb;
	}

	public static long getAdler32Value(byte[] data) {
		// Adler-32 checksum: a starts at 1 and b at 0, and an empty array gives 1.
		int a = 1, b = 0;
		int index;

		// Process each byte of the data in order
		for (index = 0; index < data.length; ++index) {
			// Masking with 0xff counts each byte as 0..255; both sums stay below MOD_ADLER after
			// every step, so the int additions cannot overflow.
			a = (a + (data[index] & 0xff)) % MOD_ADLER;
			b = (b + a) % MOD_ADLER;
		}

		// Packs b into the high 16 bits and a into the low 16; for the single byte 0x61, a = 98
		// and b = 98, giving 98*65536 + 98 = 6422626.
		return ((long) b << 16) | a;
	}

	/**
	 * Largest prime below 65536, the modulus of the Adler-32 sums.
	 */
	public static final int MOD_ADLER = 65521;

	/**
	 * Menu type ids are compared as strings against Block.MenusEntity type data in
	 * turnToSecondAct.
	 */
	public static final String TURN_WAP = "7";// WAP页
	public static final String TURN_OTHER_APP = "9";// 其他应用程序
	public static final String TURN_PHONE = "10";// 拨打电话

	public static final String TURN_MEI_SHI = "13";// 图片详情
	public static final String TURN_XIAO_LAN_MU = "14";// 小栏目
	public static final String TURN_DA_LAN_MU = "15";// 大栏目
	public static final String TURN_VIDEO = "16";// 视频
	public static final String TURN_LIVE = "17";// 直播
	public static final String TURN_PICTURES = "18";// 图集
	public static final String TURN_NEWS = "19";// 资讯
	public static final String TURN_SHOP = "20";// 商品详情
	public static final String TURN_ACTIVITY = "21";// 活动摇一摇


	/**
	 * Lets a caller take over the login prompt instead of the default LoginActivity;
	 * turnToSecondAct passes the tapped menu entity, and the content routes pass null.
	 */
	public interface NeedLogin {
		void needLogin(final Block.MenusEntity menusEntity);
	}

	public static int bytes2IntLE(byte[] bys, int start, int len) {
		// Little-endian: the first byte is the lowest, so {0x01, 0x02} gives 0x0201 = 513.
		return bytes2Int(bys, start, len, false);
	}

	/**
	 * Converts the whole array, so its length decides how many bytes bytes2Int reads.
	 */
	public static int bytes2IntLE(byte[] bys) {
		return bytes2Int(bys, 0, bys.length, false);
	}

	/**
	 * Big-endian: the first byte is the highest, so {0x01, 0x02} gives 0x0102 = 258.
	 */
	public static int bytes2IntBE(byte[] bys, int start, int len) {
		return bytes2Int(bys, start, len, true);
	}

	public static int bytes2IntBE(byte[] bys) {
		return bytes2Int(bys, 0, bys.length, true);
	}
	
	/**
	 * 获取时间和UserID的md5字符串
	 * @return
	 */
	public static String getUserTimeKeyParameter(){
		// Returns a fragment that starts with "&" and has the form "&userid=U&time=T&k=MD5(U + T +
		// KEY)", signing the user id and the server-aligned time.
		StringBuffer sb = new StringBuffer();
		String userID = UserUtil.getUserId();
		// Local seconds corrected by the stored server offset; e.g. 1000 local seconds with an
		// offset of 5 gives 1005, so the signature matches the server's clock.
		long t = System.currentTimeMillis()/1000 + SpServerTimeUtil.gTimeDiff();
		String KEY = "YOUR_SIGN_KEY";
		sb.append("&userid=").append(userID);
		sb.append("&time=").append(t);
		// The hash input joins user id, time and key with no separator; user "42" at time 1005
		// hashes "421005" followed by the key.
		sb.append("&k=").append(MD5Tool.md5(userID + t + KEY));
		return sb.toString();
	}
	
	private static int bytes2Int(byte[] bys, int start, int len,
			boolean isBigEndian) {
		int n = 0;
		// 如果参数是非法的，此处返回与未足4字节转Int一样的结果
		int k = start + (len % 5);
		for (int i = start; i < k; i++) {
			// Masking stops sign extension, so 0xFF adds 255; big-endian gives the first byte the
			// largest shift, e.g. {0x01, 0x02, 0x03, 0x04} becomes 0x01020304, while little-endian
			// shifts by 8 * (i - start).
			n |= (bys[i] & 0xFF) << 8 * (isBigEndian ? k - i - 1 : i - start);
		}
		return n;
	}

	/*
	 * 还原评论内容并追加新的回复
	 */


}
