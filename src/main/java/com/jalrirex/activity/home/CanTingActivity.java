/*
 * Builds the restaurant hub screen: a title, eight menu rows that each open their own activity, a
 * header image that opens the user's info after a login check, and an area spinner. onCreate sets
 * the title, then calls initView to find the views and initData to fill them and attach listeners.
 * initData must run after initView because it uses every field that initView sets. The chosen area
 * is kept in the static selectItem, saved through CustomApplication when the popup reports a
 * choice, and read by other code as a 1-based value through getArea.
 */
package com.jalrirex.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.canting.BaoGuiYiJianActivity;
import com.jalrirex.activity.canting.ManYiDiaoChaActivity;
import com.jalrirex.activity.canting.MeiZhouShiPuActivity;
import com.jalrirex.activity.canting.MeiZhouZhiXingActivity;
import com.jalrirex.activity.canting.ShanShiPingFenActivity;
import com.jalrirex.activity.canting.ShangZhouReXiaoActivity;
import com.jalrirex.activity.canting.ShiPinLaiYuanActivity;
import com.jalrirex.activity.canting.ZaiXianDingCanActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.activity.user.UserInfoActivity;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.popupwindow.PopupWindowSpinner;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.TranTool;

import java.util.Arrays;
import java.util.List;

/**
 * 餐厅
 */
public class CanTingActivity extends BaseActivity {
	
	private ImageView rightImage;	

	private View mLayoutmzzd;
	private View mLayoutszrx;
	private View mLayoutsply;
	private View mLayoutmzzx;
	private View mLayoutsspf;
	private View mLayoutbgyj;
	
	private View mLayoutzsdc;
	private View mLayoutmydc;
	private TextView center;
	
	private TextView spinner;
	
	private PopupWindowSpinner popupWindowSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_canting);
		this.pageName = "餐厅";
		// A "title" extra on the starting intent replaces the default page name, so the tab that
		// launches this screen can set its heading.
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
		center = (TextView)findViewById(R.id.center);
		rightImage = (ImageView)findViewById(R.id.rightImage);
		spinner = (TextView)findViewById(R.id.spinner);
		
		mLayoutmzzd = findViewById(R.id.zhuda_ll);
		
		mLayoutszrx = findViewById(R.id.rexiao_ll);
		
		mLayoutsply = findViewById(R.id.laiyuan_ll);
		
		mLayoutmzzx = findViewById(R.id.zhixing_ll);
		
		mLayoutsspf = findViewById(R.id.shanshi_ll);
		
		mLayoutbgyj = findViewById(R.id.yijian_ll);
		
		mLayoutzsdc = findViewById(R.id.dingcan_ll);
		
		mLayoutmydc = findViewById(R.id.diaocha_ll);
	}

	@Override
	public void initData() {
		center.setText(pageName);
		
		// Index 0 keeps the spinner text from the layout. Any other index is looked up in the
		// dingcan_location array: with five entries and selectItem 2, the third entry is shown. An
		// index past the end leaves the text unchanged.
		if(selectItem != 0){
			List<String> tmpList = Arrays.asList(getResources().getStringArray(R.array.dingcan_location));
			if(tmpList.size() > selectItem){
				spinner.setText(tmpList.get(selectItem));
			}
		}
		rightImage.setOnClickListener(this);
		mLayoutmzzd.setOnClickListener(this);		
		mLayoutszrx.setOnClickListener(this);		
		mLayoutsply.setOnClickListener(this);		
		mLayoutmzzx.setOnClickListener(this);
		mLayoutsspf.setOnClickListener(this);
		mLayoutbgyj.setOnClickListener(this);
		mLayoutzsdc.setOnClickListener(this);
		mLayoutmydc.setOnClickListener(this);
		spinner.setOnClickListener(this);
		
		// The popup is created once per activity. Its selection callback changes the shared static
		// index and saves it, so the next call to getArea from anywhere returns the new area. Both
		// callbacks clear the spinner's selected state, which onClick set when the popup opened.
		popupWindowSpinner = new PopupWindowSpinner((Activity)mContext,false, new PopupWindowSpinner.OnSpinnerItemClickListener() {
			@Override
			public void onItemSelected(int which, String item) {
				selectItem = which;
				CustomApplication.saveAreaLocation(selectItem);//保存所在区域
				LogUtils.e("select item: " + which + ",text: " + item);
				spinner.setText(item);
				spinner.setSelected(false);
			}
			
			@Override
			public void onDismiss() {
				spinner.setSelected(false);
			}
		});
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
		case R.id.spinner:
			// Each tap on the spinner toggles the popup. Opening it also marks the spinner as
			// selected, and the popup callbacks clear that mark.
			if(popupWindowSpinner.isShowing()){
				popupWindowSpinner.dismiss();
			}else{
				popupWindowSpinner.showAsDropDown(spinner);
				spinner.setSelected(true);
			}
			break;
		case R.id.rightImage:
			if(checkLogin(mContext))
				TranTool.toAct(mContext, UserInfoActivity.class);
			break;
		case R.id.zhuda_ll:
			TranTool.toAct(mContext, MeiZhouShiPuActivity.class);
			break;	
		case R.id.rexiao_ll:
			TranTool.toAct(mContext, ShangZhouReXiaoActivity.class);
			break;	
		case R.id.laiyuan_ll:
			TranTool.toAct(mContext, ShiPinLaiYuanActivity.class);
			break;	
		case R.id.zhixing_ll:
			TranTool.toAct(mContext, MeiZhouZhiXingActivity.class);
			break;
		case R.id.shanshi_ll:
			TranTool.toAct(mContext, ShanShiPingFenActivity.class);
			break;
		case R.id.yijian_ll:
			TranTool.toAct(mContext, BaoGuiYiJianActivity.class);
			break;
		case R.id.dingcan_ll:
			TranTool.toAct(mContext, ZaiXianDingCanActivity.class);
			break;
		case R.id.diaocha_ll:
			TranTool.toAct(mContext, ManYiDiaoChaActivity.class);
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
	 * The field is static, so every instance shares one value. It is read from CustomApplication
	 * only once, when the class first loads, and after that changes only through the spinner
	 * callback.
	 */
	public static int selectItem = CustomApplication.getAreaLocation();

	/**
	 * Turns the 0-based spinner index into a 1-based area number: selectItem 0 gives 1, and
	 * selectItem 2 gives 3.
	 */
	public static int getArea() {
		return selectItem + 1;
	}
}
