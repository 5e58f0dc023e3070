/*
 * Shows new-product recommendations as a paged pull-to-refresh list. A header pull resets to page
 * 1 and a footer pull moves one page on; both go through loadData. netCallBack then merges each
 * response into products and the adapter. The listeners set isRefresh and currPage, and the
 * callback reads them back when the response arrives, not when the request was sent. Tapping a row
 * opens RecommendDetailActivity.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.NewsProductAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.NewsProduct;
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
 * 新品推荐页面
 */
public class RecommendActivity extends BaseActivity{

	protected NewsProductAdapter mAdapter;
	protected PullToRefreshView refreshView;
	protected ListView mListView;
	/**
	 * 1-based page number: set to 1 by a header pull, incremented by a footer pull and decremented
	 * again when a footer request fails.
	 */
	private int currPage;
	private boolean isRefresh;
	/**
	 * The same list instance is given to the adapter, so it is cleared and appended in place
	 * rather than replaced.
	 */
	private List<NewsProduct> products = new ArrayList<NewsProduct>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recommend);
        pageName ="新品推荐";
        initView();
        initData();
    }
	@Override
	public void initView() {
		
		initHeader();
        header.headTitleTv.setText(pageName);
        
        refreshView = (PullToRefreshView) findViewById(R.id.scroll_v);
        mListView = (ListView) findViewById(R.id.channel_lv);
        
        mAdapter = new NewsProductAdapter(products);
        mListView.setAdapter(mAdapter);
        
        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				currPage = 1;
				isRefresh=true;
				loadData();
			}
		});
        
        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				currPage++;
				isRefresh = false;
				loadData();
			}
		});
        
        //item点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				// The key "id" matches what RecommendDetailActivity reads; no isSaleActivity flag
				// is added, so that page takes its non-sale branch.
				bundle.putString("id", products.get(position).getId());
				TranTool.toAct(mContext, RecommendDetailActivity.class,bundle);
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public void initData() {
		// No request is sent here directly. loadData is called only from the two refresh
		// listeners, so the first page depends on this call reaching the header listener.
		refreshView.headerRefreshing();
	}
	
	private void loadData() {
		
        RequestDataTask dataTask=new RequestDataTask(netCallBack);
        dataTask.execute(ServerPath.CHENGPIN_RECOMMEND_LIST, new ChaXuListReq("create_time", currPage, 15));
	}
	
	 NetCallBack netCallBack = new NetCallBack() {

        @Override
        public void onSuccess(Object... obj) {
        	ListResult<NewsProduct> listResult = (ListResult<NewsProduct>) obj[0];
        	List<NewsProduct> data = listResult.getData();
        	if (ObjTool.isNotNull(data)) {
				if (isRefresh) {
					refreshView.onHeaderRefreshComplete();
					refreshView.setEnablePullLoadMoreDataStatus(true);
					products.clear();
				}else {
					refreshView.onFooterRefreshComplete();
					// A page shorter than the requested 15 is taken as the last one: for example 9
					// items disables further pull-up, while 15 keeps it on. This number and the
					// one in loadData must change together.
					if (data.size() < 15) {
						refreshView.setEnablePullLoadMoreDataStatus(false);
					}else {
						refreshView.setEnablePullLoadMoreDataStatus(true);
					}
				}
				products.addAll(data);
				 mAdapter.notifyDataSetChanged();
			}else {
				// For null or empty data, the server message is shown and the spinner stops. On a
				// header pull the old items stay; on a footer pull, loading more is switched off.
				AppTool.tsMsg(mContext, listResult.getMessage());
				if (isRefresh) {
					refreshView.onHeaderRefreshComplete();
				}else {
					refreshView.onFooterRefreshComplete();
					refreshView.setEnablePullLoadMoreDataStatus(false);
				}
			}
        }

        @Override
        public void onError(Object... obj) {
        	if (isRefresh) {
        		refreshView.onHeaderRefreshComplete();
        	}else {
        		refreshView.onFooterRefreshComplete();
        		// Undoes the footer's increment so the next pull-up asks for the same page again;
        		// for example, a failed page 3 leaves currPage at 2.
        		currPage--;
        	}

        }
    };
}
