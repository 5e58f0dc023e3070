/*
 * Pages through a column's contents 15 at a time and shows them in a pull-to-refresh list. A
 * header pull resets page to 1 and a footer pull advances it. Both go through loadData and the
 * shared listCallBack, which clears the adapter only for page 1 and appends otherwise. Loading
 * more stays enabled only while the last page came back full.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.BigImageListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.CommonData;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.request.ConListReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图列表: the contents of the "catId" column as large pictures, 15 a page, pull down and up; a
 * tap opens the content through AppUtil.
 */
public class BigImageListActivity extends BaseActivity {
	private String catId;
	/**
	 * Counts from 1. The callback reads it to choose between replacing and appending, so it must
	 * be set before loadData is called.
	 */
	private int page = 1;
	private final List<ContentStruct> lists = new ArrayList<ContentStruct>();
	private BigImageListAdapter adapter;
	private PullToRefreshView pullToRefreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_big_image_list);
		catId = getIntent().getStringExtra("catId");
		pageName = getIntent().getStringExtra("title");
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
				loadData();
			}
		});
		pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				page++;
				loadData();
			}
		});
		ListView listView = (ListView) findViewById(R.id.channel_lv);
		adapter = new BigImageListAdapter(lists, mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the tapped content with this page's name passed along; the last argument
				// is left empty.
				AppUtil.conSwitchNew(mContext, adapter.getItem(position), pageName, "");
			}
		});
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		showProgressDialog();
		loadData();
	}

	private void loadData() {
		// The page size 15 here must match the >= 15 test in the callback, or pull-up is turned
		// off too early or left on past the end.
		new RequestDataTask(listCallBack).execute(ServerPath.HEAD_CONTS_LIST, new ConListReq(catId, 15, page, CommonData.SEARCHTYPE[0],
				"isTopic,id,catid,title,switch_type,switch_value_android,thumb,updatetime,description,contenttype,pictureurls,videourl,audiourl"));
	}

	/**
	 * Shared by the first load and both pulls. Both refresh indicators are closed on every answer
	 * because the callback cannot tell which pull started the request.
	 */
	NetCallBack listCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			if (page == 1)
				adapter.clearData();
			List<ContentStruct> more = AppUtil.getContentStructList(obj[0]);
			adapter.addDatas(more);
			// A full page may have more behind it; e.g. 15 items returned keeps pull-up on, while
			// 9 turns it off. A last page of exactly 15 costs one more request that adds nothing.
			pullToRefreshView.setEnablePullLoadMoreDataStatus(more.size() >= 15);
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
		}
	};

	@Override
	public void onClick(View v) {
	}
}
