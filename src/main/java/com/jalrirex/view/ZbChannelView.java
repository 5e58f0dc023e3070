/*
 * Shows one live category as a header image and name above a list whose row taps open a player
 * screen. loadLiveData stores the category and its index. Only when both the category and its data
 * list are non-null does it set the header and install the click handler. Index 0 gets the tv
 * image and opens VideoZBActivity; other indexes get the fm image, and only index 1 opens
 * AudioLivingBroadcastActivity.
 */
package com.jalrirex.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.activity.AudioLivingBroadcastActivity;
import com.jalrirex.activity.VideoZBActivity;
import com.jalrirex.model.LiveItemStruct;
import com.jalrirex.model.LiveStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.util.ArrayList;

/**
 * 直播子视图
 */
public class ZbChannelView extends BaseFrameLayout {
	private LiveStruct liveStruct;
	private ImageView catImage;
	private TextView catName;
	private NoScrollListView conListView;
	private int currPos;
	private RelativeLayout sty3;
	
	public ZbChannelView(Context context) {
		super(context);
		init(context);
	}

	public ZbChannelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZbChannelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Shared by all constructors; mContext, pageName and loadingView are inherited fields.
	 */
	private void init(Context context){
		mContext = context;
		pageName = "直播";
		View view = LayoutInflater.from(context).inflate(R.layout.widget_zb_channel_view, this);
		
		conListView = (NoScrollListView) view.findViewById(R.id.channel_lv);
		loadingView = view.findViewById(R.id.loading_view);
		catImage = (ImageView) view.findViewById(R.id.catImage);
		catName = (TextView) view.findViewById(R.id.catName);
		sty3 = (RelativeLayout) view.findViewById(R.id.sty3);
	}
	
	/**
	 * A null category or data list leaves the view as inflated, with no header text and no click
	 * handler.
	 */
	public void loadLiveData(LiveStruct liveStruct, int currPos){
		this.liveStruct = liveStruct;
		this.currPos = currPos;
		if(ObjTool.isNotNull(liveStruct) && ObjTool.isNotNull(liveStruct.getData())){
			updateConListData();
		}
	}

	/**
	 * 分栏目填充数据
	 */
	private void updateConListData() {
		if(ObjTool.isNotNull(liveStruct.data)){
			// Both branches append the same suffix to the category name; only the image differs.
			if(currPos==0){
				catImage.setImageResource(R.drawable.tv);
				catName.setText(liveStruct.catname + "直播");
			}else{
				catImage.setImageResource(R.drawable.fm);
				catName.setText(liveStruct.catname + "直播");
			}
			
			new ArrayList<>();
			conListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					// The row index is used directly into liveStruct.data, so rows must follow the
					// list's order.
					LiveItemStruct liStruct = liveStruct.data.get(pos);
					// The target screen receives title, ids and both stream URLs as strings, plus
					// the whole item as a Serializable.
					Bundle bundle = new Bundle();
					bundle.putString("title", liStruct.getTitle());
					bundle.putString("playBillID", liStruct.getPlaybillid());
					bundle.putString("catID", liStruct.getCatid());
					bundle.putString("conID", liStruct.getId());
					bundle.putString("android_url_hf", liStruct.getAndroid_url_hf());
					bundle.putString("ios_url_hf", liStruct.getIos_url_hf());
					bundle.putSerializable("liStruct", liStruct);
					
					int curIndex = liStruct.getCurPlayIndex();
					
					if(currPos==0){
						TranTool.toAct(mContext, VideoZBActivity.class, bundle);
						if(ObjTool.isNotNull(liStruct.getBillcontent()) && curIndex != -99 && ObjTool.isNotNull(liStruct.getBillcontent().get(curIndex))){
							
						}
					}else if(currPos==1){
						TranTool.toAct(mContext, AudioLivingBroadcastActivity.class, bundle);
					}
				}
			});	
		}else{
			// Shown as a short message when the category has no data list.
			AppTool.tsMsg(mContext,"栏目下无数据");
		}
	}
}
