/*
 * Hosts the app's main tabs under a bottom navigation bar built from the menu list in the intent's
 * "data" bundle. onCreate finds the navigation container, then calls getMenus, which fills
 * menusList and attaches the bar, then calls initView, which adds one tab for each menu id from 1
 * to 4. A tap on the bar selects the tab tagged with the same id string, hides the keyboard and
 * sends a navigation log. Pressing back twice within two seconds finishes the activity, and the
 * static isEnter flag records whether this screen is active.
 */
package com.jalrirex.activity.home;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.jalrirex.common.ServerPath;
import com.jalrirex.model.NatigationStruct;
import com.jalrirex.model.SystemInfo;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.view.NavigationView;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

public class HomeActivity extends TabActivity {

	private LruCache<String, Bitmap> mLru;

	private List<NatigationStruct> menusList = new ArrayList<NatigationStruct>();

	private FrameLayout navigation;

	/**
	 * Counts back presses in the current exit window. The first press sets it to 1, and a timer
	 * resets it to 0 after two seconds.
	 */
	private int exitTime;

	/**
	 * The tabs added in initView are tagged with menu id strings such as "1", not with these
	 * constants.
	 */
	public final static String TAB_ZA_ZHI = "ZA_ZHI_ACTIVITY";
 	public final static String TAB_CAN_TING = "CAN_TING_ACTIVITY";
	public final static String TAB_TAI_ZHANG = "TAI_ZHANG_ACTIVITY";
	public final static String TAB_LXYZ ="TAI_LXYZ_ACTIVITY";

	private NavigationView navigationView;

	private TabHost mTabHost;

	private SingleResult<SystemInfo> sys;

	private Context mContext;

	public final static String TAG = HomeActivity.class.getSimpleName();

	private volatile Semaphore mSemaphore = new Semaphore(0);

	/**
	 * Set to true in onCreate and back to false only when a second back press finishes this
	 * activity.
	 */
	public static boolean isEnter = false;//是否在首页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		isEnter = true;//进入首页
		mContext = this;
		findViewById();
		getMenus();
		initView();
	}
	
	//进度条
	private ProgressDialog progressDialog;
	 
    /**
     * One dialog is created on first use and reused after that. Each call replaces its message and
     * shows it as cancelable.
     */
    public void showProgressDialog(String message) {
        if(progressDialog == null) {
        	progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
 
    /**
     * Does nothing when no dialog has been created yet or the dialog is already hidden.
     */
    public void dismissProgressDialog() {
        if(progressDialog != null && progressDialog.isShowing()) {
        	progressDialog.dismiss();
        }
    }

	/**
	 * 获取底部导航栏
	 */
	protected void getMenus() {
		// Menus come from the "data" bundle. Without that bundle no navigation bar is built and
		// menusList stays empty.
		Bundle bundle = this.getIntent().getBundleExtra("data");
		if(ObjTool.isNotNull(bundle)){
			menusList = bundle.getParcelableArrayList("menus");
			
			//底部导航
			navigationView = new NavigationView(mContext);
			navigationView.initNavigation(menusList);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			navigationView.setOntabCheckedListenner(clickListener);
			navigation.addView(navigationView, params);
		}
	}

	private void findViewById() {
		navigation = (FrameLayout) findViewById(R.id.navigation);
	}

	private void initView() {
		mTabHost = this.getTabHost();
		// Menu entries with ids outside 1 to 4 get no tab. Each tab uses the id string as both tag
		// and indicator, which lets the click listener select a tab with String.valueOf(id).
		for (NatigationStruct struct : menusList) {
			if (1 == struct.getId()) {
				Intent i_zazhi = new Intent(this, ZaZhiListActivity.class);
				i_zazhi.putExtra("title", struct.getTitle());
				mTabHost.addTab(mTabHost
						.newTabSpec(String.valueOf(struct.getId()))
						.setIndicator(String.valueOf(struct.getId()))
						.setContent(i_zazhi));
			} else if (2 == struct.getId()) {
				Intent i_canting = new Intent(this, CanTingActivity.class);
				i_canting.putExtra("title", struct.getTitle());
				mTabHost.addTab(mTabHost
						.newTabSpec(String.valueOf(struct.getId()))
						.setIndicator(String.valueOf(struct.getId()))
						.setContent(i_canting));
			} else if (3 == struct.getId()) {
				Intent i_chaxu = new Intent(this, ChaXuActivity.class);
				i_chaxu .putExtra("title", struct.getTitle());
				mTabHost.addTab(mTabHost
						.newTabSpec(String.valueOf(struct.getId()))
						.setIndicator(String.valueOf(struct.getId()))
						.setContent(i_chaxu ));
			} else if (4 == struct.getId()) {
				Intent i_lxyz = new Intent(this, LxyzActivity.class);
				i_lxyz.putExtra("id", String.valueOf(struct.getId()));
				i_lxyz.putExtra("title", struct.getTitle());
				//修改LXYZ API地址
				ServerPath.LXYZ_API = struct.getPort();
				mTabHost.addTab(mTabHost
						.newTabSpec(String.valueOf(struct.getId()))
						.setIndicator(String.valueOf(struct.getId()))
						.setContent(i_lxyz));
			}
			//默认选中第一个标签
			mTabHost.setCurrentTabByTag(String.valueOf(menusList.get(0).getId()));
		}
	}

	/***
	 * 底部菜单监听器
	 * 
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// NavigationView is expected to tag each item with an Integer id under R.id.icon and a
			// title under R.id.title. The id drives the highlight, the tab switch and the log
			// entry.
			int id = (Integer) v.getTag(R.id.icon);
			String title = v.getTag(R.id.title).toString();
			OnClickInfo onClickInfo = new OnClickInfo();
			InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			navigationView.setSelectTab(id);
			mTabHost.setCurrentTabByTag(String.valueOf(id));
			m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			switch (id) {
			case 1:
				//写导航日志--杂志
				onClickInfo.setLabel(title);
				MATool.getInstance().sendActionLog(mContext, title, "nav_click", JSONHelper.toJSON(onClickInfo));
				break;
			case 2:
				//写导航日志--餐厅
				onClickInfo.setLabel(title);
				MATool.getInstance().sendActionLog(mContext, title, "nav_click", JSONHelper.toJSON(onClickInfo));
				break;
			case 3:
				//写导航日志--台长茶叙
				onClickInfo.setLabel(title);
				MATool.getInstance().sendActionLog(mContext, title, "nav_click", JSONHelper.toJSON(onClickInfo));
				break;
			case 4:
				//写导航日志--零下一站
				onClickInfo.setLabel(title);
				MATool.getInstance().sendActionLog(mContext, title, "nav_click", JSONHelper.toJSON(onClickInfo));
				break;
			}	
		}
	};

	/**
	 * 双击退出事件的处理
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;
		// Only back-key down events take part in the exit logic. Back-key up and every other key
		// go to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The post-increment tests the old count. With 0, the toast is shown and a two-second
			// reset is scheduled. With 1, meaning a second press inside that window, the activity
			// finishes. Higher counts match no case.
			switch (exitTime++) {
			case 0:
				AppTool.tsMsg(mContext, "再按一次退出");
				final Timer exitTimer = new Timer();
				exitTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// Runs on the Timer's own thread after 2000 ms. It restarts the count and
						// cancels the one-shot timer so its thread ends.
						exitTime = 0;
						exitTimer.cancel();
					}
				}, 2000);
				break;
			case 1:
				isEnter = false;//离开首页
				this.finish();
				break;
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}
}
