/*
 * Shows a grid of staff entries for one type in pages of 15, appending each page to the adapter. A
 * header pull or loginAfterFreshData resets to page 1 and clears the adapter, and a footer pull
 * moves to the next page. Both paths call freshData, whose reply reaches getWeekStar and then
 * fillData, which also decides whether another page can be pulled. loadData supplies the type, the
 * listener and the index reported with each selection, and it must run before any refresh for the
 * request to carry a type.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.adapter.CanTingWeekStarListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CanTingStaffStruct;
import com.jalrirex.model.request.GetWeekStarReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/*******************************************************
 * @功能 周员工view
 ******************************************************/
public class XYuanGongView extends BaseFrameLayout {

	private PullToRefreshView pullToRefreshView = null;
	private NoScrollGridView listview;
	private List<CanTingStaffStruct> lists = new ArrayList<CanTingStaffStruct>();
	/**
	 * Becomes true after the first successful reply; from then on loadData no longer starts a
	 * header refresh.
	 */
	public boolean isPullFresh = false;
	int currPage = 1;
	/**
	 * Index given by the caller in loadData and passed back unchanged with each selection.
	 */
	int currIndex = 0;
	private String typeId;
	private CanTingWeekStarListAdapter adapter;
	private ViewSupWorder listener;
	/**
	 * Id of the last selected worker; afterZan uses it to mark that worker in the adapter.
	 */
	String worker_id;

	public XYuanGongView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public XYuanGongView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XYuanGongView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		pageName = "员工";
		LayoutInflater.from(context).inflate(
				R.layout.canting_yuangong_view, this);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.scroll_v);
		// 添加下拉刷新监听
		pullToRefreshView
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						currPage = 1;
						adapter.clearData();
						freshData();
					}
				});
		// 添加滚动到底部监听
		pullToRefreshView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						currPage++;
						freshData();
					}
				});

		listview = (NoScrollGridView) findViewById(R.id.channel_lv);
		// Selections are forwarded only once a listener is set; the item at the selected index
		// supplies the worker id, which is also kept for afterZan.
		adapter = new CanTingWeekStarListAdapter(lists, mContext,new CanTingWeekStarListAdapter.SupWorder() {
			@Override
			public void selectItem(int index) {
				if(null != listener){
					worker_id = adapter.getItem(index).getId();
					listener.selectItem(currIndex,worker_id );
				}
			}
		});
		listview.setAdapter(adapter);
	}

	public void loadData(int index,String pageName, String typeId, ViewSupWorder listener) {
		this.currIndex = index;
		this.pageName = pageName;
		this.typeId = typeId;
		this.listener = listener;
		// Before any successful reply, each call asks the pull view to start a header refresh;
		// later calls only update the fields above.
		if (!isPullFresh) {
			pullToRefreshView.headerRefreshing();
		}
	}
	
	private void freshData(){
		// Clears the list that the reply is about to replace; if the reply is empty, this cleared
		// list is what fillData sees.
		lists.clear();
		// The page size of 15 here must match the 15 in fillData that decides whether another page
		// exists.
		GetWeekStarReq req = new GetWeekStarReq(UserUtil.getOpAuth(),
				typeId,CanTingActivity.getArea(), currPage, 15);
		new RequestDataTask(getWeekStar).execute(
				ServerPath.CHENGPIN_WEEK_STAR_LIST_WITH_TYPE,
				req);
	}
	
	/**
	 * Reloads from page 1 with the current type and area, the same steps as a header pull but
	 * without going through the pull view.
	 */
	public void loginAfterFreshData(){
		currPage = 1;
		adapter.clearData();
		freshData();
	}
	
	/**
	 * 查看周排行榜
	 */
	NetCallBack getWeekStar = new NetCallBack() {
		@Override
		public void onSuccess(Object... objects) {
			pullToRefreshView.onHeaderRefreshComplete();
			// Both spinners are ended because the same callback serves header and footer pulls.
			pullToRefreshView.onFooterRefreshComplete();
			isPullFresh = true;
			ListResult<CanTingStaffStruct> result = (ListResult<CanTingStaffStruct>) objects[0];
			if(result!=null && ObjTool.isNotNull(result.getData())){
				lists = result.getData();
			}else{
				AppTool.tsMsg(mContext, "暂无数据");
			}
			fillData();
		}

		@Override
		public void onError(Object... objects) {
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			// A failed footer load asks for the same page again next time.
			if (currPage > 1) currPage--;
			ObjResult result = (ObjResult) objects[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};
	
	public void afterZan(){
		if(ObjTool.isNotNull(worker_id))
			adapter.setDianZan(worker_id);
	}
	
	private void fillData(){
		// A full page of 15 may have more entries after it, so load-more stays on; e.g. 9 items
		// mark the last page and turn it off, as does an empty reply.
		if (ObjTool.isNotNull(lists)) {
			adapter.addDatas(lists);
			if(lists.size() < 15){
				pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
			}else{
				pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
			}
		}else{
			pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		}
	}
	
	public interface ViewSupWorder{
		void selectItem(int index,String id);
	}
}
