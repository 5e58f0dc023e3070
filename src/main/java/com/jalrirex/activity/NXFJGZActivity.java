/*
 * Shows a rules text passed as HTML in the "info" extra, under the title "房间规则".
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.ocp.app.R;

public class NXFJGZActivity extends BaseActivity{
	
	private String info = "";
	private TextView tView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fjsm_layout);
		init();
	}
	

	private void init() {
		mContext = this;
		info = this.getIntent().getStringExtra("info");
		initHeader();
		initView();
		initData();
	}
	

	@Override
	public void initView() {
		tView = (TextView)this.findViewById(R.id.context);
		// A null image getter and tag handler mean image tags show as placeholders and unknown
		// tags are ignored.
		tView.setText(Html.fromHtml(info, null, null));
	}

	@Override
	public void initData() {
		header.headTitleTv.setText("房间规则");
	}

	@Override
	public void onClick(View v) { 
		
	}
	
}
