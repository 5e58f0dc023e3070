/*
 * Shows a small, wrap-content menu with two text items from popup_webview_list and reports the
 * tapped one as an index. sjjr maps to 0 and yxgz to 1. Each tap dismisses the popup first and
 * then calls selectItem. The popup is focusable with a transparent background, and its touch
 * interceptor only logs where presses land.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;

/*******************************************<br>
 * 网页列表菜单
 ******************************************/
public class PopupWindowWebViewLists extends PopupWindow {
	private View mPaneView;
	private Activity context;

	/**
	 * Must be non-null, because both item clicks call it directly.
	 */
	private PopupListLintener popListListener = null;

	private TextView sjjr = null;
	private TextView yxgz = null;

	public PopupWindowWebViewLists(Activity context, PopupListLintener listener) {
		super(context);
		this.context = context;
		popListListener = listener;
		init();
	}

	private void init() {
		mPaneView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_webview_list, null);
		sjjr = (TextView) mPaneView.findViewById(R.id.sjjr);
		yxgz = (TextView) mPaneView.findViewById(R.id.yxgz);

		yxgz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选中第二项
				dismiss();
				// Each index is fixed per item and does not depend on the order the listeners are
				// set here, so yxgz is always 1.
				popListListener.selectItem(1);
			}
		});
		sjjr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选中第一项
				dismiss();
				// Called after dismiss, so the menu is already closing when the caller handles
				// item 0.
				popListListener.selectItem(0);
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mPaneView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);

		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// Returning false keeps this log-only interceptor from swallowing the taps on the two
		// items.
		this.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					LogUtils.e(event.getRawX() + ":" + event.getRawY());
					break;
				}
				return false;
			}
		});
	}

	/**************************************************************
	 * 监听列表点击事件
	 **************************************************************/
	public interface PopupListLintener {
		/**
		 * 选项点击后的动作
		 */
		void selectItem(int pos);
	}

}
