/*
 * Hosts the channel chooser from popup_tvfm_new in a full-screen, focusable popup and forwards its
 * pane clicks to the listener given to the constructor. Every touch that reaches the root pane is
 * consumed. A finger lifted above or below the chooser area dismisses the popup.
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

import com.jalrirex.ocp.app.R;
import com.jalrirex.view.XChannelChooseViewNew;
import com.ocean.util.LogUtils;

/*******************************************<br>
 * 频道菜单
 ******************************************/
public class PopupWindowTvFm extends PopupWindow {
	private View mPaneView;
	private Activity context;
	/**
	 * Public, so callers can work with the chooser directly after construction.
	 */
	public XChannelChooseViewNew cView;

	public PopupWindowTvFm(Activity context,
			XChannelChooseViewNew.OnChannelPaneClickListener listener) {
		super(context);
		this.context = context;
		mPaneView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_tvfm_new, null);

		this.cView = (XChannelChooseViewNew) mPaneView.findViewById(R.id.tvFmChooseView);
		cView.setPaneClickListener(listener);

		// 设置弹出窗体的View
		this.setContentView(mPaneView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x10FFFFFF);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// 触摸弹出菜单以外消失
		mPaneView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View view1 = mPaneView.findViewById(R.id.pop_layout);
				int height_top = view1.getTop();
				int height_bottom = mPaneView.findViewById(R.id.tvFmChooseView).getBottom();
				int[] location=new int[2];
				mPaneView.findViewById(R.id.tvFmChooseView).getLocationInWindow(location);
				height_bottom = height_bottom + location[1];
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Example: a pop_layout top of 100, a chooser bottom of 400 and a chooser
					// window y of 200 give a band from 100 to 600. A lift at y 50 or 650
					// dismisses; one at 300 does not.
					if (y < height_top || y > height_bottom) {
						dismiss();
					}
				}
				// Returning true on ACTION_DOWN claims the gesture, so the matching ACTION_UP
				// reaches the check above.
				return true;
			}
		});
		// Only logs press positions; returning false leaves dispatch unchanged.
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
}
