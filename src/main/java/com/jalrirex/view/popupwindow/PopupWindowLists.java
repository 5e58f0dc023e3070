/*
 * Shows a small wrap-content popup built from R.layout.popup_list that holds two text items.
 * Tapping either item dismisses the popup and then reports a fixed index to the PopupListLintener
 * given at construction. The constructor stores the activity and listener before init() runs,
 * because init() uses the activity to inflate the layout and the click handlers read the listener
 * later.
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

public class PopupWindowLists extends PopupWindow {
    private TextView sjjr = null;
    private TextView yxgz = null;
    private View mPaneView;
    private PopupListLintener popListListener = null;
    private Activity context;
    public PopupWindowLists(Activity context,PopupListLintener listener){
        super(context);
        this.context = context;
        this.popListListener = listener;
        init();
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popup_list, null);

        sjjr = (TextView) mPaneView.findViewById(R.id.sjjr);
        yxgz  = (TextView)mPaneView.findViewById(R.id.yxgz);
        // yxgz reports index 1 and sjjr below reports 0, so the listener's meaning of each index
        // rests on this pairing. popListListener must be non-null by the time either item is
        // tapped.
        yxgz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The popup is dismissed first, so the listener runs with the window already
                // closed.
                PopupWindowLists.this.dismiss();
                popListListener.selectItem(1);

            }
        });
        sjjr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PopupWindowLists.this.dismiss();
                popListListener.selectItem(0);
            }
        });
        // 设置弹出窗体的宽和高
        setContentView(mPaneView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup is focusable and has a background drawable set below, so it takes focus while
        // shown.
        setFocusable(true);
        // 监听触屏事件
        ColorDrawable dw = new ColorDrawable(0x00000000);

        this.setBackgroundDrawable(dw);
        // The interceptor only passes each ACTION_DOWN's raw screen coordinates to LogUtils.e.
        // Returning false leaves every touch to normal handling, so the item clicks still fire.
        this.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.e(event.getRawX()+":"+event.getRawY());
                        break;

                    }
                    return false;
                }
            });

    }
    /**
     * Receives 1 for yxgz and 0 for sjjr, after the popup has been dismissed.
     */
    public interface PopupListLintener {
            void selectItem(int position);
        }
}
