package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.activity.base.BaseActivity;

public class ZhuanTiActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}
}
