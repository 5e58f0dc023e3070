/*
 * Runs the splash screen. It checks for an app update, loads the navigation menus, and opens
 * HomeActivity once both are settled. If the network is up, onCreate sends two requests in
 * parallel: version info and menus. The version reply sets up analytics, stores the server time
 * offset and the splash duration, and either shows an update dialog or goes straight to loadAdImg.
 * loadAdImg marks the update step done through isDown. The menus reply fills menusList. Each path
 * posts a delayed H_FLAG_TIMEDIFF_ARG message, and the handler opens HomeActivity only once both
 * flags allow it. isFirstLoad stops the home screen from opening twice.
 */
package com.jalrirex.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.HomeActivity;
import com.jalrirex.async.GetMenusTask;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.AdImageStruct;
import com.jalrirex.model.ChengPinUpdateInfo;
import com.jalrirex.model.NatigationStruct;
import com.jalrirex.model.request.SendVersionReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.upgrade.service.DownloadService;
import com.jalrirex.upgrade.service.IDownloadService;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.util.sp.SpAdImgUtil;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.jalrirex.view.AppRecoView;
import com.ocean.app.ExitApplication;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.FileTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements AppRecoView.CallBack {
	private AppRecoView appRecoView;
	private ImageView logoIv;
	final int H_FLAG_TIMEDIFF_ARG = 1;
	final int H_FLAG_IMG_ARG = 2;
	/**
	 * Static, so every instance shares it. Only conn assigns it, when the download service binds
	 * or drops.
	 */
	static IDownloadService mRemoteService;

	/**
	 * editor, KEY and firstTime are filled only in the version reply's success path. The update
	 * dialog can only be shown from that path, so its cancel button always finds them set.
	 */
	SharedPreferences.Editor editor = null;
	String KEY = "";
	boolean firstTime = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_welcome);
		mContext = this;
		// Without a network, init never runs, so neither request is sent and the screen waits on
		// AppUtil.setNetworkMethod.
		checkNet();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (appRecoView != null) {
			appRecoView.recycleImage();
		}
	}

	void init() {
		logoIv = (ImageView) findViewById(R.id.logoIv);
		appRecoView = (AppRecoView) findViewById(R.id.app_reco_view);
		// The two requests run at the same time and may finish in either order. The handler logic
		// below copes with both orders.
		new RequestDataTask(getUpdateinfo).execute(ServerPath.CHENGPIN_UPDATE,
				new SendVersionReq(CustomApplication.getVerName()));

		GetMenusTask gm = new GetMenusTask(menuscallback);
		gm.execute("http://menu.example/api/menu/getMenu");
	}

	void checkNet() {
		if (PhoneUtil.isNetAvaiable(mContext))
			init();
		else
			AppUtil.setNetworkMethod(mContext);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back exits the whole app through AppUtil.exitApk and consumes the event, so the
			// normal activity back handling is skipped.
			AppUtil.exitApk(mContext);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	private void showUpdateAppDialog(final ChengPinUpdateInfo updateinfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// Not cancelable, so the user has to pick one of the two buttons before the splash flow
		// goes on.
		builder.setCancelable(false);
		builder.setIcon(R.drawable.info_ico).setTitle("更新");
		builder.setMessage(updateinfo.getName() + "\n" + updateinfo.getDescription());
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!FileTool.isSDExist()) {
					AppTool.tsMsg(mContext, "请插上SD卡后再下载更新程序!");
				} else {
					// Takes the file name from the URL and needs it to end with "apk". For
					// example, ".../app.apk" passes, while a URL whose file name ends in "html"
					// shows the failure toast.
					if (isValidApkUrl(updateinfo.getDownurl())) {
						Intent it = new Intent(mContext, DownloadService.class);
						it.putExtra("apkUrl", updateinfo.getDownurl());
						it.putExtra("saveFileName", mContext.getPackageName());
						it.putExtra("titleStr", "示例应用");
						it.putExtra("iconId", R.drawable.ic_launcher);
						mContext.startService(it);
						// startService keeps the download running on its own, and bindService lets
						// conn call start() on the bound interface once it connects.
						mContext.bindService(it, conn, Context.BIND_AUTO_CREATE);
					} else {
						AppTool.tsMsg(mContext, "APK下载地址无效,更新失败!");
					}
				}
				// Called whether or not the download started, so the splash flow still moves on to
				// the home screen.
				loadAdImg();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// When the server marks the update as required, cancelling exits the app instead
				// of going on.
				if (CommonData.IS_UPDATE) {
					ExitApplication.getInstance().exit();
				} else {
					// Repeats the first-launch bookkeeping of the success path, so the first-start
					// log is sent once per version even when the update is declined.
					if (firstTime) {
						firstTime = false;
						editor.putBoolean(KEY, firstTime);
						editor.commit();
						LogUtils.e("第一次进入");
						MATool.getInstance().sendActionLog(mContext, "欢迎页面", "frist_start", "");
					} else {
						MATool.getInstance().sendActionLog(mContext, "欢迎页面", "start", "");
					}
					loadAdImg();
				}

			}
		});
		builder.show();
	}

	private boolean isValidApkUrl(String apkUrl) {
		String fileName = FileTool.getFileNameWithType(apkUrl);

		return fileName != null && fileName.endsWith("apk");
	}

	@Override
	public void clickLastImg() {
		AppUtil.alphaAnmation(appRecoView, 100);
		appRecoView.setVisibility(View.GONE);
		logoIv.setVisibility(View.VISIBLE);
	}

	private void showLocalAdImg() {
		appRecoView.setVisibility(View.GONE);
		logoIv.setVisibility(View.VISIBLE);
		isDown = true;

	}

	/**
	 * Marks the update step as done. It posts the navigation message only if menusList is already
	 * set. Otherwise the menus callback posts it later, so whichever reply arrives last triggers
	 * navigation.
	 */
	private void loadAdImg() {
		LogUtils.e("加载ad");
		isDown = true;
		if (menusList != null)
			handler.sendEmptyMessageDelayed(H_FLAG_TIMEDIFF_ARG, ad_times);

	}

	private int success = 0;
	private int fale = 0;
	private List<String> urlList = null;
	private List<NatigationStruct> menusList;
	/**
	 * Splash duration in milliseconds. The version reply can replace it with boot_ad_time × 1000,
	 * so 5 becomes 5000. The value is read when each message is posted, so a menus reply that
	 * arrives first still uses 3500.
	 */
	private int ad_times = 3500;// 广告显示的时间

	// down
	private final int DOWN_FLAG_ERROR = 1000;
	private final int DOWN_FLAG_SUCCESS = 1001;
	private boolean isDown = false;
	private boolean isShow = false;
	/**
	 * Cleared after the first navigation, so a second delayed message does not start HomeActivity
	 * again.
	 */
	private boolean isFirstLoad = true;// 只跳转一次

	private Handler handler = new Handler() {

		public void handleMessage(Message mess) {
			switch (mess.what) {
			case H_FLAG_TIMEDIFF_ARG:

				isShow = true;
				// If menus arrive before the update step is done, this check fails while isDown is
				// still false. The later loadAdImg call then posts a new message that passes it.
				if (isDown && isFirstLoad && !isFinishing()) {
					dismissProgressDialog();
					Intent intent = new Intent(mContext, HomeActivity.class);
					Bundle bundle = new Bundle();
					if (menusList != null) {
						// The menus list is passed as a parcelable list inside a bundle under
						// "data". HomeActivity receives no menus extra if menusList is null.
						bundle.putParcelableArrayList("menus", (ArrayList<NatigationStruct>) menusList);
						intent.putExtra("data", bundle);
					}
					startActivity(intent);
					overridePendingTransition(R.anim.a2n_anim, 0);
					finish();
					isFirstLoad = false;
				}

				break;
			// Marks the step done and, if the timer has already fired, opens HomeActivity without
			// the menus bundle and without checking isFirstLoad.
			case DOWN_FLAG_SUCCESS:
				isDown = true;
				if (isShow) {
					Intent intent = new Intent(mContext, HomeActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.a2n_anim, 0);
					finish();
				}

				break;

			default:
				break;
			}
		}
	};

	private NetCallBack menuscallback = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			ListResult<NatigationStruct> natiList = (ListResult<NatigationStruct>) obj[0];
			if (ObjTool.isNotNull(natiList)) {
				menusList = natiList.getData();
				// A null result leaves menusList unset and posts nothing, so navigation then
				// depends on a later message.
				handler.sendEmptyMessageDelayed(H_FLAG_TIMEDIFF_ARG, ad_times);
			}
		}

		@Override
		public void onError(Object... obj) {
			// Without menus, home still opens, with no tabs, whichever reply comes last.
			menusList = new ArrayList<NatigationStruct>();
			handler.sendEmptyMessageDelayed(H_FLAG_TIMEDIFF_ARG, ad_times);
		}
	};

	private NetCallBack getUpdateinfo = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {

			if (ObjTool.isNotNull(obj)) {

				SingleResult<ChengPinUpdateInfo> result = (SingleResult<ChengPinUpdateInfo>) obj[0];
				if (result != null && result.getData() != null) {
					// 初始化
					MATool.initialize(CustomApplication.getInstance(), SpServerTimeUtil.gTimeDiff(),
							"YOUR_APP_ID", ServerPath.SERVER_IP, ServerPath.SERVER_PORT,
							CustomApplication.location, UserUtil.getUserId(), "YOUR_APP_KEY",
							CustomApplication.CHANNEL_ID);
					MATool.getInstance().sendClientSession(mContext);
					SharedPreferences sp = getSharedPreferences("Pref_File", MODE_PRIVATE);
					editor = sp.edit();
					// The app version is part of the key, so each new version counts its own first
					// launch.
					KEY = "firstTime" + PhoneUtil.getApplicationVersion(mContext);
					firstTime = sp.getBoolean(KEY, true);
					ChengPinUpdateInfo updateinfo = result.getData();
					if (updateinfo != null) {
						LogUtils.e("获取时间成功---------serverTimeCallBack---onSuccess" + updateinfo.getUptime());
						// Stores the offset in seconds between server and device time. An uptime
						// of 1000100 against a local 1000000 saves 100.
						SpServerTimeUtil.saveTimeDiff(updateinfo.getUptime() - System.currentTimeMillis() / 1000);
						try {
							// The server sends "1" to make the update required. Any other value,
							// or null, makes it optional.
							CommonData.IS_UPDATE = "1".equals(updateinfo.getIs_update());
							if (updateinfo.getBoot_ad_time() > 0) {
								ad_times = updateinfo.getBoot_ad_time() * 1000;
							}
							// Shows the update dialog only when the server's versioncode is higher
							// than the installed one. An equal or lower code goes straight on.
							if (updateinfo.getVersioncode() > mContext.getPackageManager()
									.getPackageInfo(mContext.getPackageName(), 0).versionCode) { // 升级
								showUpdateAppDialog(updateinfo);
							} else {
								if (firstTime) {
									firstTime = false;
									editor.putBoolean(KEY, firstTime);
									editor.commit();
									// On first launch of a version, the server's 16:9 image, when
									// present, is loaded into the logo view through the app's
									// image loader.
									if (ObjTool.isNotNull(updateinfo.getImg16_9())) {
										CustomApplication.getInstance()
												.getImageLoader()
												.displayImage(updateinfo.getImg16_9(), logoIv,
														CustomApplication.ad_options, CustomApplication.afdListener);
									}
									LogUtils.e("第一次进入");
									MATool.getInstance().sendActionLog(mContext, "欢迎页面", "frist_start", "");
								} else {
									MATool.getInstance().sendActionLog(mContext, "欢迎页面", "start", "");
								}
								loadAdImg();
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
				} else {
					// A reply with no data skips the analytics setup and update check and just
					// moves the splash flow on.
					loadAdImg();
				}
			}
		}

		@Override
		public void onError(Object... obj) {
			LogUtils.e("onError: " + obj[0].toString());
			// The error argument must be an ObjResult, whose message is shown before the flow
			// moves on.
			ObjResult result = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
			loadAdImg();

		}

	};

	ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			mRemoteService = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			mRemoteService = IDownloadService.Stub.asInterface(service);
			try {
				// Tells the download service to begin as soon as the binding exists. A remote
				// failure is only logged.
				mRemoteService.start();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};

	NetCallBack adImgBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... obj) {
			if (ObjTool.isNotNull(obj)) {
				AdImageStruct ad = (AdImageStruct) obj[0];
				if (ObjTool.isNotNull(ad) && ObjTool.isNotNull(ad.imgList)) {
					// Only the first image in the list is saved. An empty or null list saves
					// nothing.
					SpAdImgUtil.save(ad.imgList.get(0));
				}
			}
		}

		@Override
		public void onError(Object... obj) {
			LogUtils.e("获取广告图片---------adImgBack---onError");
		}
	};

}
