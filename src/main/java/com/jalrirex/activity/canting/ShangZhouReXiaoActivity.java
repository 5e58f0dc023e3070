/*
 * Shows a list in pages of 15 inside a PullToRefreshView, and tapping a row opens
 * CaiPinDetailActivity with that row's id. Pulling down resets page to 1 and clears the adapter,
 * pulling up increments page, and both call loadData. getList stores the reply, and fillData
 * appends it to the adapter and turns load-more on only after a full page.
 */
package com.jalrirex.activity.canting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.adapter.CaiPinHotListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CaiPinStruct;
import com.jalrirex.model.request.GetWeekStarReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.NoScrollListView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ShangZhouReXiaoActivity  extends BaseActivity {

	private PullToRefreshView pullToRefreshView = null;
	
	private NoScrollListView listview;
	private CaiPinHotListAdapter adapter;
	
	/**
	 * Holds only the latest page: loadData clears it and getList replaces it with the server list.
	 */
	private List<CaiPinStruct> lists = new ArrayList<CaiPinStruct>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.canting_caipin_hot);
		this.init();
	}
	
	private void init(){
		mContext = this;
		pageName = "上周热销";
		this.initHeader();
		this.initView();
		this.initData();
	}
	
	@Override
	public void initView() {
		pullToRefreshView = (PullToRefreshView)this.findViewById(R.id.scroll_v);
		pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// Starting again at page 1 with an empty adapter keeps earlier rows from
						// being repeated.
						page = 1;
						adapter.clearData();
						loadData();
					}
				});
		pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Incremented before the request; onError steps it back if the load fails.
						page++;
						loadData();
					}
				});
		listview = (NoScrollListView) this.findViewById(R.id.channel_list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Bundle bundle = new Bundle();
				bundle.putString("id",adapter.getItem(position).getId());
				TranTool.toAct(mContext, CaiPinDetailActivity.class, bundle);		
			}

		});
		adapter = new CaiPinHotListAdapter(lists, mContext, true);
		listview.setAdapter(adapter);
	}
	
	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		// The dialog is shown only for this first load, though getList dismisses it on every
		// reply.
		this.showProgressDialog();
		this.loadData();
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private int page = 1;
	private void loadData() {
		// Cleared before the request so that a reply without data leaves it empty for fillData.
		this.lists.clear();
		// GetWeekStarReq gets null as its first argument, followed by the area, the page and a
		// page size of 15.
		new RequestDataTask(getList)
				.execute(ServerPath.CHENGPIN_SHANGZHOU_REXIAO_LIST,
						new GetWeekStarReq(null, CanTingActivity.getArea(), page, 15));
	}
	private void fillData() {
		if (ObjTool.isNotNull(this.lists)) {
			this.adapter.addDatas(this.lists);
			
			// Fewer than the 15 requested marks the last page and turns load-more off; exactly 15
			// keeps it on.
			if(this.lists.size() < 15){
				pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
			}
			else{
				pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
			}
		} 
		else {
			pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		}
	}
	
	NetCallBack getList = new NetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... args) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			
			ListResult<CaiPinStruct> result = (ListResult<CaiPinStruct>) args[0];
			
			// A present result with no data shows the server's message, and a null result shows
			// nothing; either way fillData runs and turns load-more off because lists is still
			// empty.
			if (result != null && ObjTool.isNotNull(result.getData())) {
				lists = (List<CaiPinStruct>) result.getData();
			}
			else if(result != null){
				AppTool.tsMsg(mContext, result.getMessage());
			}
			fillData();
		}

		@Override
		public void onError(Object... args) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			// A failed footer load asks for the same page again next time.
			if (page > 1) page--;
			
			// The error path expects args[0] to be an ObjResult carrying a message.
			ObjResult result = (ObjResult) args[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};
}
