/*
 * A Gallery whose fling ignores speed and steps by one item by sending a D-pad key. A finger
 * moving right (end x past start x) sends LEFT, toward the previous item; any other fling sends
 * RIGHT. Returning true marks the fling as handled.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/** 顶部图片Gallery: a fling moves one picture, without the switch animation */
public class TopGallery extends Gallery {
	public TopGallery(Context context) {
		super(context);
	}

	public TopGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		onKeyDown(e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
