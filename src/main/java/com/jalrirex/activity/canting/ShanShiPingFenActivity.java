/*
 * Lists items for rating in pages of 15 inside a PullToRefreshView and lets a logged-in user grade
 * one of them through PopupWindowPingFen. Pulling down resets page to 1 and clears the adapter,
 * pulling up increments page, and both call loadData; getList takes the reply and fillData appends
 * it and decides whether more can be loaded. Tapping a rating control either opens LoginActivity
 * with request code 1011 or remembers the row in pingfenIndex and shows the popup. The popup's
 * submitGrade posts the grade, and postPF writes it into that row on success.
 */
package com.jalrirex.activity.canting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.adapter.CaiPinPingFenListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CaiPinPingFenStruct;
import com.jalrirex.model.request.GetWeekStarReq;
import com.jalrirex.model.request.SendCaiPinPingFenReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.NoScrollListView;
import com.jalrirex.view.popupwindow.PopupWindowPingFen;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ShanShiPingFenActivity extends BaseActivity {

	private PullToRefreshView pullToRefreshView = null;
	
	private NoScrollListView listview;
	private CaiPinPingFenListAdapter adapter;
	
	private PopupWindowPingFen popup;	
	
	/**
	 * Holds only the latest page: loadData clears it, and getList replaces it with the server list
	 * before fillData appends it to the adapter.
	 */
	private List<CaiPinPingFenStruct> lists = new ArrayList<CaiPinPingFenStruct>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.canting_caipin_hot);
		this.init();
	}

	private void init() {
		mContext = this;
		pageName = "膳食评分";
		this.initHeader();
		this.initView();
		this.initData();
	}

	/**
	 * Adapter row chosen for rating, reset to 0 on pull-down and read back both when the popup
	 * submits and when the post succeeds.
	 */
	private int pingfenIndex = 0;
	/**
	 * Kept so postPF can write the grade into the row once the server accepts it.
	 */
	private int pingfenGrade = 0;

	@Override
	public void initView() {
		pullToRefreshView = (PullToRefreshView) this.findViewById(R.id.scroll_v);
		pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Starting again at page 1 with an empty adapter keeps rows from an earlier load
				// from being duplicated.
				page = 1;
				pingfenIndex = 0;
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Passes the row's id under the key "id" to CaiPinDetailActivity.
				bundle.putString("id", adapter.getItem(position).getId());
				TranTool.toAct(mContext, CaiPinDetailActivity.class, bundle);
			}

		});		
		adapter = new CaiPinPingFenListAdapter(lists, mContext, new CaiPinPingFenListAdapter.SetPingFen() {
			
			@Override
			public void selectItem(int index) {
				// When not logged in, the row is not remembered; after login the list refreshes
				// and the user must tap again.
				if (!UserUtil.isLogin()) {// 未登陆
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivityForResult(intent, 1011);
				} else {
					pingfenIndex = index;
					showPop();
				}
			}
		});
		
		popup = new PopupWindowPingFen((Activity) mContext, new PopupWindowPingFen.SubmitGrade() {
			
			@Override
			public void submitGrade(int grade) {
				pingfenGrade = grade;
				// Posts for the row remembered in pingfenIndex; the grade is kept so the row can
				// be updated once postPF succeeds.
				postPingFen(adapter.getItem(pingfenIndex).getId(), grade);
			}
		});
		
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1011
				&& resultCode == Activity.RESULT_OK) {// 登录返回
			// 1011 matches the login request made from the adapter's rating callback; a successful
			// login starts a header refresh.
			pullToRefreshView.headerRefreshing();
		}
	}

	/**
	 * 1-based page number, sent with a page size of 15.
	 */
	private int page = 1;

	private void loadData() {
		// Cleared before the request so that a reply without data leaves it empty, and fillData
		// then turns load-more off.
		this.lists.clear();
		new RequestDataTask(getList)
				.execute(ServerPath.CHENGPIN_SHANSHI_PINGFEN_LIST,
						new GetWeekStarReq(UserUtil.getOpAuth(), CanTingActivity.getArea(), page, 15));
	}

	private void postPingFen(String id, int grade) {
		this.showProgressDialog();
		new RequestDataTask(postPF)
				.execute(ServerPath.CHENGPIN_SHANSHI_PINGFEN_POST,
						new SendCaiPinPingFenReq(UserUtil.getOpAuth(), id, CanTingActivity.getArea(), grade));
	}
	private void fillData() {
		if (ObjTool.isNotNull(this.lists)) {
			this.adapter.addDatas(this.lists);
			
			// A short page, fewer than the 15 requested, is taken as the last one; a full page of
			// 15 keeps load-more on, even if the next page turns out empty.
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

	private void showPop() {
		// Each showing starts the popup at rating 1, so an earlier grade does not carry over.
		popup.setRating(1);
		popup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	NetCallBack getList = new NetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... args) {
			dismissProgressDialog();
			// Both completions are called because either a header or a footer refresh may be
			// pending.
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();

			ListResult<CaiPinPingFenStruct> result = (ListResult<CaiPinPingFenStruct>) args[0];

			if (result != null && ObjTool.isNotNull(result.getData())) {
				lists = (List<CaiPinPingFenStruct>) result.getData();
			} else {
				AppTool.tsMsg(mContext, "没有可供评分的菜品");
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

			ObjResult result = (ObjResult) args[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};

	NetCallBack postPF = new NetCallBack() {

		@Override
		public void onSuccess(Object... args) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "评分成功");
			// Updates the graded row in place instead of reloading the list.
			adapter.setGrade(pingfenIndex, pingfenGrade);
		}

		@Override
		public void onError(Object... args) {
			dismissProgressDialog();
			ObjResult result = (ObjResult) args[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};

}
