/*
 * Fetches the live-channel lists for a category and shows one ZbChannelView per returned entry.
 * loadLiveData requests the lists when none are cached, or when the cached entry at currPos is
 * stale by server-adjusted time, and shows the loading view meanwhile. The callback hides it,
 * stores the lists and rebuilds the container, or shows the first error argument as a message.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.LiveListStruct;
import com.jalrirex.model.LiveStruct;
import com.jalrirex.model.request.LiveListReq;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.List;

/**
 * 直播view
 */
public class ZhiBoView extends BaseFrameLayout {
	private LinearLayout zhibo;
	private TextView infoTv;
	private List<LiveStruct> liveList = null;
	private int currPos = 0;	//当前位置
	
	/**
	 * Seconds since the epoch plus the stored server time difference.
	 */
	private long time = 0;
	
	public ZhiBoView(Context context) {
		super(context);
		init(context);
	}

	public ZhiBoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZhiBoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context){
		mContext = context;
		pageName = "直播";
		View view = LayoutInflater.from(context).inflate(R.layout.view_zb_channel_view, this);
		
		zhibo = (LinearLayout) view.findViewById(R.id.zhibo);
		infoTv = (TextView) view.findViewById(R.id.info_tv);
		loadingView = view.findViewById(R.id.loading_view);
	}
	
	/**
	 * 直播数据加载
	 * @param catId
	 */
	public void loadLiveData(String catId){
		// With a cached entry, a request goes out only when the adjusted time passes the first
		// item's timeout; e.g. time 1000 against timeout 990 refreshes, against 1010 it does not.
		if(ObjTool.isNotNull(liveList) && ObjTool.isNotNull(liveList.get(currPos)) && ObjTool.isNotNull(liveList.get(currPos).data) && ObjTool.isNotNull(liveList.get(currPos).data.get(0))){
			time = System.currentTimeMillis()/1000 + SpServerTimeUtil.gTimeDiff();
			if (time > liveList.get(currPos).data.get(0).getTimeout()) {
				showLoading(loadingView);
				new RequestDataTask(catConListCallBack).execute(ServerPath.HEAD_LIVELIST,new LiveListReq(catId));
			}
		}else{
			showLoading(loadingView);
			new RequestDataTask(catConListCallBack).execute(ServerPath.HEAD_LIVELIST,new LiveListReq(catId));
		}
	}
	
	// ----------------- 分栏目数据加载-----------------
	NetCallBack catConListCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... args) {
			disLoading(loadingView);
			@SuppressWarnings("unchecked")
			SingleResult<LiveListStruct> liveStructs = (SingleResult<LiveListStruct>) args[0];
			// A null payload leaves the previous list and views in place, with the loading view
			// already hidden.
			if(ObjTool.isNotNull(liveStructs.getData())){
				liveList = liveStructs.getData().lists;
				showZhiBoView();
			}
		}

		@Override
		public void onError(Object... args) {
			disLoading(loadingView);
			AppTool.tsMsg(mContext, ""+args[0]);
		}
	};
	
	/**
	 * 展示直播view
	 */
	private void showZhiBoView(){
		if(ObjTool.isNotNull(liveList)){
			// Cleared so each load replaces the channel views; each child gets its index, which
			// picks its image and target screen.
			zhibo.removeAllViews();
			for (int i = 0; i < liveList.size(); i++) {
				ZbChannelView zbChannelView = new ZbChannelView(mContext);
				zbChannelView.loadLiveData(liveList.get(i), i);
				zhibo.addView(zbChannelView);
			}
		}
	}
}
