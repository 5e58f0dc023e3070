/*
 * Lists past magazine issues in pages of 15 sorted by create_time, with pull-down to reload from
 * page 1 and pull-up to fetch the next page. The adapter accumulates rows across pages while the
 * lists field holds only the latest reply, and page tracks the page last requested. Tapping a row
 * opens ZaZhiNewActivity with that row's id and title; the top-right icon opens the user page
 * after a login check.
 */
package com.jalrirex.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.activity.user.UserInfoActivity;
import com.jalrirex.adapter.ZaZhiListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.model.request.ChaXuListReq;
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

public class ZaZhiListActivity extends BaseActivity {
	private TextView center ;
	private ImageView rightImage ;
	private PullToRefreshView pullToRefreshView = null; //刷新控件
	private NoScrollListView listview ;
	/**
	 * Holds only the most recent page: it is cleared before each request, replaced by the reply's
	 * data, then appended to the adapter.
	 */
	private List<ZaZhiStruct> lists = new ArrayList<ZaZhiStruct>() ;//列表
	private ZaZhiListAdapter adapter ;
	/**
	 * One-based page number sent with each request.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_old_zazhi);
		// Default title, kept when the intent has no title extra.
		pageName = "橙品杂志" ;
		if(getIntent().hasExtra("title")){
			pageName = getIntent().getStringExtra("title") ;
		}
		init();
	}

	private void init() {
		mContext = this;
		initView();
		initData();
	}

	@Override
	public void initView() {
		center = (TextView) findViewById(R.id.center);
		rightImage = (ImageView) findViewById(R.id.rightImage);
		rightImage.setOnClickListener(this);
		center.setText(pageName);
		pullToRefreshView = (PullToRefreshView)findViewById(R.id.scroll_v);
		pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				loadRefreshDate();
			}
		});
		pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// The page is advanced before the request, so after pages 1 and 2 the next pull
				// asks for page 3.
				page = page + 1 ;
				lists.clear();
				loadData();
			}
		});
		listview = (NoScrollListView)findViewById(R.id.channel_list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Bundle bundle = new Bundle();
				// Rows are read from the adapter, which holds every loaded page, so positions stay
				// correct after several pages.
				bundle.putString("id", adapter.getItem(position).getId());
				bundle.putString("title", adapter.getItem(position).getTitle());
				TranTool.toAct(mContext, ZaZhiNewActivity.class,bundle);
			}
		});
		adapter = new ZaZhiListAdapter(lists, mContext);
		listview.setAdapter(adapter);
	}

	@Override
	public void initData() {
		showProgressDialog();
		loadRefreshDate();
	}
	private void loadRefreshDate() {
		// A refresh restarts at page 1 and clears the adapter too, so the reply replaces the rows
		// instead of being appended.
		page = 1;
		lists.clear();
		adapter.clearData();
		loadData();
	}

	private void loadData() {
		new RequestDataTask(listCallBack).execute(ServerPath.CHENGPIN_WANGQI_LIST,new ChaXuListReq("create_time", page, 15));
	}

	@Override
	public boolean checkLogin(Context context) {
		boolean flag = true;
		if(!UserUtil.isLogin()) {
			flag = false;
			AppTool.tsMsg(context, "请先登录");
			Bundle bundle = new Bundle();
			bundle.putBoolean("isEnterInfo", true);
			TranTool.toAct(context,LoginActivity.class,bundle);
		}
		return flag;
	}

	NetCallBack listCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			ListResult<ZaZhiStruct> singleResult = (ListResult<ZaZhiStruct>) obj[0] ;
			// An empty reply leaves lists as cleared before the request; only page 1 shows the
			// no-magazine toast, and later pages just stop load-more in fillData.
			if(singleResult != null && ObjTool.isNotNull(singleResult.getData()) ){
				lists = singleResult.getData() ;
			}else if(page == 1){
				AppTool.tsMsg(mContext, "没有杂志");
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
			// The error payload's message is shown to the user as is.
			ObjResult result = (ObjResult)obj[0]; 
			AppTool.tsMsg(mContext, result.getMessage());
		}

	};

	private void fillData() {
		if (ObjTool.isNotNull(lists)) {
			adapter.addDatas(lists);
			// A short page means there is nothing more to fetch: 15 rows keep pull-up enabled, 7
			// rows disable it.
			if(lists.size()<15){
				pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
			}else{
				pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
			}
		}else{
			pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rightImage:
				if(checkLogin(mContext)){
					TranTool.toAct(mContext, UserInfoActivity.class);
				}
				break;
			default:
				break;
		}
	}
}
