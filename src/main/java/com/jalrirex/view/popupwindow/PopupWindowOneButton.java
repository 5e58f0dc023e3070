/*
 * Shows a full-screen, dimmed popup with a title, content text, one button and a fork image, and
 * routes both taps to a shared PopupWindowListener. A touch interceptor records the raw screen
 * position of the latest ACTION_DOWN in x and y. Each click handler dismisses the popup and passes
 * those coordinates on, so the listener learns where the tap began. Text can come from the
 * five-argument constructor or later from either initData overload. Both paths need init() to have
 * looked up the views first.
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

public class PopupWindowOneButton extends PopupWindow {

    private ImageView fork = null;
    private TextView title = null;
    private TextView content = null;
    private Button botton_ok = null;
    private View mPaneView;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN seen by the touch interceptor. Both stay 0
     * until a first touch arrives.
     */
    private float x , y;
    private PopupWindowListener listener = null;
    private Activity context;
    public PopupWindowOneButton(Activity context,PopupWindowListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        init();
    }
    /**
     * Text is set only after init(), because title, content and botton_ok are null until init()
     * looks them up. Unlike initData, this path never changes content's visibility.
     */
    public PopupWindowOneButton(Activity context,String title,String content,String rightButStr,PopupWindowListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        init();
        this.title.setText(title);
        this.content.setText(content);
        this.botton_ok.setText(rightButStr);
    }
    /**
     * When ObjTool.isNotNull rejects content, the content view is set GONE. Other content makes it
     * visible again, so a later call with content shows it.
     */
    public void initData(String title,String content,String rightButStr){
        this.title.setText(title);
        if(ObjTool.isNotNull(content)) {
            this.content.setText(content);
            this.content.setVisibility(View.VISIBLE);
        }else{
            this.content.setVisibility(View.GONE);
        }
        this.botton_ok.setText(rightButStr);
    }

    /**
     * Same as the String overload but takes a Spanned title, so styled text reaches the TextView
     * as given.
     */
    public void initData(Spanned title,String content,String rightButStr){
        this.title.setText(title);
        if(ObjTool.isNotNull(content)) {
            this.content.setText(content);
            this.content.setVisibility(View.VISIBLE);
        }else{
            this.content.setVisibility(View.GONE);
        }
        this.botton_ok.setText(rightButStr);
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popup_one_button, null);
        fork = (ImageView) mPaneView.findViewById(R.id.fork);
        title  = (TextView)mPaneView.findViewById(R.id.title);
        content  = (TextView)mPaneView.findViewById(R.id.content);
        botton_ok  = (Button)mPaneView.findViewById(R.id.botton_ok);

        // The fork image reports through forkListener with x and y from the last recorded down.
        // The listener must be non-null.
        fork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.forkListener(x,y);
            }
        });

        // botton_ok reports through leftButListener with a null third argument.
        botton_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener runs with the popup already closed.
                dismiss();
                listener.leftButListener(x, y,null);
            }
        });
        // 设置弹出窗体的宽和高
        setContentView(mPaneView);
        // MATCH_PARENT in both directions makes the popup cover the whole window. The partly
        // transparent black background set below dims what lies behind it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The popup does not take focus.
        setFocusable(false);
        // 监听触屏事件
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);
        // Returning false records the position without consuming the touch, so the fork and button
        // still get their clicks. The down that starts a tap is recorded before that tap's click
        // handler runs.
        this.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.e(event.getRawX()+":"+event.getRawY());
                        x = event.getRawX();
                        y = event.getRawY();
                        break;

                    }
                    return false;
                }
            });

    }
}
