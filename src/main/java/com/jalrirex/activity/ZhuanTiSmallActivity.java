/*
 * Hosts a ZhuanTiSmallView under a header with a white back arrow and passes it the category id,
 * menu id, page name and push flag read from the starting intent.
 */
package com.jalrirex.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.ZhuanTiSmallView;

public class ZhuanTiSmallActivity extends BaseActivity{
	
	private ZhuanTiSmallView zhuanTiView = null;
	
	/**
	 * 栏目名称
	 */
	private String title = "";
	
	private String menu_id = "";
	
	private String catId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanti_small_layout);
		init();
	}
	
	private void init(){
		mContext = this;
		// getExtras() is dereferenced for every key, so the starting intent must carry a Bundle; a
		// missing key leaves that field null.
		menu_id = getIntent().getExtras().getString("menu_id");
		title = getIntent().getExtras().getString("title");
		pageName = getIntent().getExtras().getString("pageName");
		catId = getIntent().getExtras().getString("catId");
		initHeader();
		initView();
		initData();
	}



	@Override
	public void initView() {
		Drawable drawable = getResources().getDrawable(R.drawable.back_white);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		header.headLeftTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		zhuanTiView = (ZhuanTiSmallView) findViewById(R.id.zhuanti_small);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(title);
		header.headLeftTv.setOnClickListener(clickListener);
		// All loading is delegated to the view; the third argument is always an empty string, and
		// isPush defaults to false when absent.
		zhuanTiView.loadData(catId,menu_id,"",pageName,getIntent().getBooleanExtra("isPush", false));
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Back navigation uses this listener instead of the activity's empty onClick; only the
	 * header's left item closes the screen.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.headLeft:
				finish();
				break;
			default:
				break;
			}
		}
	};

}
