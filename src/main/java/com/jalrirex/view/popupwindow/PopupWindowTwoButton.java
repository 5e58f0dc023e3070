/*
 * Shows a full-screen, non-focusable prompt with a title, content, two buttons and a close icon
 * from popup_two_button. init looks up the views and binds the clicks, and both constructors call
 * it before any text is set. The short constructor leaves the texts to initData. Each click
 * dismisses the popup and then calls the listener with the position of the last press, which the
 * touch interceptor stores in x and y.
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

/*******************************************<br>
 * 弹出两个按钮的提示框
 ******************************************/
public class PopupWindowTwoButton extends PopupWindow  {
	private View mPaneView;
	
	private ImageView fork = null;
	private TextView title = null;
	private TextView content = null;
	private Button botton_ok = null;
	private Button botton_cancle = null;
	
	/**
	 * Must be non-null, because all three click handlers call it without a check.
	 */
	private PopupWindowListener listener = null;
	private Activity context;
	/**
	 * Raw screen coordinates of the latest ACTION_DOWN, 0 until a press reaches the popup.
	 */
	private float x,y;
	
	
	/**
	 * 构造函数
	 * @param context
	 * @param titleT				提示信息标题
	 * @param contentT				提示信息内容
	 * @param rightButStr			右边按钮内容
	 * @param leftButStr			左边按钮内容
	 * @param listener				事件监听
	 */
	public PopupWindowTwoButton(Activity context, Spanned  titleT, Spanned contentT, String rightButStr, String leftButStr, PopupWindowListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		init();
		
		title.setText(titleT);
		content.setText(contentT);
		// rightButStr labels botton_ok and leftButStr labels botton_cancle, the same mapping
		// initData uses.
		botton_ok.setText(rightButStr);
		botton_cancle.setText(leftButStr);
	}
	
	
	
	public PopupWindowTwoButton(Activity context, PopupWindowListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		init();
	}
	
	/**
	 * 显示内容
	 * @param titleT
	 * @param contentT
	 * @param rightButStr			右边按钮内容
	 * @param leftButStr			左边按钮内容
	 */
	public void initData(Spanned titleT, Spanned contentT, String rightButStr, String leftButStr) {
		title.setText(titleT);
		content.setText(contentT);
		botton_ok.setText(rightButStr);
		botton_cancle.setText(leftButStr);
	}
	
	
	private void init() {
		mPaneView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_two_button, null);
		
		fork = (ImageView)mPaneView.findViewById(R.id.fork);
		title = (TextView)mPaneView.findViewById(R.id.title);
		content = (TextView)mPaneView.findViewById(R.id.content);
		
		botton_ok = (Button)mPaneView.findViewById(R.id.botton_ok);
		botton_cancle = (Button)mPaneView.findViewById(R.id.botton_cancle);
		
		
		fork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PopupWindowTwoButton.this.dismiss();
				// The close icon reports only the last press position.
				listener.forkListener(x,y);
			}
		});
		botton_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				PopupWindowTwoButton.this.dismiss();
				// botton_cancle, labelled with leftButStr, reports through rightButListener.
				listener.rightButListener(x,y);
			}
		});
		
		botton_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				PopupWindowTwoButton.this.dismiss();
				// botton_ok, labelled with rightButStr, reports through leftButListener with null
				// as the third argument.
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
					// Stored on each press, before the click that follows on release, so a
					// callback receives the position of the tap that triggered it.
					x = event.getRawX();
					y = event.getRawY();
					break;
				}
				return false;
			}
		});
	}

}
