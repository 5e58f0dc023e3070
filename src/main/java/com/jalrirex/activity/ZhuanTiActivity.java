/*
 * Hosts a ZhuanTiView and passes it the column, menu and flags from the intent; the view does its
 * own loading.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.ZhuanTiView;

/** 大专题: hosts ZhuanTiView for the extras catId, title, menu_id, isZhengWu, as ZhuanTiSmallActivity hosts its view */
public class ZhuanTiActivity extends BaseActivity {
	private ZhuanTiView zhuanTiView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanti_layout);
		pageName = getIntent().getStringExtra("pageName");
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		zhuanTiView = (ZhuanTiView) findViewById(R.id.zhuanti);
	}

	@Override
	public void initData() {
		// The header shows the title extra, while pageName, taken from the pageName extra, is
		// passed into the view. The third argument is left empty, and isPush defaults to false.
		header.headTitleTv.setText(getIntent().getStringExtra("title"));
		zhuanTiView.loadData(getIntent().getStringExtra("catId"), getIntent().getStringExtra("menu_id"), "", pageName,
				getIntent().getBooleanExtra("isZhengWu", false), getIntent().getBooleanExtra("isPush", false));
	}

	@Override
	public void onClick(View v) {
	}
}
