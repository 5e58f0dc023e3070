/*
 * Shows the user's meal orders in pages of 15, with pull-down refresh and pull-up load-more. page
 * holds the page to request: a header pull resets it to 1 and clears the adapter, and a footer
 * pull increments it. getList puts each response's rows in lists, and fillData hands them to the
 * adapter. A response with fewer than 15 rows turns load-more off, and tapping a row opens the
 * order detail screen.
 */
package com.jalrirex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.canting.DingDanDetailActivity;
import com.jalrirex.adapter.WDDingCanAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.DingCanDetailStruct;
import com.jalrirex.model.request.GetUserDingCanReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.NoScrollListView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class UserDingCanActivity extends BaseActivity{
	private WDDingCanAdapter adapter;		//适配器
	private NoScrollListView listview;
	private PullToRefreshView pullToRefreshView = null;
	/**
	 * Holds only the rows of the latest response until fillData passes them to adapter.addDatas.
	 */
	private List<DingCanDetailStruct> lists = new ArrayList<DingCanDetailStruct>();
	private int page=1;		//第一页开始
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_dingcan);
		init();
	}

	private void init() {
		mContext = this;
		pageName = "我的订餐";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.scroll_v);
		pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {			//下拉刷新
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				page=1;
				// Clearing before the request stops page 1 from being added after the old rows.
				adapter.clearData();
				loadData();
			}
		});

		pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {			//加载更多
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				page++;
				loadData();
			}
		});
		listview = (NoScrollListView) findViewById(R.id.channel_list);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Bundle bundle=new Bundle();
				// Key "id" carries the tapped order's id to DingDanDetailActivity.
				bundle.putString("id",adapter.getItem(position).getId());
				TranTool.toAct(mContext, DingDanDetailActivity.class,bundle);
			}
		});
		adapter = new WDDingCanAdapter(lists, mContext);
		listview.setAdapter(adapter);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);		
		showProgressDialog();
		loadData();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	private void fillData(){
		if(ObjTool.isNotNull(lists)){
			adapter.addDatas(lists);
			// For example, a page of 7 rows turns load-more off and exactly 15 keeps it on. An
			// empty response skips this branch and leaves the setting as it was.
			if(lists.size()<15)
			{
				pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
			}else{
				pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
			}
		}
	}

	private void loadData() {
		// Emptied so that a response without rows leaves fillData nothing to add.
		lists.clear();
		// 请求获取订餐列表
		RequestDataTask task = new RequestDataTask(getList);
		task.execute(ServerPath.CHENGPIN_MY_DINGCAN, new GetUserDingCanReq(UserUtil.getOpAuth(),page,15));
	}
	
	@SuppressWarnings("unchecked")
	NetCallBack getList=new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			// Both refresh indicators are stopped, since either pull may have started this
			// request.
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			ListResult<DingCanDetailStruct> result=(ListResult<DingCanDetailStruct>)obj[0];
			if(result!=null&&ObjTool.isNotNull(result.getData())){
				// When the result exists but has no rows, its message is shown instead.
				lists=result.getData();
			}else if(result!=null)
			{
				AppTool.tsMsg(mContext, result.getMessage());
			}
			fillData();
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			// A failed footer load asks for the same page again next time.
			if (page > 1) page--;
			ObjResult result=(ObjResult)obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};
}
