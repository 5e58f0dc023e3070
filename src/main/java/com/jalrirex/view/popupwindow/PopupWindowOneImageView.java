/*
 * Shows a full-screen, dimmed popup with a title, Spanned content, a fork image and a second
 * image, imageView_ok, whose picture comes from a resource id. A touch interceptor stores each
 * ACTION_DOWN's raw screen position in x and y. Each click handler dismisses the popup, passes x
 * and y with the activity to AppUtil.setClickLocation, and then passes them to the
 * PopupWindowListener. Title, content and image can be supplied to the first constructor or later
 * through initData, in both cases after init() has found the views.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

public class PopupWindowOneImageView extends PopupWindow {

    private ImageView fork = null;
    private TextView title = null;
    private TextView content = null;
    private ImageView imageView_ok = null;
    private View mPaneView;
    /**
     * Raw position of the latest ACTION_DOWN, written by the touch interceptor. Both stay 0 until
     * a first touch arrives.
     */
    private float x , y;
    private PopupWindowListener listener = null;
    private Activity context;
    /**
     * Values are applied after init() so the view fields exist. Content's visibility is left as
     * the layout sets it.
     */
    public PopupWindowOneImageView(Activity context, Spanned title, Spanned content, int resource, PopupWindowListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        init();
        this.title.setText(title);
        this.content.setText(content);
        this.imageView_ok.setImageResource(resource);
    }
    public PopupWindowOneImageView(Activity context, PopupWindowListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        init();
    }
    /**
     * When ObjTool.isNotNull rejects content, the content view is set GONE; other content shows
     * it again.
     */
    public void initData(Spanned title, Spanned content, int resource){
        this.title.setText(title);
        if(ObjTool.isNotNull(content)) {
            this.content.setText(content);
            this.content.setVisibility(View.VISIBLE);
        }else{
            this.content.setVisibility(View.GONE);
        }
        // The image is set whatever happened to content, and resource must be a drawable id usable
        // by setImageResource.
        this.imageView_ok.setImageResource(resource);
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popup_one_imageview, null);
        fork = (ImageView) mPaneView.findViewById(R.id.fork);
        title  = (TextView)mPaneView.findViewById(R.id.title);
        content  = (TextView)mPaneView.findViewById(R.id.content);
        imageView_ok = (ImageView)mPaneView.findViewById(R.id.imageView_ok);

        fork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                // AppUtil.setClickLocation runs before the listener callback, in that order, with
                // the coordinates of the down that began this tap.
                AppUtil.setClickLocation(context,x,y);
                listener.forkListener(x,y);
            }
        });

        imageView_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                AppUtil.setClickLocation(context,x,y);
                // imageView_ok reports through leftButListener with a null third argument, the
                // same as the button in PopupWindowOneButton.
                listener.leftButListener(x, y,null);
            }
        });
        // 设置弹出窗体的宽和高
        setContentView(mPaneView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(false);
        // 监听触屏事件
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);
        // Returning false stores the position without consuming the touch, so both image click
        // handlers still fire.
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
