/*
 * Public holders for one header's TextViews and RelativeLayout container, all null until assigned;
 * unlike the other models it is not Serializable.
 */
package com.jalrirex.model;

import android.widget.RelativeLayout;
import android.widget.TextView;

/** 页面头部控件 */
public class HolderHeader {
	public TextView headLeftTv;
	public TextView headTitleTv;
	public TextView headRightTv;
	public TextView headRightTv2;
	public RelativeLayout hContainer;
}
