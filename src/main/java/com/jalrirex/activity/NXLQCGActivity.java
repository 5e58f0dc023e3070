/*
 * Shows a prize that has just been claimed, built entirely from intent extras with no request. It
 * shows the prize's name, source and picture. The contact line shows the delivery address when one
 * was given, and the phone number otherwise.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;

/** 领取成功: the exchanged prize (extras name, sorce, phoneNum, id, imageUrl, address) */
public class NXLQCGActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nx_lqcg_layout);
		pageName = "领取成功";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		// getExtras returns null when the screen is started without extras, so callers must always
		// pass the bundle.
		Bundle b = getIntent().getExtras();
		((TextView) findViewById(R.id.prize_name)).setText(b.getString("name"));
		((TextView) findViewById(R.id.prize_sorce)).setText("奖品来源：" + b.getString("sorce"));
		TextView address = (TextView) findViewById(R.id.prize_address);
		// A claim that carries an address shows where the prize is sent; one without an address
		// shows the phone number instead.
		if (ObjTool.isNotNull(b.getString("address"))) {
			address.setText("收货地址：" + b.getString("address"));
		} else {
			address.setText("手机号：" + b.getString("phoneNum"));
		}
		CustomApplication.instance.getImageLoader().displayImage(b.getString("imageUrl"), (ImageView) findViewById(R.id.prize_image),
				CustomApplication.optionsGoods, CustomApplication.afdListener);
	}

	@Override
	public void onClick(View v) {
	}
}
