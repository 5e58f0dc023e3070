/*
 * Shows a fixed city's current weather and a three-day outlook. onCreate inflates the layout and
 * then init runs initHeader, initView and initData in that order, so the views are looked up
 * before any data is bound to them. initData sets up the header with a refresh button and starts a
 * query. The first load and every refresh both go through getWheater, which shows a progress
 * dialog and runs WeaQueryTask. A returned WeatherStruct is passed to initData(WeatherStruct),
 * which fills the cached views. A reply whose first element is null shows a message and closes the
 * screen.
 */
package com.jalrirex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.WeaQueryTask;
import com.jalrirex.model.WeatherStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.DateTool;
import com.ocean.util.ObjTool;

public class WeatherActivity extends BaseActivity {

	private static final String FORMAT_0 = "yyyy-MM-dd HH:mm";
	private TextView mTvCity;
	private String cityName = "成都";
	private TextView mTvTopTemp;
	private ImageView mImgTop;
	private TextView mTvTopRight0;
	private TextView mTvTopRight1;
	private TextView mTvTopRight2;
	private TextView mTvTopRight3;
	private TextView mTvWeek0;
	private TextView mTvBottomTemp0;
	private ImageView mImgBottom0;
	private TextView mTvBottomWeather0;
	private TextView mTvWeek1;
	private TextView mTvBottomTemp1;
	private ImageView mImgBottom1;
	private TextView mTvBottomWeather1;
	private TextView mTvWeek2;
	private TextView mTvBottomTemp2;
	private ImageView mImgBottom2;
	private TextView mTvBottomWeather2;
	private TextView mTvTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		init();
	}

	void init() {
		// mContext is set first because the query callbacks and the drawable lookups below read
		// it.
		mContext = this;
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		mTvCity = (TextView) findViewById(R.id.tv_address);
		// The city label only shows cityName; the query in getWheater is not given this value.
		mTvCity.setText(cityName);
		mTvTopTemp = (TextView) findViewById(R.id.tv_top_temp);
		mImgTop = (ImageView) findViewById(R.id.img_top_weather);
		mTvTopRight0 = (TextView) findViewById(R.id.tv_right0);
		mTvTopRight1 = (TextView) findViewById(R.id.tv_right1);
		mTvTopRight2 = (TextView) findViewById(R.id.tv_right2);
		mTvTopRight3 = (TextView) findViewById(R.id.tv_right3);
		mTvWeek0 = (TextView) findViewById(R.id.tv_weather_week0);
		mTvBottomTemp0 = (TextView) findViewById(R.id.tv_weather_temp0);
		mImgBottom0 = (ImageView) findViewById(R.id.img_weater_bottom0);
		mTvBottomWeather0 = (TextView) findViewById(R.id.tv_weather_desc0);
		mTvWeek1 = (TextView) findViewById(R.id.tv_weather_week1);
		mTvBottomTemp1 = (TextView) findViewById(R.id.tv_weather_temp1);
		mImgBottom1 = (ImageView) findViewById(R.id.img_weater_bottom1);
		mTvBottomWeather1 = (TextView) findViewById(R.id.tv_weather_desc1);
		mTvWeek2 = (TextView) findViewById(R.id.tv_weather_week2);
		mTvBottomTemp2 = (TextView) findViewById(R.id.tv_weather_temp2);
		mImgBottom2 = (ImageView) findViewById(R.id.img_weater_bottom2);
		mTvBottomWeather2 = (TextView) findViewById(R.id.tv_weather_desc2);
		mTvTime = (TextView) findViewById(R.id.tv_time);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText("天气");
		header.headRightTv.setText("刷新");
		header.headRightTv.setVisibility(View.VISIBLE);
		// Each tap starts a new WeaQueryTask and a new progress dialog, and it runs the same query
		// as the first load.
		header.headRightTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getWheater();

			}
		});
		// Runs the first query as soon as the header is ready, with no wait for user input.
		getWheater();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Both callbacks dismiss the progress dialog first, so the dialog never stays open after a
	 * reply. A null reply array leaves the screen unchanged. A null first element shows the
	 * failure toast and finishes the activity.
	 */
	private void getWheater() {
		showProgressDialog();
		WeaQueryTask task = new WeaQueryTask(new NetCallBack() {

			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				if (ObjTool.isNotNull(obj)) {
					WeatherStruct data = (WeatherStruct) obj[0];
					if (ObjTool.isNotNull(data)) {
						initData(data);
					} else {
						AppTool.tsMsg(mContext, "查询失败");
						finish();
					}
				}
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				// The error toast shows the first callback argument as a string, so onError needs
				// at least one argument.
				AppTool.tsMsg(mContext, obj[0] + "");
			}
		});
		task.execute("");
	}

	/**
	 * Needs d.list to hold at least four entries. Entry 0 fills the top panel beside currentTemp,
	 * and entries 1, 2 and 3 fill the three bottom columns from left to right. The update time
	 * comes from the local clock at binding time, not from the reply.
	 */
	protected void initData(WeatherStruct d) {
		mTvTime.setText(DateTool.parseDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "  更新");
		//当前温度
		mTvTopTemp.setText(d.currentTemp + "°");
		//当前天气图标
		mImgTop.setImageResource(getDrawableIDByName(mContext, "p"+d.list.get(0).weather_id));
		//时间
		mTvTopRight0.setText(d.dateTime);
		//温度
		mTvTopRight1.setText(d.list.get(0).temperature + "");
		//天气
		mTvTopRight2.setText(d.list.get(0).weather + "");
		//风力
		mTvTopRight3.setText(d.list.get(0).wind + "");

		//第1天的星期
		mTvWeek0.setText(d.list.get(1).week + "");
		//温度+天气图标
		mTvBottomTemp0.setText(d.list.get(1).temperature + "");
		mImgBottom0.setImageResource(getDrawableIDByName(mContext, "p"+d.list.get(1).weather_id));
		//天气
		mTvBottomWeather0.setText(d.list.get(1).weather + "");

		//第2天的星期
		mTvWeek1.setText(d.list.get(2).week + "");
		//温度+天气图标
		mTvBottomTemp1.setText(d.list.get(2).temperature + "");
		mImgBottom1.setImageResource(getDrawableIDByName(mContext, "p"+d.list.get(2).weather_id));
		//天气
		mTvBottomWeather1.setText(d.list.get(2).weather + "");
		
		//第3天的星期
		mTvWeek2.setText(d.list.get(3).week + "");
		//温度+天气图标
		mTvBottomTemp2.setText(d.list.get(3).temperature + "");
		mImgBottom2.setImageResource(getDrawableIDByName(mContext, "p"+d.list.get(3).weather_id));
		//天气
		mTvBottomWeather2.setText(d.list.get(3).weather + "");

	}

	/**
	 * Finds a drawable by name in this app's package at runtime. getIdentifier returns 0 when no
	 * drawable has that name.
	 */
	private int getDrawableIDByName(Context mContext, String name) {
		return mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
	}
}
