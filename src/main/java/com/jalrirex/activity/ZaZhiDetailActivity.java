/*
 * Reuses RecommendDetailActivity's screen and callback, changing only the title and the request
 * that fills the screen.
 */
package com.jalrirex.activity;

import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.request.ZaZhiReq;

/**
 * 文章详情: the article that CHENGPIN_DETAIL answers for the "id" extra, its title, pictures and
 * HTML content shown as the product detail shows its item. "isGeneral" marks a catering tip.
 */
public class ZaZhiDetailActivity extends RecommendDetailActivity {
	@Override
	public void initView() {
		super.initView();
		pageName = getIntent().getBooleanExtra("isGeneral", false) ? "餐饮常识" : "文章详情";
		header.headTitleTv.setText(pageName);
	}

	@Override
	public void initData() {
		// Does not call super, so only the CHENGPIN_DETAIL request runs, and the inherited
		// netCallBack answers it.
		new RequestDataTask(netCallBack).execute(ServerPath.CHENGPIN_DETAIL, new ZaZhiReq(getIntent().getStringExtra("id")));
	}
}
