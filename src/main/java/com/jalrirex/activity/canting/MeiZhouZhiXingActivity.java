/*
 * Shows a swipeable set of pages, one per YuanGongStruct entry returned by the server, with a
 * YuanGongItemView strip kept in step with the ViewPager. loadData requests the list,
 * getWeekStarType stores it in csList, and showView builds one XYuanGongView per entry but loads
 * only the first one at once; the others load when MyOnPageChangeListener reports them selected. A
 * tap inside a page comes back through ViewSupWorder into sendSup, which either opens
 * LoginActivity with request code 1011 or posts a SendWeekStarSupReq. supIndex and isSuping tie
 * the server reply back to the page that sent it.
 */
package com.jalrirex.activity.canting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.adapter.MyPagerAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.YuanGongStruct;
import com.jalrirex.model.request.SendWeekStarSupReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.XYuanGongView;
import com.jalrirex.view.YuanGongItemView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class MeiZhouZhiXingActivity extends BaseActivity{

	//界面控件
	private YuanGongItemView columnItemView = null;
	private ViewPager vpViewPager = null;	
	
	//内部变量
	private List<View> views = null;//ViewPager子view
	private MyPagerAdapter myPagerAdapter = null;
	
	/**
	 * Replaced wholesale by the server list in getWeekStarType; tab and page positions are indexes
	 * into this list.
	 */
	private List<YuanGongStruct> csList = new ArrayList<YuanGongStruct>();
	private YuanGongStruct cStruct;
	//当前页面
	private int pos = 0;
	/**
	 * True from sending a request until either supWeekStar callback runs; while true, setIndex
	 * ignores new indexes so the reply goes to the page that made the request.
	 */
	private boolean isSuping = false;
	/**
	 * Page position whose view receives afterZan when the request succeeds.
	 */
	private int supIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.canting_meizhou_zhixing);
		this.init();
	}
	
	private void init(){
		mContext = this;
		pageName = "每周之星";
		
		// initHeader and initView must run before initData, which writes the title into header and
		// attaches the page listener to vpViewPager.
		this.initHeader();
		this.initView();
		this.initData();
	}
	
	@Override
	public void initView() {
		columnItemView = (YuanGongItemView) this
				.findViewById(R.id.columnItemView);
		vpViewPager = (ViewPager) this.findViewById(R.id.vpViewPager);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		views = new ArrayList<View>();	
		
		vpViewPager.setOnPageChangeListener(new MyOnPageChangeListener());//设置ViewPager滑动监听	
		loadData();//加载数据
	}

	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	private void loadData() {
		showProgressDialog();
		// The reply arrives in getWeekStarType, which dismisses the dialog shown above on both
		// success and error.
		new RequestDataTask(getWeekStarType)
				.execute(ServerPath.CHENGPIN_WEEK_STAR_TYPE);//获取工种列表
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1011 is the request code sendSup uses to open LoginActivity; after a successful login
		// the page at pos reloads its data.
		if(requestCode == 1011 
				&& resultCode == Activity.RESULT_OK){//登录返回
			((XYuanGongView) this.myPagerAdapter.getItemAtPosition(this.pos)).loginAfterFreshData();
		}
	}
	
	private void sendSup(int index, String worder_id){
		// The index is recorded before the login check, so it is kept even when the user must log
		// in first, unless an earlier request is still in flight.
		setIndex(index);
		if (!UserUtil.isLogin()) {//未登陆
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivityForResult(intent, 1011);
		} else {//已登陆
			showProgressDialog();
			// Set before execute so further taps cannot overwrite supIndex until a callback clears
			// the flag.
			isSuping = true;
			new RequestDataTask(supWeekStar).execute(
					ServerPath.CHENGPIN_WEEK_STAR_SUP, new SendWeekStarSupReq(
							UserUtil.getOpAuth(), worder_id,CanTingActivity.getArea()));
		}
	}
	
	NetCallBack supWeekStar = new NetCallBack() {
		@Override
		public void onSuccess(Object... args) {
			// The flag is cleared first so later taps may set supIndex again; the view updated is
			// the one at getIndex, recorded when the request was sent, which may differ from the
			// page now shown.
			isSuping = false;
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "点赞成功");			
			((XYuanGongView) myPagerAdapter.getItemAtPosition(getIndex())).afterZan();
		}
		
		@Override
		public void onError(Object... args) {
			// Clearing the flag on error as well keeps setIndex from ignoring every later tap.
			isSuping = false;
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "点赞失败");
		}
	};
	
	NetCallBack getWeekStarType = new NetCallBack() {
		@Override
		public void onSuccess(Object... args) {
			dismissProgressDialog();

			// A null result or empty data leaves csList and the pages unchanged and only shows a
			// toast.
			ListResult<YuanGongStruct> result = (ListResult<YuanGongStruct>) args[0];

			if (result != null && ObjTool.isNotNull(result.getData())) {
				csList = (List<YuanGongStruct>) result.getData();			
				showView();//显示view列表	
			} else {
				AppTool.tsMsg(mContext, "暂无数据");
			}
		}

		@Override
		public void onError(Object... args) {
			dismissProgressDialog();

			// The error path expects args[0] to be an ObjResult carrying a message.
			ObjResult result = (ObjResult) args[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};
	
	public class OnItemListviewListener implements YuanGongItemView.OnItemSelectedListener {

		@Override
		public void onItemSelected(View view, YuanGongStruct channel, int pos) {
			// A tab tap only moves the pager; loading happens through onPageSelected.
			vpViewPager.setCurrentItem(pos);		
		}
	}
	
	/**
	 * 获取当前点击点赞索引
	 */
	private synchronized int getIndex(){
		return this.supIndex;
	}
	
	/**
	 * 设置当前点击点赞索引
	 */
	private synchronized void setIndex(int index){
		if(!isSuping){
			this.supIndex = index;	
		}
	}
	
	/**
	 * ViewPager页面改变监听类
	 * 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int pos) {
			LogUtils.e(pageName + "--" + csList.size() + "--" + pos);
			// Positions at or past csList.size() are ignored, so they never reach csList.get.
			if(csList.size() > pos){
				columnItemView.slidingAround(pos);	
				setloadView(pos);//请求数据				
			}			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	/**
	 * 显示页面
	 */
	private void showView() {
		// Clearing first makes a second successful list load replace the pages rather than append
		// to them.
		views.clear();//清楚页面
		
		cStruct = csList.get(0);
		// Resets the current position to the first page, the one the pager shows after setAdapter.
		this.pos = 0;
		columnItemView.initColumn(csList, getResources()
				.getDimensionPixelOffset(R.dimen.dp35), new OnItemListviewListener());//初始化导航条

		for (int i=0;i<csList.size();i++) {	
			XYuanGongView item = new XYuanGongView(mContext);			
			// Only the first page loads here; the others load through setloadView when they are
			// selected.
			if(i == 0){
				item.loadData(i, csList.get(i).getWorkertype(), csList.get(i).getWorkertypeid(), new XYuanGongView.ViewSupWorder() {
					
					@Override
					public void selectItem(int index, String worder_id) {
						sendSup(index, worder_id);						
					}
				});
			}			
			views.add(item);   // 将所有的Views添加到ArrayList中
		}
		
		this.showViewPager();//显示页面
	}
	
	/**
	 * 显示ViewPager
	 */
	private void showViewPager() {
		// A new adapter is built on each showView, so getItemAtPosition reads from the latest
		// pages.
		myPagerAdapter = new MyPagerAdapter(views); // 为ViewPager页卡加载视图数据
		vpViewPager.setAdapter(myPagerAdapter);      // 为ViewPager页卡设置适配器
	}
	
	/**
	 * 加载数据的方法
	 * 
	 * @param pos
	 *            加载方法的页卡位置
	 */
	private void setloadView(int pos) {
		// pos is the page that onActivityResult refreshes after a login.
		this.pos = pos;
		LogUtils.e("+++++++++++++++点击请求数据次数");
		// Each selection reloads that page, even one already loaded, and passes its position and a
		// fresh callback into sendSup.
		cStruct = csList.get(pos);
		
		((XYuanGongView)this.myPagerAdapter.getItemAtPosition(pos)).loadData(pos, csList.get(pos).getWorkertype(), csList.get(pos).getWorkertypeid(), new XYuanGongView.ViewSupWorder() {
			
			@Override
			public void selectItem(int index, String worder_id) {
				sendSup(index, worder_id);					
			}
		});
	}
	
}
