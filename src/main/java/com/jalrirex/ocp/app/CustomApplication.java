/*
 * Application subclass that, when the process starts, sets up shared services: the Vitamio media
 * library, a background HandlerThread with its Handler, the Universal Image Loader, and the MATool
 * analytics client, which gets the channel id read from manifest meta-data. It also offers static
 * helpers that keep the last location, per-package download records and an area index in separate
 * SharedPreferences files. The static instance is assigned in onCreate, and the static helpers
 * reach preferences through getInstance. getDatanAgentHandler, getContext and getVerName read
 * instance directly, so they need onCreate to have run first. A fixed set of DisplayImageOptions
 * is shared app-wide as static fields.
 */
package com.jalrirex.ocp.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalrirex.async.EmptyTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.listener.AnimateFirstDisplayListener;
import com.jalrirex.model.DownloadInfo;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.util.db.SQLHelper;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ocean.app.BaseApplication;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

import io.vov.vitamio.Vitamio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 自定义Application
 */
public class CustomApplication extends BaseApplication
{
	
	/**
	 * Built lazily by getSQLHelper and closed in onTerminate; one helper is shared by every
	 * caller.
	 */
	private SQLHelper sqlHelper;
	
	/**
	 * Reset to false on each onCreate; this class only stores the flag for callers of the
	 * accessors.
	 */
	private boolean isDownload;
	public boolean isDownload() {
		return isDownload;
	}
	
	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}
	
	public static final String strKey = "YOUR_STR_KEY";
	public static final String app_key = "YOUR_APP_KEY";
	public static final String mta_key = "YOUR_MTA_KEY";
	
	/**
	 * getInstance returns this field and creates an object with new only if onCreate has not yet
	 * set it.
	 */
	public static CustomApplication instance = null;
	
	public static synchronized CustomApplication getInstance()
	{
		if (!ObjTool.isNotNull(instance))
			instance = new CustomApplication();
		return instance;
	}

	/**
	 * Bound to handlerThread's looper, so anything posted through getDatanAgentHandler runs on
	 * that background thread rather than the main thread.
	 */
	private DatanAgentHandler datanAgentHandler = null;
	private HandlerThread handlerThread = null;
	public static String TAG = "CustomApplication";
	/**
	 * Overwritten in onCreate with the MTA_CHANNEL meta-data value; it stays 1000 when the key is
	 * absent or the lookup throws.
	 */
	public static int CHANNEL_ID = 1000;
	public static boolean isFirstEnter = true;

	/**
	 * The no-argument constructor binds to the looper of the thread that creates it, and the
	 * looper constructor binds to the given thread; onCreate uses the latter.
	 */
	public class DatanAgentHandler extends Handler
	{
		public DatanAgentHandler()
		{
		}

		public DatanAgentHandler(Looper looper)
		{
			super(looper);
		}
	}

	/**
	 * Standard thumbnail options: the same placeholder for loading, empty URI and failure, exact
	 * scaling, RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888), and both memory and disc
	 * caching.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.pic_def_s).showImageForEmptyUri(R.drawable.pic_def_s)
			.showImageOnFail(R.drawable.pic_def_s).imageScaleType(ImageScaleType.EXACTLY)

			.cacheInMemory().bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc().build();

	/**
	 * Same as options, but drawn with 15-pixel rounded corners.
	 */
	public static DisplayImageOptions optionsStyle2 = new DisplayImageOptions.Builder().showStubImage(R.drawable.pic_def_s).showImageForEmptyUri(R.drawable.pic_def_s)
			.showImageOnFail(R.drawable.pic_def_s).imageScaleType(ImageScaleType.EXACTLY).displayer(new RoundedBitmapDisplayer(15))

			.cacheInMemory().bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc().build();
	public static DisplayImageOptions ad_options = new DisplayImageOptions.Builder().showStubImage(R.drawable.def_ad).showImageForEmptyUri(R.drawable.def_ad).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.def_ad).cacheOnDisc().cacheInMemory().build();
	public static DisplayImageOptions optionsGallery = new DisplayImageOptions.Builder().showStubImage(R.drawable.pic_def_b).showImageForEmptyUri(R.drawable.pic_def_b)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.pic_def_b).cacheInMemory().cacheOnDisc().build();

	public static DisplayImageOptions optionsZhiBo = new DisplayImageOptions.Builder().showStubImage(R.drawable.video_hc_bg).showImageForEmptyUri(R.drawable.video_hc_bg)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.video_hc_bg).cacheInMemory().cacheOnDisc().build();
	public static DisplayImageOptions optionsZaZhiIcon = new DisplayImageOptions.Builder().showStubImage(R.drawable.list_icon_btyw).showImageForEmptyUri(R.drawable.list_icon_btyw)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.list_icon_btyw).cacheInMemory().cacheOnDisc().build();

	/**
	 * No placeholders and no memory cache, so images are cached on disc only and nothing is shown
	 * until a load succeeds.
	 */
	public static DisplayImageOptions optionsNo = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc().build();

	public static DisplayImageOptions optionsGoods = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img_goods).showImageForEmptyUri(R.drawable.default_img_goods)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.default_img_goods).cacheInMemory().cacheOnDisc().build();

	public static DisplayImageOptions optionsGood = new DisplayImageOptions.Builder().showStubImage(R.drawable.pic_def_m).showImageForEmptyUri(R.drawable.pic_def_m).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.pic_def_m).cacheInMemory().cacheOnDisc().build();

	/**
	 * Avatar options: a 200-pixel corner radius makes images up to about 400 pixels across look
	 * circular, and EXACTLY_STRETCHED lets the image be scaled up as well as down to the target
	 * size.
	 */
	public static DisplayImageOptions optionsCircleRount = new DisplayImageOptions.Builder().showStubImage(R.drawable.def_avatar).showImageForEmptyUri(R.drawable.def_avatar)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.def_avatar).displayer(new RoundedBitmapDisplayer(200)).cacheInMemory()
			.cacheOnDisc().build();
	public static DisplayImageOptions shake_bg = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img_goods).showImageForEmptyUri(R.drawable.default_img_goods)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.default_img_goods).cacheInMemory().cacheOnDisc().build();

	/**
	 * Transparent placeholders, so nothing visible appears while loading or on failure.
	 */
	public static DisplayImageOptions head_bg = new DisplayImageOptions.Builder().showStubImage(R.drawable.transparent_drawable).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.transparent_drawable).showImageOnFail(R.drawable.transparent_drawable).cacheInMemory().cacheOnDisc().build();
	public static DisplayImageOptions null_bg = new DisplayImageOptions.Builder().showStubImage(R.drawable.transparent_drawable).showImageForEmptyUri(R.drawable.transparent_drawable)
			.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory()
			.showImageOnFail(R.drawable.transparent_drawable).cacheOnDisc().build();
	/**
	 * One listener instance is shared by every display call that passes it.
	 */
	public static AnimateFirstDisplayListener afdListener = new AnimateFirstDisplayListener();

	@Override
	public void onCreate()
	{
		
		super.onCreate();
		isDownload = false;
		// Must come before anything that calls getDatanAgentHandler or getContext, which read this
		// static field.
		instance = this;
		new EmptyTask().execute();
		mContext = getApplicationContext();
		Vitamio.initialize(this);
		handlerThread = new HandlerThread("DatanAgentRunnable");
		// The thread is started before the Handler is built, because getLooper returns a looper
		// only once the thread is running; it blocks until the looper is prepared.
		handlerThread.start();
		datanAgentHandler = new DatanAgentHandler(handlerThread.getLooper());
		// The global ImageLoader must be initialized before any image is displayed; the reference
		// is then cached for getImageLoader.
		initImageLoader(getApplicationContext());
		imageLoader = ImageLoader.getInstance();
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// getInt falls back to 1000 if MTA_CHANNEL is missing; if metaData itself is null, the
			// resulting exception is caught and CHANNEL_ID keeps its previous value.
			CHANNEL_ID = appInfo.metaData.getInt("MTA_CHANNEL", 1000);
			LogUtils.e("channel_id==" + CHANNEL_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.allowAll = false;
		// Receives the location string as it stands at this moment; later updates by the location
		// listener are not passed here.
		MATool.initialize(this, SpServerTimeUtil.gTimeDiff(), app_key,
				ServerPath.SERVER_IP, ServerPath.SERVER_PORT, location,
				UserUtil.getUserId(), mta_key, CHANNEL_ID);
	}
	
	/**
	 * Lazy creation without synchronization: the first call builds the helper, and later calls
	 * return the same one until onTerminate closes it.
	 */
	public SQLHelper getSQLHelper() {
		if(sqlHelper == null) {
			sqlHelper = new SQLHelper(this);
		}
		return sqlHelper;
	}

	public HandlerThread getHandlerThread()
	{
		return handlerThread;
	}

	/**
	 * Reads through the static instance, so it returns null before onCreate builds the handler and
	 * throws NullPointerException while instance is still null.
	 */
	public static DatanAgentHandler getDatanAgentHandler()
	{
		return instance.datanAgentHandler;
	}

	public static Context getContext()
	{
		return instance.getApplicationContext();
	}
	
	/**
	 * Android calls onTerminate only in emulated processes, so on devices this ShareSDK shutdown
	 * and database close are not reached through this path.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		ShareSDK.stopSDK(this);
		if(sqlHelper != null) {
			sqlHelper.close();
		}
	}

	private LocationClient mLocClient =null;

	/**
	 * Requests GPS-enabled fixes in bd09ll coordinates every 1000 ms; the listener stops the
	 * client after the first non-null fix, so in practice one location is taken per start.
	 */
	private void initloaction()
	{
		mLocClient = new LocationClient(this);// 声明LocationClient类
		mLocClient.registerLocationListener(new MyLocationListenner());// 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		int span = 1000;
		option.setScanSpan(span);// 设置发起定位请求的间隔时间为1000ms
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	public class MyLocationListenner implements BDLocationListener
	{

		@Override
		public void onReceiveLocation(BDLocation location)
		{
			if (location == null)
				return;
			// Stored as longitude then latitude joined by a colon; for example, 116.4 and 39.9
			// give "116.4:39.9".
			CustomApplication.location = location.getLongitude() + ":" + location.getLatitude();
			mLocClient.stop();
		}
	}

	/**
	 * Quits the looper so the background thread ends; messages posted to datanAgentHandler
	 * afterwards are not processed.
	 */
	public void onDestroy()
	{
		handlerThread.quit();
	}

	public boolean m_bKeyRight = true;

	/**
	 * Configures the shared loader with thread priority 3 (NORM_PRIORITY 5 minus 2) and newest
	 * requests served first (LIFO). It keeps one cached size per image in memory and uses
	 * MD5-hashed disc file names. The LRU memory cache holds 20 MB (20 × 1024 × 1024 = 20,971,520
	 * bytes), and the disc cache holds 50 MB, capped at 5000 files.
	 */
	public static void initImageLoader(Context context)
	{
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new LruMemoryCache(20 * 1024 * 1024)).memoryCacheSize(20 * 1024 * 1024).discCacheSize(50 * 1024 * 1024).discCacheFileCount(5000).enableLogging().build();
		ImageLoader.getInstance().init(config);
	}

	private ImageLoader imageLoader = null;

	public ImageLoader getImageLoader()
	{
		return imageLoader;
	}


	/**
	 * Writes latitude and longitude as strings in the "location" file under the key "lontitude",
	 * which getLocation reads back with the same spelling, so both must change together. A null
	 * address, city or district removes that key, as putString with null does.
	 */
	public static void saveLoaction(BDLocation location)
	{
		try
		{
			SharedPreferences.Editor editor = CustomApplication.getInstance().getSharedPreferences("location", MODE_PRIVATE).edit();
			editor.putString("latitude", "" + location.getLatitude());
			editor.putString("lontitude", "" + location.getLongitude());
			editor.putString("address", location.getAddrStr());
			editor.putString("city", location.getCity());
			editor.putString("district", location.getDistrict());

			// commit writes synchronously, and its boolean result is ignored.
			editor.commit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" if the package lookup fails.
	 */
	public static String getVerName()
	{
		String verName = "";
		try
		{
			verName = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return verName;
	}

	/**
	 * Returns null when no latitude has been saved; otherwise it rebuilds a BDLocation with
	 * latitude, longitude and address only, since city and district are not read back.
	 */
	public static BDLocation getLocation()
	{
		BDLocation bdLocation = null;
		SharedPreferences sp = null;
		try
		{
			sp = CustomApplication.getInstance().getSharedPreferences("location", MODE_PRIVATE);
			if (sp != null && ObjTool.isNotNull(sp.getString("latitude", "")))
			{
				bdLocation = new BDLocation();
				bdLocation.setLatitude(Double.valueOf(sp.getString("latitude", "")));
				bdLocation.setLongitude(Double.valueOf(sp.getString("lontitude", "")));
				bdLocation.setAddrStr(sp.getString("address", ""));
				LogUtils.e("save==" + bdLocation.getAddrStr());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return bdLocation;
	}

	/**
	 * Serializes DownloadInfo with Java object serialization and Base64-encodes it with DEFAULT
	 * flags, which insert line breaks. The result is stored under the package name in the
	 * "download" file, and getDownload reverses these steps with matching flags. If DownloadInfo
	 * cannot be serialized, the exception is caught and nothing is written.
	 */
	public static void saveDownload(String pkg, DownloadInfo downloadInfo)
	{
		try
		{
			SharedPreferences.Editor editor = CustomApplication.getInstance().getSharedPreferences("download", MODE_PRIVATE).edit();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(downloadInfo);
			String personBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

			editor.putString(pkg, personBase64);
			editor.commit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only edits the file when the key exists; removing an absent key would change nothing anyway.
	 */
	public static void clearDownload(String pkg)
	{
		try
		{
			SharedPreferences sp = CustomApplication.getInstance().getSharedPreferences("download", MODE_PRIVATE);
			if (sp.contains(pkg))
			{
				SharedPreferences.Editor editor = sp.edit();
				editor.remove(pkg);
				editor.commit();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no record exists for pkg or when decoding or deserialization fails, for
	 * example after an incompatible change to the DownloadInfo class.
	 */
	public static DownloadInfo getDownload(String pkg)
	{
		DownloadInfo downloadInfo = null;
		SharedPreferences sp = null;
		try
		{
			sp = CustomApplication.getInstance().getSharedPreferences("download", MODE_PRIVATE);
			if (sp.contains(pkg))
			{
				String downloadStr = sp.getString(pkg, "");

				LogUtils.e("downloadStr: " + downloadStr);

				byte[] base64Bytes = Base64.decode(downloadStr, Base64.DEFAULT);
				ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
				ObjectInputStream ois = new ObjectInputStream(bais);
				downloadInfo = (DownloadInfo) ois.readObject();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return downloadInfo;
	}
	
	/**
	 * Stores a single int under "index"; clearAreaLocation empties the whole file, after which
	 * getAreaLocation returns its default of 0.
	 */
	public static void saveAreaLocation (int arealocation){
		try{
			SharedPreferences.Editor editor = CustomApplication.getInstance().getSharedPreferences("arealocation", MODE_PRIVATE).edit();
			editor.putInt("index", arealocation);
			editor.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	public static void clearAreaLocation (){
		try{
			SharedPreferences.Editor editor = CustomApplication.getInstance().getSharedPreferences("arealocation", MODE_PRIVATE).edit();
			editor.clear();
			editor.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * A result of 0 can mean a saved 0, nothing saved, or a read failure; callers cannot tell
	 * these apart.
	 */
	public static int getAreaLocation(){
		int  arealocation = 0;
		try{
			
			SharedPreferences sp =  CustomApplication.getInstance().getSharedPreferences("arealocation", MODE_PRIVATE);
			arealocation = sp.getInt("index", 0);
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
		return arealocation;
	}
	
}
