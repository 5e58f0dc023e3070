/*
 * Shows a small wrap-content popup holding one reply image. Tapping it dismisses the popup and
 * calls the ReplyListener with an empty message. Both constructors store the activity and listener
 * and then run init(), which inflates R.layout.popup_reply and wires the click.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalrirex.ocp.app.R;

public class PopupWindowReply extends PopupWindow {

    private ImageView reply = null;
    private View mPaneView;
    private ReplyListener listener;
    private Activity context;
    public PopupWindowReply(Activity context, ReplyListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        init();
    }
    public PopupWindowReply(Activity context, String title, String content, String rightButStr, ReplyListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popup_reply, null);
        reply = (ImageView) mPaneView.findViewById(R.id.reply);

        // The listener must be non-null. It is called after dismiss and receives an empty string,
        // not null.
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onReplyListener("");
            }
        });
        // 设置弹出窗体的宽和高
        setContentView(mPaneView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup is focusable and has a transparent background drawable.
        setFocusable(true);
        // 监听触屏事件
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Returning false for every event leaves all touches to normal handling, including the
        // reply image's click.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                }
                return false;
            }
        });

    }
    /**
     * Called with the message text. The one call in this class passes "".
     */
    public interface ReplyListener {
        void onReplyListener(String message);
    }
}
