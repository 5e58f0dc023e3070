/*
 * Shows a weekly menu with one ViewPager page per fixed category, each page an XHomeViewShiPu,
 * plus a popup for picking a weekday and a meal. The popup's choices are held in weekIndex and
 * dinnerIndex and passed to loadData of the page at currentPos. Its dismiss pushes the position
 * and weekday to that page and clears the tab's drop marker. The popup opens shortly after start,
 * when the current tab is tapped again and on every page change, and a page change also reloads
 * the newly selected page.
 */
package com.jalrirex.activity.canting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.MyPagerAdapter;
import com.jalrirex.common.BasicHandler;
import com.jalrirex.model.CategoryStruct;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.TimeUtils;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.jalrirex.view.ShiPuColumnItemView;
import com.jalrirex.view.XHomeViewShiPu;
import com.jalrirex.view.popupwindow.PopupWindowShiPuWeekLists;
import com.ocean.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MeiZhouShiPuActivity extends BaseActivity {
	private ShiPuColumnItemView columnItemView;
	private ViewPager vpViewPager = null;
	private List<View> views = null;
	private List<CategoryStruct> csList = new ArrayList<CategoryStruct>();
	private PopupWindowShiPuWeekLists popup;
	private String[] week = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
	/**
	 * Padded to seven entries, the length of week; the last three are empty strings.
	 */
	private String[] dinner = { "全部", "早餐", "午餐", "晚餐", "", "", "" };
	private List<String> weekList = new ArrayList<String>();
	private List<String> dinnerList = new ArrayList<String>();
	private MyPagerAdapter myPagerAdapter = null;
	private int currentPos = 0;
	private int weekIndex = 0;
	/**
	 * Stays -1 until the popup reports a meal; the value is passed unchanged to every page load.
	 */
	private int dinnerIndex = -1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canting_caipin_week);
		init();
	}

	private void init() {
		mContext = this;
		pageName = "每周食谱";
		initHeader();
		initView();
		initData();
	}

	public void initView() {
		columnItemView = (ShiPuColumnItemView) findViewById(R.id.columnItemView);
		vpViewPager = (ViewPager) findViewById(R.id.vpViewPager);
	}

	public void initData() {
		header.headTitleTv.setText(pageName);
		vpViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		csList.add(new CategoryStruct("1", "大锅菜"));
		csList.add(new CategoryStruct("2", "小炒"));
		for(int i = 0;i < week.length;i++){
			weekList.add(week[i]);
		}
		for(int i = 0;i < dinner.length;i++){
			dinnerList.add(dinner[i]);
		}
		// The weekday is derived from the stored server time and handed to the popup constructor.
		weekIndex = TimeUtils.getWeekIndex(SpServerTimeUtil.getSystemTime());
		// Built before loadData so the delayed showPop finds it; its callbacks use myPagerAdapter,
		// which showView creates.
		popup = new PopupWindowShiPuWeekLists((Activity) mContext, weekList, dinnerList,weekIndex, new PopupWindowShiPuWeekLists.PopupListLintener() {

			@Override
			public void selectItem(int week, int dinner) {
				weekIndex = week;
				dinnerIndex = dinner;
				LogUtils.e("week: " + weekIndex+",dinner: "+dinnerIndex);
				((XHomeViewShiPu) myPagerAdapter.getItemAtPosition(currentPos)).loadData("每周食谱", currentPos, weekIndex, dinnerIndex);
			}
			
			@Override
			public void dismiss() {
				LogUtils.e("dismiss");
				((XHomeViewShiPu) myPagerAdapter.getItemAtPosition(currentPos)).setIdAndWeek(currentPos, weekIndex);
				columnItemView.setItemDrop(currentPos, false);
			}
		});
		loadData();

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadData() {
		views = new ArrayList<View>();
		showView();
		// Posted 30 ms later rather than called during onCreate, when the anchor view
		// columnItemView is not yet attached to a window.
		basicHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				showPop();
			}
		}, 30);

	}

	private void showView() {
		views.clear();
		// Resets to the first page to match the new adapter, whose initial item is 0. setAdapter
		// does not fire onPageSelected, so the first page is loaded only when the popup reports a
		// choice.
		currentPos = 0;
		columnItemView.initColumn(csList, getResources().getDimensionPixelOffset(R.dimen.dp35), new OnItemListviewListener());
		for (int i = 0; i < csList.size(); i++) {
			XHomeViewShiPu xpListView = new XHomeViewShiPu(mContext);
			views.add(xpListView);
		}
		showViewPager();
	}

	private void showPop() {
		if (popup != null) {
			popup.showAsDropDown(columnItemView, 0, 1);
			columnItemView.setItemDrop(currentPos, true);
		}
	}

	private void showViewPager() {
		myPagerAdapter = new MyPagerAdapter(views);
		vpViewPager.setAdapter(myPagerAdapter);
	}

	public class OnItemListviewListener implements ShiPuColumnItemView.OnItemSelectedListener {

		public void onItemSelected(View v, CategoryStruct cs, int position) {
			// Tapping another tab moves the pager, whose onPageSelected then loads that page and
			// reopens the popup; tapping the open tab only reopens the popup.
			if (currentPos != position) {
				vpViewPager.setCurrentItem(position);
			} else {
				showPop();
			}
		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {
			LogUtils.e(pageName + "--" + csList.size() + "--" + position);
			// Guards against positions beyond the two categories before indexing the column and
			// the adapter.
			if (csList.size() > position) {
				columnItemView.slidingAround(position);
				setloadView(position);
				showPop();
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

	}

	private BasicHandler basicHandler = new BasicHandler(this) {
		@Override
		protected void basicHandleMessage(Message msg) {
			switch (msg.what) {
			// Message 1 opens the popup, the same action as the delayed runnable in loadData.
			case 1:
				showPop();
				break;

			default:
				break;
			}
		}
	};

	private void setloadView(int position) {
		// currentPos is set before loading, so later popup callbacks act on this page.
		currentPos = position;
		LogUtils.e("+++++++++++++++点击请求数据次数");
		((XHomeViewShiPu) myPagerAdapter.getItemAtPosition(position)).loadData("每周食谱", position, weekIndex, dinnerIndex);
	}

}
