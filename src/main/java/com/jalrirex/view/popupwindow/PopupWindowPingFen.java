/*
 * Shows a full-screen rating popup in which a PingFenView reports the chosen star count, which is
 * shown in mTVCount and kept in starCount. The submit text hands starCount to the SubmitGrade
 * callback and then dismisses. The close image, and any down outside the content_ll bounds, only
 * dismiss. setRating forwards a preset score to the PingFenView, while starCount changes only
 * through that view's select callback.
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
import android.widget.TextView;

import com.jalrirex.ocp.app.R;
import com.jalrirex.view.PingFenView;
import com.ocean.util.LogUtils;

public class PopupWindowPingFen extends PopupWindow implements View.OnClickListener{

    private TextView submit;
    private ImageView close;
    private View mLayoutContent;
    private View mPaneView;
    private int starCount=0;//默认为0颗星
    private PingFenView pingFenView;
    private Activity context;
    private TextView mTVCount;
    private SubmitGrade submitGrade ;
    public PopupWindowPingFen(Activity context, SubmitGrade submitGrade){
        super(context);
        this.context = context;
        this.submitGrade = submitGrade;
        init();
    }
    private void init() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.pingfen_layout, null);
        pingFenView = (PingFenView)mPaneView.findViewById(R.id.pingFenView);
        mTVCount = (TextView)mPaneView.findViewById(R.id.starCount);
        submit = (TextView)mPaneView.findViewById(R.id.submit);
        close = (ImageView)mPaneView.findViewById(R.id.close);
        mLayoutContent = mPaneView.findViewById(R.id.content_ll);
        submit.setOnClickListener(this);
        close.setOnClickListener(this);
        // Each selection updates the label and starCount together, so submit sends the last star
        // value chosen. For example, choosing 3 shows "3颗星" and submit later sends 3; with no
        // choice, submit sends 0.
        pingFenView.setCallBack(new PingFenView.ChooseItem(){
            @Override
            public void select(int star) {
                starCount=star;
                mTVCount.setText(star+"颗星");
            }
        });
        // 设置弹出窗体的宽和高
        setContentView(mPaneView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The window is MATCH_PARENT and outside touches are off, so taps beside the content fall
        // inside the popup and reach the interceptor below.
        setFocusable(true);
        setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x70000000);
        this.setBackgroundDrawable(dw);
        // 点击内容区域以外时关闭
        this.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.e(event.getRawX()+":"+event.getRawY());
                        // The popup's own coordinates are compared with the content view's edges. A
                        // down above, below, left or right of them dismisses, and returning false
                        // still lets the touch through.
                        if (event.getY()<mLayoutContent.getTop()||event.getY()>mLayoutContent.getBottom()){
                            dismiss();
                        } else if (event.getX() <mLayoutContent.getLeft() || event.getX() > mLayoutContent.getRight())
                        {
                            dismiss();
                        }
                        break;

                    }
                    return false;
                }
            });

    }

    /**
     * Submit and close share this handler. Any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                submit();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * When submitGrade is null, the popup just dismisses without reporting.
     */
    private void submit(){
        if (submitGrade!=null){
            submitGrade.submitGrade(starCount);
        }
        dismiss();
    }

    /**
     * Only the PingFenView receives the score. starCount is changed by the select callback set in
     * init(), not by this method directly.
     */
    public void setRating(float ratingscore){
        pingFenView.setRating(ratingscore);
    }

    public interface SubmitGrade {
        void submitGrade(int starCount);
    }
}
