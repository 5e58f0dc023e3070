/*
 * Shows a heading above a grid of channels. init inflates the layout into this frame and finds the
 * grid and the heading. initData then sets the heading text and binds the channel list to the grid
 * through a new OtherAdapter.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.adapter.OtherAdapter;
import com.jalrirex.model.ChannelEntity;
import com.jalrirex.ocp.app.R;

import java.util.List;

public class ChannelOtherView extends BaseFrameLayout {
	
	public OtherGridView otherGridView;
	private Context mContext = null;
	public OtherAdapter otherAdapter = null;
	public List<ChannelEntity> channelList;
	private TextView  more_category_text ;
	private void init(Context context) {
		mContext = context;
		View v = LayoutInflater.from(mContext).inflate(R.layout.view_other_channel, this);
		otherGridView = (OtherGridView) v.findViewById(R.id.otherGridView);
		more_category_text = (TextView) v.findViewById(R.id.more_category_text);
	}
	
	/**
	 * Each call builds a fresh adapter over the given list and replaces the grid's previous
	 * adapter; the list is also kept in the public channelList field.
	 */
	public void initData(List<ChannelEntity> channelList,String category_name){
		this.channelList=channelList;
		more_category_text.setText(category_name);
		otherAdapter = new OtherAdapter(mContext, channelList);
		otherGridView.setAdapter(otherAdapter);
	}

	public ChannelOtherView(Context context) {
		super(context);
		init(context);
	}

	public ChannelOtherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	
	public ChannelOtherView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
}
