/*
 * Shows a full-screen dimmed message with an image, a title, optional content and one button. The
 * texts come from the four-argument constructor or from one of the initData overloads, and the
 * Spanned overload also sets the image resource. The button dismisses the window, then calls
 * leftButListener with the last press point recorded by the touch interceptor and a null text.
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

import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

/**
 * 一张图片和一个按钮
 */
public class PopupWindowImageOneButton extends PopupWindow{
	
	private Activity context;
	   private View mPaneView;
	   private PopupWindowListener listener=null;
	   private ImageView image;
	   private TextView title=null,content=null;
	   private Button botton_ok=null;
	    
	   /**
	    * Raw screen point of the latest ACTION_DOWN, sent with the button callback.
	    */
	   private float x,y;
	   
	    public PopupWindowImageOneButton(Activity context,PopupWindowListener listener) {
		     super(context);
		     this.context=context;
		     this.listener=listener;
		     init();
		}
	    
	    /**
	     * Sets content directly, without the visibility check that initData makes.
	     */
	    public PopupWindowImageOneButton(Activity context,String titleT,String contentT,String rightButStr,PopupWindowListener listener) {
		     super(context);
		     this.context=context;
		     this.listener=listener;
		     init();
		     title.setText(titleT);
		     content.setText(contentT);
		     botton_ok.setText(rightButStr);
		     
		}

	    public void initData(String titleT,String contentT,String rightButStr)
		{
			 title.setText(titleT);
			 
			 // Content rejected by ObjTool.isNotNull hides the view; other content shows it again,
			 // so a reused popup shows its new text.
			 if(ObjTool.isNotNull(contentT)){
				 content.setText(contentT);
				 content.setVisibility(View.VISIBLE);
			 }else{
				 content.setVisibility(View.GONE);
			 }
			 botton_ok.setText(rightButStr);
		}
	    
	    /**
	     * Follows the same content rules as the String overload; the title may carry spans, and id
	     * is the drawable shown in image.
	     */
	    public void initData(Spanned titleT,String contentT,String rightButStr,int id){
	    	 title.setText(titleT);
			 
			 if(ObjTool.isNotNull(contentT)){
				 content.setText(contentT);
				 content.setVisibility(View.VISIBLE);
			 }else{
				 content.setVisibility(View.GONE);
			 }
			 botton_ok.setText(rightButStr);
			 image.setImageResource(id);
	    }
	    
		private void init(){
			 LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     mPaneView = inflater.inflate(R.layout.popup_image_one_button,null);
		     title=(TextView) mPaneView.findViewById(R.id.title);
		     content=(TextView) mPaneView.findViewById(R.id.content);
		     botton_ok=(Button) mPaneView.findViewById(R.id.botton_ok);
		     image=(ImageView) mPaneView.findViewById(R.id.image);
		     
		     botton_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						dismiss();
						// Dismisses before reporting; the text argument is null because there is
						// no input.
						listener.leftButListener(x,y,null);
				}
			   });
		     
		     //设置ContentView
		     this.setContentView(mPaneView);
		     
		     //设置宽
		     this.setWidth(LayoutParams.FILL_PARENT);
		     //设置高
		     this.setHeight(LayoutParams.FILL_PARENT);
		     
		     // Not focusable, so the window takes no key focus.
		     this.setFocusable(false);
		     //实例弹出窗口背景为黑色半透明
		     ColorDrawable dw = new ColorDrawable(0xB0000000);
		     this.setBackgroundDrawable(dw);
		     
		     // Saves the press point and returns false so the press still reaches the button.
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
