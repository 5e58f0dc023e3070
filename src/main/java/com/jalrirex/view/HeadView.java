/*
 * Finds the header's left text, title, right text and container inside an Activity by id and
 * exposes them through getters; the no-argument constructor leaves all four null.
 */
package com.jalrirex.view;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;

public class HeadView {
	private TextView headLeftTv;
	private TextView headTitleTv;
	private TextView headRightTv;

	private RelativeLayout headRl;

	public TextView getHeadLeftTv() {
		return headLeftTv;
	}
	public TextView getHeadTitleTv() {
		return headTitleTv;
	}
	
	public TextView getHeadRightTv() {
		return headRightTv;
	}
	
	public RelativeLayout getHeadRl() {
		return headRl;
	}

	public HeadView() {
	}

	/**
	 * Looks in the activity's current content, so setContentView must have run already, or each
	 * lookup returns null.
	 */
	public HeadView(Activity view) {
		headLeftTv = (TextView) view.findViewById(R.id.headLeft);
		headTitleTv = (TextView) view.findViewById(R.id.headTitle);
		headRightTv = (TextView) view.findViewById(R.id.headRight);
		headRl = (RelativeLayout) view.findViewById(R.id.headRl);
	}
}
