/*
 * Shows sale activities as a paged pull-to-refresh list, working like the recommendation list. A
 * header pull reloads page 1 and a footer pull fetches the next; loadData posts a 15-item
 * create_time request, and netCallBack merges the results into sales and the adapter. Tapping a
 * row opens RecommendDetailActivity in sale mode.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.SaleAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.SaleEntity;
import com.jalrirex.model.request.ChaXuListReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.ocp.app.R;
import com.ocean.view.PullToRefreshView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动促销页面
 * 
 */
public class SaleActivity extends BaseActivity {

	protected SaleAdapter mAdapter;
	protected PullToRefreshView refreshView;
	/**
	 * 1-based page: set to 1 on a header pull, incremented on a footer pull, and decremented when
	 * a footer request fails.
	 */
	private int currPage;
	private boolean isRefresh;
	private List<SaleEntity> sales = new ArrayList<SaleEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sale);
		pageName = "打折活动";
		initView();
		initData();
	}

	@Override
	public void initView() {
		initHeader();
		header.headTitleTv.setText(pageName);

		refreshView = (PullToRefreshView) findViewById(R.id.scroll_v);
		ListView mListView = (ListView) findViewById(R.id.channel_lv);

		mAdapter = new SaleAdapter(sales);
		mListView.setAdapter(mAdapter);

		refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				isRefresh = true;
				currPage = 1;
				loadData();
			}
		});

		refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				isRefresh = false;
				currPage++;
				loadData();
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isSaleActivity", true);
				bundle.putString("id", sales.get(position).getId());
				// isSaleActivity=true makes the detail page use the sale path and show price and
				// time; the id goes under the same "id" key.
				TranTool.toAct(mContext, RecommendDetailActivity.class, bundle);
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initData() {
		// The first load runs through the header listener, not through a direct loadData call.
		refreshView.headerRefreshing();
	}

	private void loadData() {
		RequestDataTask dataTask = new RequestDataTask(netCallBack);
		dataTask.execute(ServerPath.CHENGPIN_SALE_LIST, new ChaXuListReq("create_time", currPage, 15));
	}
	
	NetCallBack netCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			ListResult<SaleEntity> listResult = (ListResult<SaleEntity>) obj[0];
			List<SaleEntity> data = listResult.getData();
			if (ObjTool.isNotNull(data)) {
				if (isRefresh) {
					refreshView.onHeaderRefreshComplete();
					refreshView.setEnablePullLoadMoreDataStatus(true);
					// Cleared only after a non-empty header load succeeds, so a failed or empty
					// refresh keeps the old rows.
					sales.clear();
				} else {
					refreshView.onFooterRefreshComplete();
					// Fewer than 15 items, for example 7, marks the last page and stops pull-up;
					// this 15 must match the request size.
					if (data.size() < 15) {
						refreshView.setEnablePullLoadMoreDataStatus(false);
					} else {
						refreshView.setEnablePullLoadMoreDataStatus(true);
					}
				}
				sales.addAll(data);
				mAdapter.notifyDataSetChanged();
			} else {
				AppTool.tsMsg(mContext, listResult.getMessage());
				if (isRefresh) {
					refreshView.onHeaderRefreshComplete();
				} else {
					refreshView.onFooterRefreshComplete();
					// An empty footer page shows the server message and turns load-more off;
					// currPage is not rolled back in this case.
					refreshView.setEnablePullLoadMoreDataStatus(false);
				}
			}
		}

		@Override
		public void onError(Object... obj) {
			if (isRefresh) {
				refreshView.onHeaderRefreshComplete();
			} else {
				refreshView.onFooterRefreshComplete();
				// Rolls back the footer's increment so the next pull-up retries the same page.
				currPage--;
			}
		}
	};
}
