/*
 * Base class for custom frame layouts. It keeps the construction context in mContext for
 * subclasses and holds empty-by-default page and column fields plus a click-statistics object. Its
 * loading helpers accept a null view and do nothing then.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrirex.protollib.model.OnClickInfo;

/** 自定义视图基类 */
public class BaseFrameLayout extends FrameLayout {
	protected Context mContext;
	/** 页面名称 */
	protected String pageName = "";
	/** 所属栏目 */
	protected String wCat = "";
	/** 点击统计 */
	protected OnClickInfo onClickInfo = new OnClickInfo();

	public BaseFrameLayout(Context context) {
		super(context);
		mContext = context;
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/** 显示载入中 */
	protected void showLoading(View loadingView) {
		if (loadingView != null)
			loadingView.setVisibility(View.VISIBLE);
	}

	/** 隐藏载入中 */
	protected void disLoading(View loadingView) {
		// GONE, unlike INVISIBLE, also gives up the view's space in the layout, so the content
		// around it closes the gap.
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
	}
}
