/*
 * Button callbacks that receive touch coordinates; the left one also receives an object.
 */
package com.jalrirex.view.popupwindow;

/** 弹出框按钮监听 */
public interface PopupWindowListener {
	void forkListener(float x, float y);

	void rightButListener(float x, float y);

	void leftButListener(float x, float y, Object obj);
}
