/*
 * Opens a given web address inside the app with JavaScript on, titled from the extras.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.ocp.app.R;

/** 内嵌网页: the "webUrl" extra in a WebView under its "title" */
public class WebInnerOpenActivity extends BaseActivity {
	private WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_web_inner);
		pageName = getIntent().getStringExtra("title");
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		wv = (WebView) findViewById(R.id.wv);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		wv.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		wv.setWebViewClient(new WebViewClient());
		wv.loadUrl(getIntent().getStringExtra("webUrl"));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first and leaves the screen only when there is none
		// left.
		if (wv.canGoBack())
			wv.goBack();
		else
			exit();
	}
}
