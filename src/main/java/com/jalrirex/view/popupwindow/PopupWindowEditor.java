/*
 * Shows a full-screen dimmed dialog with a title, a text field and two buttons, and reports each
 * choice through PopupWindowListener. Every button first dismisses the window, then calls the
 * listener with the raw screen point of the last press, which the touch interceptor records on
 * each ACTION_DOWN. The confirm button also passes the trimmed text of the field. The soft
 * keyboard is toggled when the window is built.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;

public class PopupWindowEditor extends PopupWindow{
	
	private Activity context;
    private View mPaneView;
    private PopupWindowListener listener=null;
    private ImageView fork=null;
    private TextView title=null;
    private EditText content=null;
    private Button botton_ok=null;
    private Button botton_cancle=null;
    
    /**
     * Raw screen coordinates of the latest press inside the window; they stay 0,0 until the first
     * press.
     */
    private float x,y;
    
    /**
     * The right-button text goes on botton_ok and the left-button text goes on botton_cancle.
     */
    public PopupWindowEditor(Activity context,Spanned titleT,String rightButStr,String leftButStr,
    		PopupWindowListener listener) {
	     super(context);
	     this.context=context;
	     this.listener=listener;
	     init();
	     title.setText(titleT);
	     botton_ok.setText(rightButStr);
	     botton_cancle.setText(leftButStr);
	 }
    
    /**
     * Leaves the texts from the layout in place; call initData to set them.
     */
    public PopupWindowEditor(Activity context, PopupWindowListener listener) {
	     super(context);
	     this.context=context;
	     this.listener=listener;
	     init();
	 }

    /**
     * Here the first button string goes on botton_ok and the second on botton_cancle, which is the
     * opposite argument order from the four-argument constructor.
     */
    public void initData(Spanned titleT,String leftButStr,String rightButStr){
          title.setText(titleT);
          botton_ok.setText(leftButStr);
          botton_cancle.setText(rightButStr);
    }
    
	private void init(){
		 LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     mPaneView = inflater.inflate(R.layout.popup_editor, null);
	     fork = (ImageView) mPaneView.findViewById(R.id.fork);
	     title=(TextView) mPaneView.findViewById(R.id.title);
	     content=(EditText) mPaneView.findViewById(R.id.content);
	     botton_ok=(Button) mPaneView.findViewById(R.id.botton_ok);
	     botton_cancle=(Button) mPaneView.findViewById(R.id.botton_cancle);

	     fork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 dismiss();
				 // Reported after dismiss, so the listener runs with the window already closed.
				 listener.forkListener(x,y);
			}
	     });
	     
	     botton_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 dismiss();
					 // botton_cancle reports through rightButListener.
					 listener.rightButListener(x,y);
				}
		     });
		         
	     botton_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// Trimmed, so input made only of whitespace arrives as an empty string.
					listener.leftButListener(x,y, content.getText().toString().trim());
				}
		  });
	     
	     
	     //设置ContentView
	     this.setContentView(mPaneView);
	     
	     //设置宽
	     this.setWidth(LayoutParams.FILL_PARENT);
	     //设置高
	     this.setHeight(LayoutParams.FILL_PARENT);
	     
	     // Focusable so that the EditText can receive keyboard input.
	     this.setFocusable(true);
	     //实例弹出窗口背景为黑色半透明
	     ColorDrawable dw = new ColorDrawable(0xB0000000);
	     this.setBackgroundDrawable(dw);
	     
	     ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
	     
	     // Only records the point and returns false, so normal handling continues and the button
	     // clicks that read x and y still fire.
	     this.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						LogUtils.e(event.getRawX()+":"+event.getRawY()+"PopupWindowTvFm");
						x=event.getRawX();
						y=event.getRawY();
						break;
					}
					return false;
				}
			});
        
	 }
	
}
