/*
 * A bottom popup menu built from popup_select_pic. The local-picture and camera buttons go to the
 * caller's itemsOnClick, which must dismiss the popup itself if needed; cancel only dismisses.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrirex.ocp.app.R;

/** 选择头像来源: local picture or camera, each handed to the given listener */
public class PopupWindowSelectPic extends PopupWindow {
	public PopupWindowSelectPic(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		// The layout is inflated without a parent, so its size comes from the width and height set
		// on the popup below.
		View menuView = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
		((Button) menuView.findViewById(R.id.local_img_btn)).setOnClickListener(itemsOnClick);
		((Button) menuView.findViewById(R.id.photo_btn)).setOnClickListener(itemsOnClick);
		((Button) menuView.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The popup is full width and as tall as its content. It is focusable so it takes input
		// while shown, and it uses the AnimBottom style with a coloured background drawable.
		setContentView(menuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
