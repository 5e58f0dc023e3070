/*
 * Online ordering menu. Dishes load from the server in pages of 15 into CaiPinDingCanListAdapter.
 * The chosen dishes and their quantities are kept in dingcanLists, and a bottom bar shows their
 * total count and price. Quantity changes from list rows and from PopupWindowDingCan both go
 * through changeDingCanList, which then calls setBottomMenus. Pull-down resets to page 1 and
 * clears the selection; pull-up appends the next page. Submit passes the selection to
 * TiJiaoDingCanActivity after a login check.
 */
package com.jalrirex.activity.canting;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.activity.user.UserDingCanActivity;
import com.jalrirex.adapter.CaiPinDingCanListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CaiPinStruct;
import com.jalrirex.model.request.GetWeekStarReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.TimeUtils;
import com.jalrirex.view.NoScrollListView;
import com.jalrirex.view.popupwindow.PopupWindowDingCan;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;
import com.ocean.view.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZaiXianDingCanActivity extends BaseActivity {

	TextView menuTv, numTv, moneyTv, submitTv;
	private NoScrollListView listview;
	private PullToRefreshView pullToRefreshView = null;

	private CaiPinDingCanListAdapter adapter;
	/**
	 * Holds only the latest page; each response replaces it and hands it to adapter.addDatas,
	 * while the adapter keeps all accumulated rows.
	 */
	private List<CaiPinStruct> lists = new ArrayList<CaiPinStruct>();
	/**
	 * Chosen dishes; the entries are the adapter's own item objects, so their count fields are
	 * shared with the list rows.
	 */
	private List<CaiPinStruct> dingcanLists = new ArrayList<CaiPinStruct>();

	/**
	 * One-based page index, sent with a page size of 15.
	 */
	private int page = 1;

	private View main;
	private PopupWindowDingCan popupWindowDingCan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zaixian_dingcan);
		init();
	}

	private void init() {
		mContext = this;
		pageName = "在线订餐";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		menuTv = (TextView) findViewById(R.id.menus);
		numTv = (TextView) findViewById(R.id.nums);
		moneyTv = (TextView) findViewById(R.id.money);
		submitTv = (TextView) findViewById(R.id.submit);
		main = findViewById(R.id.main);

		pullToRefreshView = (PullToRefreshView) findViewById(R.id.scroll_v);
		pullToRefreshView
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// A refresh clears the selection as well as the rows, so the bottom bar
						// shows zero before the reload.
						page = 1;
						dingcanLists.clear();
						adapter.clearData();
						setBottomMenus();
						loadData();
					}
				});

		pullToRefreshView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// The page is advanced before the request is sent.
						page += 1;
						loadData();
					}
				});
		listview = (NoScrollListView) findViewById(R.id.channel_list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// Opens the dish detail screen, passing the dish id.
				bundle.putString("id", adapter.getItem(position).getId());
				TranTool.toAct(mContext, CaiPinDetailActivity.class, bundle);
			}
		});
		adapter = new CaiPinDingCanListAdapter(lists, mContext,
				new CaiPinDingCanListAdapter.DingCanItem() {

					@Override
					public void selectItem(int postion, int cout) {
						LogUtils.e("select: " + postion + ",count: " + cout);
						changeDingCanList(adapter.getItem(postion), cout);
					}
				});
		listview.setAdapter(adapter);
		popupWindowDingCan = new PopupWindowDingCan((Activity) mContext);
		popupWindowDingCan
				.setCallBack(new PopupWindowDingCan.PopChangeDingCanItem() {

					@Override
					public void selectItem(CaiPinStruct data, int count) {
						changeDingCanList(data, count);
						// After the selection is updated, the matching row is synced by id.
						adapter.setCount(data.getId(), count);
					}

					@Override
					public void deleteItem(String id) {
						// Only the adapter row and the bar are updated here; dingcanLists is not
						// touched in this method.
						adapter.setCount(id, 0);
						setBottomMenus();
					}

					@Override
					public void clickLocaion(float x, float y) {
						// A tap reported by the popup counts as pressing submit when it lies right
						// of and below submitTv's top-left corner in window coordinates. For
						// example, with submit at (600,1700), a tap at (650,1750) submits but a
						// tap at (500,1750) does not.
						int location[] = new int[2];
						submitTv.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
						LogUtils.e("submit x: " + location[0] + "y: "
								+ location[1]);
						if (x > location[0] && y > location[1]) {
							submit();
						}
					}
				});
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		header.headRightTv.setOnClickListener(this);
		menuTv.setOnClickListener(this);
		submitTv.setOnClickListener(this);
		// Both getList callbacks dismiss this dialog.
		showProgressDialog();
		page = 1;
		dingcanLists.clear();
		adapter.clearData();
		setBottomMenus();
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headRight:
			// Opens the user's order list, but only after checkLogin succeeds.
			if (checkLogin(mContext))
				TranTool.toAct(mContext, UserDingCanActivity.class);
			break;
		case R.id.menus:
			// The menu toggles the popup, and opens it only when at least one dish is chosen.
			if (popupWindowDingCan.isShowing()) {
				popupWindowDingCan.dismiss();
			} else {
				if (dingcanLists.size() > 0) {
					popupWindowDingCan.setData(dingcanLists);
					popupWindowDingCan.showAtLocation(main, Gravity.TOP, 0, 0);
				} else {
					AppTool.tsMsg(mContext, "尚未订餐");
				}

			}
			break;
		case R.id.submit:
			submit();
			break;

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void submit() {
		// Requires at least one chosen dish and then a login. The list is passed as a Serializable
		// under "data", the key TiJiaoDingCanActivity reads.
		if (dingcanLists.size() < 1) {
			AppTool.tsMsg(mContext, "尚未订餐");
		} else {
			if (checkLogin(mContext)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", (Serializable) dingcanLists);
				TranTool.toAct(mContext, TiJiaoDingCanActivity.class, bundle);
			}
		}
	}

	private void loadData() {
		// Cleared before the request, so a response without data leaves it empty.
		lists.clear();
		new RequestDataTask(getList).execute(
				ServerPath.CHENGPIN_CAIPIN_DINGCAN_LIST, new GetWeekStarReq(
						null, CanTingActivity.getArea(), page, 15));
	}

	NetCallBack getList = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			ListResult<CaiPinStruct> result = (ListResult<CaiPinStruct>) obj[0];
			// An empty result shows a toast; fillData then disables load-more.
			if (result != null && ObjTool.isNotNull(result.getData())) {
				lists = result.getData();
			} else {
				AppTool.tsMsg(mContext, "没有订餐菜单");
			}
			fillData();
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			// The error path does not call fillData, so the existing rows stay as they were.
			ObjResult result = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};

	private void fillData() {
		if (ObjTool.isNotNull(lists)) {
			adapter.addDatas(lists);
			// A page shorter than 15 is treated as the last one: 15 items keep pull-up enabled,
			// while 9 items disable it.
			if (lists.size() < 15)
				pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
			else
				pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
		} else {
			pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		}
	}

	/**
	 * Dishes are matched by id. An unknown dish is added with the given count, even 0. A known
	 * dish is removed with count 0 when count < 1, otherwise updated. find is the adapter's own
	 * item, so setCount also changes the list row's object.
	 */
	private void changeDingCanList(CaiPinStruct find, int count) {
		int index = -1;
		int listCount = dingcanLists.size(), i = 0;
		CaiPinStruct tmp;
		for (i = 0; i < listCount; i++) {
			tmp = dingcanLists.get(i);
			if (find.getId().equals(tmp.getId())) {
				index = i;
				break;
			}
		}

		if (index < 0) {
			find.setCount(count);
			dingcanLists.add(find);
		} else {
			if (count < 1) {
				// remove returns the removed object, so zeroing its count also resets the shared
				// row object.
				dingcanLists.remove(index).setCount(0);
			} else {
				dingcanLists.get(index).setCount(count);
			}
		}
		setBottomMenus();
	}

	private void setBottomMenus() {
		int count = 0;
		float money = 0;
		// Count and money are summed over the selection; 2 × 12.5 plus 1 × 8 gives count 3 and
		// money 33.0. When nothing is chosen the badge is hidden, but the money text is still set
		// from 0.
		if (dingcanLists.size() > 0) {
			numTv.setVisibility(View.VISIBLE);
			for (CaiPinStruct tmp : dingcanLists) {
				count += tmp.getCount();
				money += tmp.getPrice() * tmp.getCount();
			}
			numTv.setText(count + "");
		} else {
			numTv.setVisibility(View.GONE);
		}
		LogUtils.e("money: " + money);
		moneyTv.setText(getResources().getString(R.string.canting_zsdc_money,
				TimeUtils.GetPriceWithTwoDecimals(money)));
	}
}
