/*
 * Shows a full-screen, dimmed popup wrapping an XChannelChooseView from R.layout.popup_select_tv,
 * with the AnimBottom animation style. The caller's OnChannelPaneClickListener goes straight to
 * that view, so pane clicks reach the caller with no handling in this class. Everything is built
 * in the constructor, and no reference to the activity is kept.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalrirex.ocp.app.R;
import com.jalrirex.view.XChannelChooseView;

public class PopupWindowSelectTv extends PopupWindow {


    private View mMenuView;
    private XChannelChooseView xChannelChooseView = null;
    public PopupWindowSelectTv(Activity context, XChannelChooseView.OnChannelPaneClickListener itemsOnClick){
        super(context);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_select_tv, null);
        // The cast requires the select_tv view in the layout to be an XChannelChooseView.
        xChannelChooseView = (XChannelChooseView)mMenuView.findViewById(R.id.select_tv);
        xChannelChooseView.setPaneClickListener(itemsOnClick);


        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

}
