/*
 * Shows a full-screen dimmed activity notice with a title image, a notice line, optional content
 * and one button. After construction, one of the initData methods fills the views for its case: an
 * image loaded from a URL, the fixed R.drawable.none image, or a fixed image with visible content.
 * Tapping the image or the button dismisses the window and then reports the last press point,
 * recorded by the touch interceptor, through PopupWindowListener.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;

/**
 * 活动提示弹出框
 */
public class PopupWindowHuoDong extends PopupWindow{
	
	private Activity context;
	   private View mPaneView;
	   private PopupWindowListener listener=null;
	   private ImageView titleImage =null;
	   private TextView notice = null,content=null;
	   private Button botton_ok=null;
	    
	   /**
	    * Raw screen point of the latest ACTION_DOWN, passed to both click callbacks.
	    */
	   private float x,y;
	  
	    
	    public PopupWindowHuoDong(Activity context,PopupWindowListener listener) 
	    {
		     super(context);
		     this.context=context;
		     this.listener=listener;
		     init();
		 }
	 
	    /**
	     * Hides content and loads imageurl into titleImage through the application's image loader,
	     * using CustomApplication.shake_bg.
	     */
	    public void initDataShiWu(Spanned noticeT,String rightButStr,String imageurl)
		{
			 notice.setText(noticeT);
			 content.setVisibility(View.GONE);
			 CustomApplication.getInstance().getImageLoader().displayImage(imageurl,
					 titleImage, CustomApplication.shake_bg);
			 botton_ok.setText(rightButStr);
		}
	    
	    /**
	     * Takes a plain String notice, hides content and shows R.drawable.none as the image.
	     */
	    public void initDataNO(String noticeT,String rightButStr)
		{
			 notice.setText(noticeT);
			 content.setVisibility(View.GONE);
			 titleImage.setImageResource(R.drawable.none);
			 botton_ok.setText(rightButStr);
		}
	    
	    
	    /**
	     * 初始化成智任务
	     * @param contentT
	     * @param noticeT
	     * @param rightButStr
	     */
	    public void initDataChengZhi(Spanned contentT,String noticeT,String rightButStr){
	    	notice.setText(noticeT);
			titleImage.setImageResource(R.drawable.chengzi);
			content.setText(contentT);
			// Only this variant shows content, so the view is made visible again after another
			// variant has hidden it.
			content.setVisibility(View.VISIBLE);
			botton_ok.setText(rightButStr);
	    }
	    
		private void init(){
			
			 LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     mPaneView = inflater.inflate(R.layout.popup_huodong,null);
		     titleImage = (ImageView) mPaneView.findViewById(R.id.titleImage);
		     content=(TextView) mPaneView.findViewById(R.id.content);
		     notice=(TextView) mPaneView.findViewById(R.id.notice);
		     botton_ok=(Button) mPaneView.findViewById(R.id.botton_ok);
		     
		     titleImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 dismiss();
					 // Tapping the title image closes the window and reports through forkListener.
					 listener.forkListener(x,y);
				}
			     	});
		     
		     botton_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						dismiss();
						// The text argument is null because this popup has no text field.
						listener.leftButListener(x,y,null);
				}
			   });
		     
		     //设置ContentView
		     this.setContentView(mPaneView);
		     
		     //设置宽
		     this.setWidth(LayoutParams.FILL_PARENT);
		     //设置高
		     this.setHeight(LayoutParams.FILL_PARENT);
		     
		     // Not focusable, so the window does not take key focus.
		     this.setFocusable(false);
		     //实例弹出窗口背景为黑色半透明
		     ColorDrawable dw = new ColorDrawable(0xB0000000);
		     this.setBackgroundDrawable(dw);
		     
		     // Records each press for the two click handlers and returns false so the clicks still
		     // arrive.
		     this.setTouchInterceptor(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								LogUtils.e(event.getRawX()+":"+event.getRawY());
								x=event.getRawX();
								y=event.getRawY();
								break;
							}
							return false;
						}
					});
		         
		 }
}
