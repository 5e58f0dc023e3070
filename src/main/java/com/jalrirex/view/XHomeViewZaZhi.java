/*
 * Shows one screen of four sections that come from a single request: a gallery strip and three
 * item lists, each list capped at five entries with a "more" link. loadData(pageName, id) stores
 * the id, sets up the three "more" links and calls loadRefreshDate, which resets the section lists
 * and sends the request. A pull on the header repeats that refresh. The reply in listCallBack
 * decides whether each section is shown, builds a new adapter for each visible list and ends the
 * header refresh. Item taps open ZaZhiDetailActivity, and "more" taps open ZaZhiSingleListActivity
 * using the adapters left by the last reply.
 */
package com.jalrirex.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.activity.ZaZhiDetailActivity;
import com.jalrirex.activity.ZaZhiSingleListActivity;
import com.jalrirex.adapter.ZaZhiItemAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ZaZhiItemStruct;
import com.jalrirex.model.ZaZhiSingleStruct;
import com.jalrirex.model.request.ZaZhiReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/*******************************************************
 * @功能 杂志
 ******************************************************/
public class XHomeViewZaZhi extends BaseFrameLayout implements
		View.OnClickListener {

	private PullToRefreshView pullToRefreshView = null;
	private AutoNoSwitchGalleryChengPin gallery;
	/**
	 * Each of the four section lists is replaced, not edited in place, on every refresh and every
	 * reply.
	 */
	private List<ZaZhiItemStruct> galleryLists = new ArrayList<ZaZhiItemStruct>();
	private LinearLayout lingdaoLayout, taizhangLayout, yaowenLayout;
	private NoScrollListView lingdaoListView = null;
	private List<ZaZhiItemStruct> lingdaoLists = new ArrayList<ZaZhiItemStruct>();
	/**
	 * Set only when a reply fills this section; onClick reads item 0 from it, so it stays null
	 * until then.
	 */
	private ZaZhiItemAdapter lingdaoListAdapter = null;
	private NoScrollListView taizhangListView = null;
	private List<ZaZhiItemStruct> taizhangLists = new ArrayList<ZaZhiItemStruct>();
	private ZaZhiItemAdapter taizhangListAdapter = null;
	private NoScrollListView yaowenListView = null;
	private List<ZaZhiItemStruct> yaowenLists = new ArrayList<ZaZhiItemStruct>();
	private ZaZhiItemAdapter yaowenListAdapter = null;
	private TextView mTvText_lingdao,mTvText_taizhang,mTvText_yaowen;
	private TextView mTvMore_lingdao,mTvMore_taizhang,mTvMore_yaowen;
	/**
	 * Passed to ZaZhiReq as the request key; only loadData(String, String) sets it, so a header
	 * pull before that call sends null.
	 */
	private String id;
	int page = 1;

	/**
	 * All three constructors run init, so the layout and listeners exist however the view is
	 * created.
	 */
	public XHomeViewZaZhi(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public XHomeViewZaZhi(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XHomeViewZaZhi(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Inflates the layout into this view and wires the pull-down refresh and the three list tap
	 * handlers; the "more" links are wired later, in loadData.
	 */
	private void init(Context context) {
		mContext = context;
		pageName = "";
		// With this view as the root, inflate attaches the layout to it and returns this view, so
		// view.findViewById searches this view's own children.
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_homeview_zazhi, this);

		pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scroll_v);
		// 添加下拉刷新监听
		pullToRefreshView
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						loadRefreshDate();
					}
				});
		// Only pull-down refresh is used; pull-up loading is turned off, and each refresh asks for
		// the whole screen in one request.
		pullToRefreshView.setEnablePullLoadMoreDataStatus(false);

		gallery = (AutoNoSwitchGalleryChengPin) view.findViewById(R.id.auto_gallery);

		lingdaoLayout = (LinearLayout) view.findViewById(R.id.lingdao_ll);
		lingdaoListView = (NoScrollListView) view.findViewById(R.id.lindao_list);
		lingdaoListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View itemView, int position, long id) {
						Bundle bundle = new Bundle();
						// position indexes the adapter built from the last reply, which is the
						// list on screen, so the id belongs to the tapped row.
						bundle.putString("id", lingdaoListAdapter.getItem(position).getId());
						TranTool.toAct(mContext, ZaZhiDetailActivity.class, bundle);
					}
				});

		taizhangLayout = (LinearLayout) view.findViewById(R.id.taizhang_ll);
		taizhangListView = (NoScrollListView) view
				.findViewById(R.id.taizhang_list);
		taizhangListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View itemView, int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putString("id", taizhangListAdapter.getItem(position).getId());
						TranTool.toAct(mContext, ZaZhiDetailActivity.class, bundle);
					}
				});

		yaowenLayout = (LinearLayout) view.findViewById(R.id.yaowen_ll);
		yaowenListView = (NoScrollListView) view.findViewById(R.id.yaowen_list);
		yaowenListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View itemView, int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putString("id", yaowenListAdapter.getItem(position).getId());
						TranTool.toAct(mContext, ZaZhiDetailActivity.class, bundle);
					}
				});
		
		mTvText_lingdao = (TextView) view.findViewById(R.id.text_lingdao);
		mTvMore_lingdao = (TextView) view.findViewById(R.id.more_lingdao);
		mTvText_taizhang = (TextView) view.findViewById(R.id.text_taizhang);
		mTvMore_taizhang = (TextView) view.findViewById(R.id.more_taizhang);
		mTvText_yaowen = (TextView) view.findViewById(R.id.text_yaowen);
		mTvMore_yaowen = (TextView) view.findViewById(R.id.more_yaowen);
	}

	/**
	 * Public entry point: stores the page name and request id, then registers the "more" listeners
	 * here rather than in init, so those links do nothing before the first call.
	 */
	public void loadData(String pageName,String id) {
		this.pageName = pageName;
		this.id = id;
		mTvMore_lingdao.setOnClickListener(this);
		mTvMore_taizhang.setOnClickListener(this);
		mTvMore_yaowen.setOnClickListener(this);
		loadRefreshDate();
	}
	
	/**
	 * 刷新数据
	 */
	private void loadRefreshDate() {
		page = 1;
		// New empty lists, so the shown adapters keep theirs until the reply replaces them.
		galleryLists = new ArrayList<ZaZhiItemStruct>();
		lingdaoLists = new ArrayList<ZaZhiItemStruct>();
		taizhangLists = new ArrayList<ZaZhiItemStruct>();
		yaowenLists = new ArrayList<ZaZhiItemStruct>();
		loadData();
	}

	/**
	 * Sends the stored id to ServerPath.CHENGPIN_ZAZHI_FIND on a RequestDataTask; the outcome
	 * arrives in listCallBack.
	 */
	private void loadData() {
		new RequestDataTask(listCallBack).execute(
				ServerPath.CHENGPIN_ZAZHI_FIND, new ZaZhiReq(this.id));
	}

	NetCallBack listCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... objects) {
			// The header spinner is ended first, so it stops even when the reply carries no data.
			pullToRefreshView.onHeaderRefreshComplete();
			ZaZhiSingleStruct tmp;
			SingleResult<ZaZhiSingleStruct> singleResult = (SingleResult<ZaZhiSingleStruct>) objects[0];
			// With no result or no data, nothing below runs: sections keep their old visibility
			// and adapters, and no message is shown.
			if (singleResult != null && singleResult.getData() != null) {
				tmp = singleResult.getData();
				// A section the response leaves out keeps the empty list that loadRefreshDate just
				// set, so that section is hidden below.
				if (ObjTool.isNotNull(tmp.getSlide())) {
					galleryLists = tmp.getSlide();
				}
				if (ObjTool.isNotNull(tmp.getLeader())) {
					lingdaoLists = tmp.getLeader();
				}
				if (ObjTool.isNotNull(tmp.getReview())) {
					taizhangLists = tmp.getReview();
				}
				if (ObjTool.isNotNull(tmp.getNews())) {
					yaowenLists = tmp.getNews();
				}
				
				if (ObjTool.isNotNull(galleryLists)) {
					gallery.setVisibility(VISIBLE);
				} else {
					gallery.setVisibility(View.GONE);
				}

				if (ObjTool.isNotNull(lingdaoLists)) {
					lingdaoLayout.setVisibility(VISIBLE);
					// Over five entries, only the first five are kept (subList is a view of the
					// reply's list) and the "more" link is shown; e.g. 8 entries show 5 plus
					// "more", while exactly 5 show all 5 without it.
					if(lingdaoLists.size() > 5){
						lingdaoLists = lingdaoLists.subList(0, 5);
						mTvMore_lingdao.setVisibility(View.VISIBLE);
					}else{
						mTvMore_lingdao.setVisibility(View.GONE);
					}
					// The section heading comes from the first entry's category title and is left
					// unchanged when that title is empty.
					if(ObjTool.isNotNull( lingdaoLists.get(0).getCategory_title())){
						mTvText_lingdao.setText(lingdaoLists.get(0).getCategory_title());
					}
					// A new adapter is built for each reply, so the tap handlers and onClick read
					// this reply's entries.
					lingdaoListAdapter = new ZaZhiItemAdapter(
							lingdaoLists, mContext);
					lingdaoListView.setAdapter(lingdaoListAdapter);
				} else {
					lingdaoLayout.setVisibility(View.GONE);
				}

				if (ObjTool.isNotNull(taizhangLists)) {
					taizhangLayout.setVisibility(VISIBLE);
					// Same five-entry cap and "more" rule as the first list.
					if(taizhangLists.size() > 5){
						taizhangLists = taizhangLists.subList(0, 5);
						mTvMore_taizhang.setVisibility(View.VISIBLE);
					}else{
						mTvMore_taizhang.setVisibility(View.GONE);
					}
					if(ObjTool.isNotNull( taizhangLists.get(0).getCategory_title())){
						mTvText_taizhang.setText(taizhangLists.get(0).getCategory_title());
					}
					taizhangListAdapter = new ZaZhiItemAdapter(
							taizhangLists, mContext);
					taizhangListView.setAdapter(taizhangListAdapter);
				} else {
					taizhangLayout.setVisibility(View.GONE);
				}

				if (ObjTool.isNotNull(yaowenLists)) {
					yaowenLayout.setVisibility(VISIBLE);
					// Same five-entry cap and "more" rule as the other two lists.
					if(yaowenLists.size() > 5){
						yaowenLists = yaowenLists.subList(0, 5);
						mTvMore_yaowen.setVisibility(View.VISIBLE);
					}else{
						mTvMore_yaowen.setVisibility(View.GONE);
					}
					if(ObjTool.isNotNull(yaowenLists.get(0).getCategory_title())){
						mTvText_yaowen.setText(yaowenLists.get(0).getCategory_title());
					}
					yaowenListAdapter = new ZaZhiItemAdapter(
							yaowenLists, mContext);
					yaowenListView.setAdapter(yaowenListAdapter);
				} else {
					yaowenLayout.setVisibility(View.GONE);
				}
				
				// The toast appears only when the reply left all four sections empty.
				if (!ObjTool.isNotNull(galleryLists)
						&& !ObjTool.isNotNull(lingdaoLists)
						&& !ObjTool.isNotNull(taizhangLists)
						&& !ObjTool.isNotNull(yaowenLists)) {
					AppTool.tsMsg(mContext, "暂无数据");
				}
			}
		}

		@Override
		public void onError(Object... objects) {
			// The error object may be null; its message is shown when present, and a fixed
			// fallback text otherwise.
			pullToRefreshView.onHeaderRefreshComplete();
			ObjResult singleResult = (ObjResult) objects[0];
			if (null != singleResult) {
				AppTool.tsMsg(mContext, singleResult.getMessage());
			} else {
				AppTool.tsMsg(mContext, "数据异常");
			}
		}
	};

	/**
	 * Each "more" link opens the full list for its section's category, taken from the first entry
	 * shown, with current set to 0, 1 or 2 for the first, second or third section.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.more_lingdao:
			bundle = new Bundle();
			// A null adapter means no reply has filled this section yet, so the tap is ignored.
			if ( null != lingdaoListAdapter) {
				bundle.putString("id", lingdaoListAdapter.getItem(0).getCategory_id());
				bundle.putInt("current", 0);
				TranTool.toAct(mContext, ZaZhiSingleListActivity.class, bundle);
			}
			break;
		case R.id.more_taizhang:
			bundle = new Bundle();
			if ( null != taizhangListAdapter) {
				bundle.putString("id", taizhangListAdapter.getItem(0).getCategory_id());
				bundle.putInt("current", 1);
				TranTool.toAct(mContext, ZaZhiSingleListActivity.class, bundle);
			}
			break;
		case R.id.more_yaowen:
			bundle = new Bundle();
			if ( null != yaowenListAdapter) {
				bundle.putString("id", yaowenListAdapter.getItem(0).getCategory_id());
				bundle.putInt("current", 2);
				TranTool.toAct(mContext, ZaZhiSingleListActivity.class, bundle);
			}
			break;
		default:
			break;
		}
	}
	
}
