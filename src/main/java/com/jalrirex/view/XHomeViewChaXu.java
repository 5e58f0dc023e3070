/*
 * Shows a tea-talk page with a top gallery and a bottom list loaded 15 items per page. A header
 * pull clears both and fires two requests, one for the gallery and one for the list. The shared
 * counter count lets the second callback to finish end the refresh animation. A footer pull loads
 * only the next list page, so it starts count at 1. List pages are appended through the adapter,
 * and a short page turns load-more off.
 */
package com.jalrirex.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.activity.ZaZhiDetailActivity;
import com.jalrirex.adapter.ZaZhiItemAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ZaZhiItemNewStruct;
import com.jalrirex.model.ZaZhiItemStruct;
import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.model.request.ChaXuListReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.ocean.net.NetCallBack;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class XHomeViewChaXu extends BaseFrameLayout implements View.OnClickListener{
	
	private PullToRefreshView mPullRefreshScrollView = null;
	
	private AutoNoSwitchGalleryChengPin gallery;
	
	private NoScrollListView btmConListView;// 底部通栏列表新闻控件
	private ZaZhiItemAdapter btmListAdapter;// 底部通栏列表新闻适配器
	private List<ZaZhiStruct> allGalleryList = new ArrayList<ZaZhiStruct>();
	private List<ZaZhiItemStruct> allBtmConList = new ArrayList<ZaZhiItemStruct>();
	
	/**
	 * Set by the first successful list response; once true, loadData no longer starts an automatic
	 * refresh.
	 */
	public boolean isPullFresh = false;
	private int currPage = 1;
	/**
	 * Number of requests finished in the current refresh cycle; header and footer refresh end when
	 * it reaches 2.
	 */
	private int count = 0;
	
	public XHomeViewChaXu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public XHomeViewChaXu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XHomeViewChaXu(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * 初始化控件
	 * @param context
	 */
	private void init(Context context){
		this.mContext = context;
		this.pageName = "茶叙动态";
		//获取布局组件
		View view= LayoutInflater.from(context).inflate(R.layout.view_homeview_chaxu, this);
		mPullRefreshScrollView = (PullToRefreshView) findViewById(R.id.scroll_v);
		
		mPullRefreshScrollView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener(){

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// A header pull reloads everything from page 1.
				loadAddData();
			}
			
		});
		mPullRefreshScrollView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				currPage++;
				// Only the list request runs here, so starting at 1 lets its single callback raise
				// count to 2, e.g. 1 becomes 2 and the footer animation ends.
				count = 1;
				allBtmConList.clear();
				loadBtmConData(btmListCallBack);
			}
		});
		btmConListView=(NoScrollListView)view.findViewById(R.id.channel_lv);
		btmConListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Bundle bundle = new Bundle();
				// Opens the detail screen, passing the tapped item's id under the key "id".
				bundle.putString("id", btmListAdapter.getItem(position).getId());
				TranTool.toAct(mContext, ZaZhiDetailActivity.class, bundle);
			}
		});
		
		gallery=(AutoNoSwitchGalleryChengPin)view.findViewById(R.id.auto_gallery);
		
		
		// 设置适配器
		btmListAdapter = new ZaZhiItemAdapter(allBtmConList, mContext);
		btmConListView.setAdapter(btmListAdapter);
		
	}
	
	public void loadData(String pageName){
		this.pageName = pageName;
		// Starts a header refresh, which calls loadAddData, only until the first list load
		// succeeds.
		if (!isPullFresh) {
			mPullRefreshScrollView.headerRefreshing();
		}
	}
	
	/**
	 * 刷新数据后添加数据到轮播图和列表
	 */
	private void loadAddData() {
		currPage = 1;
		// Both requests must finish, so the cycle counts from 0 to 2.
		count = 0;
		// The gallery stays hidden until its data arrives.
		gallery.setVisibility(View.GONE);
		btmListAdapter.clearData();
		allGalleryList.clear();
		allBtmConList.clear();
		loadBtmConData(btmListCallBack);
		loadTopGalleryData();
		
	}
	
	private void loadTopGalleryData() {
		RequestDataTask dataTask = new RequestDataTask(topGalleryCallBack);
		dataTask.execute(ServerPath.CHENGPIN_CHAXU_SLIDE);
	}
	
	/**
	 * 刷新轮播图
	 * @param galleryList
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void fillGalleryData(List<ZaZhiStruct> galleryList) {
		if(ObjTool.isNotNull(galleryList)){
			gallery.setVisibility(View.VISIBLE);
			gallery.setData((List) galleryList, pageName, "大图推荐");
		}
	}
	
	/**
	 * 加载茶叙动态列表
	 */
	private void loadBtmConData(NetCallBack netCallBack) {
		RequestDataTask dataTask = new RequestDataTask(netCallBack);
		// Asks for page currPage with 15 items, ordered by "create_time".
		dataTask.execute(ServerPath.CHENGPIN_CHAXU_LIST,new ChaXuListReq("create_time",currPage,15));
	}
	
	/**
	 * 刷新列表数据
	 * @param btmList
	 */
	public void fillBtmConListData(List<ZaZhiItemStruct> btmList) {
		if (ObjTool.isNotNull(btmList)) {
			btmListAdapter.addDatas(btmList);
			/**
			 * 设置刷新列表模式
			 */
			if(btmList.size()<15){
				mPullRefreshScrollView.setEnablePullLoadMoreDataStatus(false);
			}else{
				mPullRefreshScrollView.setEnablePullLoadMoreDataStatus(true);
			}			
		} else {
			// An empty or missing page also turns load-more off.
			mPullRefreshScrollView.setEnablePullLoadMoreDataStatus(false);
		}
	}
	
	NetCallBack topGalleryCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			// Success and error both count toward 2, so a failed request does not leave the
			// refresh spinning.
			count++;
			if (count >= 2) {
				mPullRefreshScrollView.onHeaderRefreshComplete();
				mPullRefreshScrollView.onFooterRefreshComplete();
			}
			SingleResult<ZaZhiItemNewStruct> singleResult = (SingleResult<ZaZhiItemNewStruct>) obj[0];
			if(singleResult!=null&&singleResult.getData()!=null&&ObjTool.isNotNull(singleResult.getData().getList())){
				allGalleryList = singleResult.getData().getList();
				fillGalleryData(allGalleryList);
			}
		}

		@Override
		public void onError(Object... obj) {
			count++;
			if (count >= 2) {
				mPullRefreshScrollView.onHeaderRefreshComplete();
				mPullRefreshScrollView.onFooterRefreshComplete();
			}
		}
	};
	NetCallBack btmListCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			// Only a list success marks the view as loaded.
			isPullFresh = true;
			count++;
			if (count >= 2) {
				mPullRefreshScrollView.onHeaderRefreshComplete();
				mPullRefreshScrollView.onFooterRefreshComplete();
			}
			ListResult<ZaZhiItemStruct> listResult = (ListResult<ZaZhiItemStruct>) obj[0];
			if (listResult!=null&&ObjTool.isNotNull(listResult.getData())) {
				// When the response lacks data, the previous list reference is passed on
				// unchanged.
				allBtmConList = listResult.getData();
			} 
			fillBtmConListData(allBtmConList);
		}

		@Override
		public void onError(Object... obj) {
			count++;
			if (count >= 2) {
				mPullRefreshScrollView.onHeaderRefreshComplete();
				mPullRefreshScrollView.onFooterRefreshComplete();
			}
		}
	};
	@Override
	public void onClick(View v) {
		
	}
}
