/*
 * Builds a full-screen, non-focusable prompt with a title, optional content text, one button and a
 * close icon from popup_one_button. Either constructor runs init first, which looks up the views
 * and wires the clicks, so the text setters can only run after it. The longer constructor fills
 * all three texts at once, and the short one leaves them to a later initData call. A touch
 * interceptor records the raw screen position of each press in x and y, and both click handlers
 * dismiss the popup before passing those coordinates to the listener.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

/*******************************************<br>
 * 单个按钮的提示框
 ******************************************/
public class PopupWindowTiming extends PopupWindow  {
	private View mPaneView;
	
	private ImageView fork = null;
	private TextView title = null;
	private TextView content = null;
	private Button botton_ok = null;
	
	/**
	 * Must be non-null, because both click handlers call it without a check.
	 */
	private PopupWindowListener listener = null;
	private Activity context;
	/**
	 * Raw screen coordinates of the latest ACTION_DOWN. They stay 0 until the first press reaches
	 * the popup.
	 */
	private float x,y;
	
	public PopupWindowTiming(Activity context,PopupWindowListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		init();
		
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param titleT				提示信息标题
	 * @param contentT				提示信息内容
	 * @param rightButStr			按钮内容
	 * @param listener
	 */
	public PopupWindowTiming(Activity context, String titleT, String contentT, String rightButStr, PopupWindowListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		init();
		
		title.setText(titleT);
		// Unlike initData, this sets the content even when it is null or empty and leaves the view
		// visible.
		content.setText(contentT);
		botton_ok.setText(rightButStr);
	}
	
	
	/**
	 * Null or empty content hides the content view; other content shows it again, so a reused
	 * popup shows its new text.
	 */
	public void initData(String titleT, String contentT, String rightButStr) {
		title.setText(titleT);
		if(ObjTool.isNotNull(contentT)){
			content.setText(contentT);
			content.setVisibility(View.VISIBLE);
		} else {
			content.setVisibility(View.GONE);
		}
		
		botton_ok.setText(rightButStr);
	}
	
	/**
	 * 显示内容
	 * @param titleT
	 * @param contentT
	 * @param rightButStr
	 */
	public void initData(Spanned  titleT, String contentT, String rightButStr) {
		// Follows the same content rules as the String overload, but the title is a Spanned, so it
		// can carry styled text.
		title.setText(titleT);
		if(ObjTool.isNotNull(contentT)){
			content.setText(contentT);
			content.setVisibility(View.VISIBLE);
		} else {
			content.setVisibility(View.GONE);
		}
		
		botton_ok.setText(rightButStr);
	}
	
	
	private void init() {
		mPaneView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_one_button, null);
		
		fork = (ImageView)mPaneView.findViewById(R.id.fork);
		title = (TextView)mPaneView.findViewById(R.id.title);
		content = (TextView)mPaneView.findViewById(R.id.content);
		
		botton_ok = (Button)mPaneView.findViewById(R.id.botton_ok);
		
		
		fork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PopupWindowTiming.this.dismiss();
				// Runs after dismiss, so the popup is already closing when the listener acts.
				listener.forkListener(x,y);
			}
		});
		botton_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PopupWindowTiming.this.dismiss();
				// The single button reports through leftButListener and passes null as the third
				// argument.
				listener.leftButListener(x,y,null);
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mPaneView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体是否可获得焦点
		this.setFocusable(false);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		this.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					LogUtils.e(event.getRawX() + ":" + event.getRawY());
					// Stored on ACTION_DOWN, before the click that completes on release, so each
					// callback gets the position of the tap that triggered it.
					x = event.getRawX();
					y = event.getRawY();
					break;
				}
				return false;
			}
		});
	}
	
	

}
