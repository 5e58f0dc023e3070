/*
 * Loads the comments of one content page by page into a NoScrollListView inside a pull-to-refresh
 * view. Pull-down resets page to 1 and pull-up increments it. The shared listCallBack then either
 * replaces or extends lists before notifying the adapter. The key sent to the server is built from
 * catID and conID, so both extras must be present.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.CommentListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CommentListResult;
import com.jalrirex.model.CommentStruct;
import com.jalrirex.model.request.ReviewListReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.NoScrollListView;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表: the comments of one content (extras catID, conID, conTitle, isTopic0), newest first,
 * 15 a page; pull down reloads, pull up loads the next page.
 */
public class CommentListActivity extends BaseActivity {
	private String catID, conID;
	private int page = 1;
	/**
	 * Shared with the adapter. Only listCallBack changes it, and each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<CommentStruct> lists = new ArrayList<CommentStruct>();
	private CommentListAdapter adapter;
	private PullToRefreshView pullToRefreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_comment_list);
		catID = getIntent().getStringExtra("catID");
		conID = getIntent().getStringExtra("conID");
		pageName = "评论";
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
		adapter = new CommentListAdapter(lists, mContext);
		((NoScrollListView) findViewById(R.id.channel_list)).setAdapter(adapter);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(getIntent().getStringExtra("conTitle"));
		showProgressDialog();
		loadData();
	}

	@Override
	public void onClick(View v) {
	}

	/** 评论编号: content_<catID>-<conID>-1, the key the comment box posts under */
	private void loadData() {
		// The 15 sent here is compared with the returned page length in listCallBack to decide
		// whether pull-up stays on.
		new RequestDataTask(listCallBack).execute(ServerPath.HEAD_COMMENT_LIST,
				new ReviewListReq("content_" + catID + "-" + conID + "-1", page, 15, UserUtil.getOpAuth(), "0"));
	}

	NetCallBack listCallBack = new NetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			// Page 1 replaces the list, so a pull-down refresh drops the old rows before the fresh
			// ones are added.
			if (page == 1)
				lists.clear();
			CommentListResult data = ((SingleResult<CommentListResult>) obj[0]).getData();
			// A missing data object and an empty list are handled alike. The empty notice shows
			// only on page 1, so running past the end on a later page adds nothing and shows
			// nothing.
			List<CommentStruct> more = data == null ? null : data.getLists();
			if (ObjTool.isNotNull(more))
				lists.addAll(more);
			else if (page == 1)
				AppTool.tsMsg(mContext, "暂无评论");
			// Pull-up stays on only after a full page; e.g. 15 comments keep it on, while 4 or a
			// null list turn it off.
			pullToRefreshView.setEnablePullLoadMoreDataStatus(more != null && more.size() >= 15);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
		}
	};
}
