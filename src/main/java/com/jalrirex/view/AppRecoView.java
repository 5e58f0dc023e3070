/*
 * An ImageView whose click on the whole view calls a supplied callback, and which can let go of
 * its picture on request.
 */
package com.jalrirex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** 开屏推荐图: the image shown over the welcome logo; the last image's click goes to the CallBack */
public class AppRecoView extends ImageView {
	public interface CallBack {
		void clickLastImg();
	}

	public AppRecoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any click listener set earlier. callBack must not be null, because the click calls
	 * it without a check.
	 */
	public void setCallBack(final CallBack callBack) {
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.clickLastImg();
			}
		});
	}

	/** 释放图片 */
	public void recycleImage() {
		// The drawable is read before it is cleared so that its callback can still be detached.
		// After that it no longer refers back to this view.
		Drawable d = getDrawable();
		setImageDrawable(null);
		if (d != null)
			d.setCallback(null);
	}
}
