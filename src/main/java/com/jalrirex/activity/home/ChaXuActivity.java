/*
 * Shows the tea-talk screen as a two-page ViewPager under a column header with the items 茶叙动态 and
 * 意见箱, keeping the pager and the header in step both ways. Tapping a column moves the pager. Each
 * page change slides the column indicator and calls loadCurrentPos, which records the current
 * index, reloads the first page when it comes back into view, and sends a navigation log. initData
 * builds both page views once and hands them to MyPagerAdapter in the same order as csList.
 */
package com.jalrirex.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.activity.user.UserInfoActivity;
import com.jalrirex.adapter.MyPagerAdapter;
import com.jalrirex.model.CategoryStruct;
import com.jalrirex.model.SystemInfo;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.ColumnItemView;
import com.jalrirex.view.XHomeViewChaXu;
import com.jalrirex.view.XHomeViewChaXuSuggest;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.TranTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 台长茶叙
 */
public class ChaXuActivity extends BaseActivity {
	
	private ImageView rightImage;
	private TextView center;
	private SingleResult<SystemInfo> sys;
	private ColumnItemView columnItemView;	
	private ViewPager vpViewPager = null;
	private List<View> views = null;
	private MyPagerAdapter myPagerAdapter = null;
	private List<CategoryStruct> csList = new ArrayList<CategoryStruct>();
	private int currIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_chaxun);
		this.pageName = "台长茶叙";
		if(this.getIntent().hasExtra("title")) this.pageName = this.getIntent().getStringExtra("title");
		init();
	}

	private void init() {
		mContext = this;
		//初始化view
		initView();
		//初始化数据
		initData();
	}

	@Override
	public void initView() {
		columnItemView = (ColumnItemView) findViewById(R.id.columnItemView);
		vpViewPager = (ViewPager)findViewById(R.id.vpViewPager);
		// The listener is attached before csList is filled in initData. The size check keeps a
		// page change from indexing past the categories.
		vpViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				LogUtils.e(pageName+"--"+csList.size() + "--" + position);
				if(csList.size()> position){
					columnItemView.slidingAround(position);
					loadCurrentPos(position);
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {					
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		center = (TextView)findViewById(R.id.center);
		rightImage = (ImageView)findViewById(R.id.rightImage);
		rightImage.setOnClickListener(this);
		center.setText(pageName);
	}

	@Override
	public void initData() {
		views = new ArrayList<View>();
		//栏目项
		csList.add(new CategoryStruct("1","茶叙动态"));
		csList.add(new CategoryStruct("2","意见箱"));
		// The pos check stops the pager from being moved to the page it already shows.
		// setCurrentItem fires onPageSelected, and that handler is where currIndex is updated.
		columnItemView.initColumn(csList, this.getResources().getDimensionPixelOffset(R.dimen.dp35), new ColumnItemView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(View view, CategoryStruct channel, int pos) {
				if(pos != currIndex){
					vpViewPager.setCurrentItem(pos);
				}
			}			
		});

		// The order of the views must match csList: loadCurrentPos casts the page at index 0 to
		// XHomeViewChaXu.
		XHomeViewChaXu chaXuView = new XHomeViewChaXu(mContext);
		chaXuView.loadData(pageName);
		views.add(chaXuView);
		XHomeViewChaXuSuggest chaXuSuggestView = new XHomeViewChaXuSuggest(mContext);
		chaXuSuggestView.loadData();
		views.add(chaXuSuggestView);
		showViewPager();
	}
	
	/**
	 * The first call creates the adapter over the views list. Any later call only tells the
	 * existing adapter that the list has changed.
	 */
	private void showViewPager(){
		if(myPagerAdapter == null){
			myPagerAdapter = new MyPagerAdapter(views);
			vpViewPager.setAdapter(myPagerAdapter);
		}else{
			myPagerAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public boolean checkLogin(Context context) {
		boolean flag = true;
		if (!UserUtil.isLogin()) {
			flag = false;
			AppTool.tsMsg(context, "请先登录");
			Bundle bundle = new Bundle();
			bundle.putBoolean("isEnterInfo", true);
			TranTool.toAct(context, LoginActivity.class, bundle);
		}
		return flag;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightImage:
			if(checkLogin(mContext))
				TranTool.toAct(mContext, UserInfoActivity.class);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Does nothing when the page is already current. Going from page 1 to page 0 hides the soft
	 * keyboard, sets currIndex to 0, reloads the first page with the label "台长茶叙_茶叙动态", and logs
	 * the click. Going from page 0 to page 1 only updates currIndex and logs.
	 */
	private void loadCurrentPos(int position) {
		if (currIndex != position) {
			 if(position ==  0){
				 InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    	 m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			 }
			 currIndex = position;		
			if(position == 0){
				XHomeViewChaXu view = (XHomeViewChaXu)myPagerAdapter.getItemAtPosition(position);
				view.loadData("台长茶叙_" + csList.get(0).getCatname());
			}
			// onClickInfo comes from BaseActivity and is reused for every log here, so only its
			// label is changed before it is serialized.
			onClickInfo.setLabel("台长茶叙_"+csList.get(position).getCatname());
			//行为日志
			MATool.getInstance().sendActionLog(mContext, "台长茶叙_"+csList.get(position).getCatname(), "nav_click", JSONHelper.toJSON(onClickInfo));			
		}
	}
}
