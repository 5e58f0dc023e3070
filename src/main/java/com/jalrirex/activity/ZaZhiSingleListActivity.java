/*
 * Lists the articles of one channel page by page and opens ZaZhiDetailActivity for a tapped
 * article. The channel id and header title come from the "id" and "title" intent extras. Pull-down
 * resets page to 1 and clears the adapter, and pull-up increments page. loadData then requests 15
 * rows sorted by "create_time". Its callback either appends the page via fillData or steps page
 * back on error.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.ZaZhiItemAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ZaZhiItemStruct;
import com.jalrirex.model.request.WenZhangListReq;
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

/**
 * @Description 杂志 查详情列表 预览
 */
public class ZaZhiSingleListActivity extends BaseActivity{
	private PullToRefreshView pullToRefreshView = null;
	private String title;
	private NoScrollListView listview;
	private ZaZhiItemAdapter adapter;
	
	/**
	 * 频道id
	 */
	private String id ;
	private List<ZaZhiItemStruct> lists = new ArrayList<ZaZhiItemStruct>();
	
	private int page = 1;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zazhi_singlelist);
		id = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		init();
	}
	
	private void init(){
		mContext = this;
		// The title extra becomes pageName, which initData writes into the header after initHeader
		// has run.
		pageName = title;
		initHeader();
		initView();
		initData();
	}
	
	
	@Override
	public void initView() {
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.scroll_v);

		pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				page = 1;
				adapter.clearData();
				loadData();
			}
		});
		pullToRefreshView
		.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				 page++;
				 loadData();
			}
		});
		
		listview = (NoScrollListView)findViewById(R.id.channel_list);
	   	listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	   		@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Bundle bundle = new Bundle();
				// The tapped row's own id is passed on under the "id" key, the same key this
				// screen reads for its channel id.
				bundle.putString("id", adapter.getItem(position).getId());
				TranTool.toAct(mContext, ZaZhiDetailActivity.class, bundle);
			}
	   	});
	   	adapter = new ZaZhiItemAdapter(lists,mContext);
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
	
	private void loadData(){
		// Emptying the field before the request means a response without data leaves it empty, so
		// fillData disables load-more instead of re-adding the previous page.
		lists.clear();
		new RequestDataTask(listCallBack)
		.execute(ServerPath.CHENGPIN_WENZHANG_LIST,new WenZhangListReq(id,"create_time",page,15));
	}


	NetCallBack listCallBack = new NetCallBack() {


		@SuppressWarnings({"rawtypes", "unchecked"})
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			ListResult<ZaZhiItemStruct> singleResult = (ListResult<ZaZhiItemStruct>) obj[0];
			if(singleResult != null && ObjTool.isNotNull(singleResult.getData())){
				lists = singleResult.getData();
			}
			fillData();

		}

		@SuppressWarnings("rawtypes")
		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			// A failed footer load asks for the same page again next time.
			if (page > 1) page--;
			ObjResult singleResult = (ObjResult) obj[0];
			// A null result still produces the generic "数据异常" toast instead of calling
			// getMessage() on null.
			if(singleResult != null){
				AppTool.tsMsg(mContext, singleResult.getMessage());
			}else{
				AppTool.tsMsg(mContext, "数据异常");
			}
		}
	};
	
	private void fillData(){
        if(ObjTool.isNotNull(lists)){
        	adapter.addDatas(lists);
        	 // Compared with the requested page size: 15 rows keeps pull-up loading on, while 1 to
        	 // 14 rows marks the last page and turns it off; this screen has no "no more" label.
        	 if(lists.size() < 15){
        		 //一页展示都没有展示满 就不用分页了
        		 pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
        	 }else{
        		 pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
        	 }
        	
        	
        }else{
        	 pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
        }
	}
	
	
	
	
	
}
