/*
 * Shows the comments of one article in a pull-to-refresh list and lets a logged-in user post a new
 * one. The article id comes from the "id" intent extra and is sent with both the list request and
 * the post request. Pull-down resets page to 1 and clears the adapter, while pull-up advances
 * page; both then call loadData. Its callback either appends the returned page through fillData
 * or, on failure, steps page back. Posting does not touch the list: success only clears the input
 * box and shows a toast.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.adapter.ZaZhiCommentAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ZaZhiCommentStruct;
import com.jalrirex.model.request.GetArticleCommentReq;
import com.jalrirex.model.request.SendArticleCommentReq;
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

/**
 * 杂志评论列表
 */
public class ZaZhiCommentActivity extends BaseActivity{
	
	private EditText commentEt; //编辑框
	private TextView submitTv;  //提交
	
	private TextView noMreTv;//没有更多数据
	private PullToRefreshView pullToRefreshView = null;
	
	private NoScrollListView listview;
	private ZaZhiCommentAdapter adapter;
	
	/**
	 * Holds only the latest page from the server; each page reaches the adapter through addDatas.
	 */
	private List<ZaZhiCommentStruct> lists = new ArrayList<ZaZhiCommentStruct>();

	
	/**
	 * 1-based page number, requested with a fixed size of 15; pull-up raises it, pull-down resets
	 * it, a failed load lowers it again.
	 */
	private int page = 1; //列表页
	
	/**
	 * 文章Id
	 */
	private String id ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zazhi_comment);
		id = getIntent().getStringExtra("id");
		init();
	}
	


	/**
	 * initHeader must run before initData, which writes pageName into header.headTitleTv; with
	 * pageName empty the title bar shows no text.
	 */
	private void init(){
		mContext = this;
		//页面头文件名称
		pageName = "";
		initHeader();
		initView();
		initData();
	}
	
	@Override
	public void initView() {
		submitTv = (TextView)findViewById(R.id.submit);
		commentEt = (EditText)findViewById(R.id.comment_edit);
		
		noMreTv = (TextView)findViewById(R.id.hasnomore); //没有更多
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.scroll_v);
		
		pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Resetting page and dropping the shown rows first makes the reload start from
				// page 1 instead of appending to the old rows.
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
		adapter = new ZaZhiCommentAdapter(lists,mContext);
		listview.setAdapter(adapter);
		
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		submitTv.setOnClickListener(this);
		showProgressDialog();
		loadData();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			sendComment();
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * 发送评论
	 */
	private void sendComment(){
		// Without login the post is refused and the login screen is opened; the typed text stays
		// in the box.
		if(!UserUtil.isLogin()){
			AppTool.tsMsg(mContext,"请先登录");
			TranTool.toAct(mContext, LoginActivity.class);
			return;
		}
		// Trimmed before the check, so surrounding whitespace is never posted.
		String commentStr = commentEt.getText().toString().trim();
		if(!ObjTool.isNotNull(commentStr)){
			AppTool.tsMsg(mContext,"请输入评论内容");
			return;
		}
		new RequestDataTask(sendCommnet)
		.execute(ServerPath.CHENGPIN_COMMENT_SNED, new SendArticleCommentReq(UserUtil.getOpAuth(), id, commentStr));
	}
	
	NetCallBack sendCommnet = new NetCallBack() {

		@SuppressWarnings("rawtypes")
		@Override
		public void onSuccess(Object... obj) {
			// The comment list is not reloaded after a successful post.
			commentEt.setText("");
			AppTool.tsMsg(mContext, "评论成功");
		}

		@Override
		public void onError(Object... obj) {
			ObjResult result = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	
	}
	
	/**
	 * 评论列表
	 * 加载评论数据
	 */
	private void loadData(){
		// Emptied before each request so that a response without data leaves it empty, and
		// fillData then turns off load-more instead of re-adding the previous page.
		lists.clear();
		new RequestDataTask(getCommentList)
		.execute(ServerPath.CHENGPIN_COMMENT_LIST,new GetArticleCommentReq(UserUtil.getOpAuth(), id,"create_time",page,15));
	}


	private void fillData(){
		if(ObjTool.isNotNull(lists)){
			adapter.addDatas(lists);
			 // 15 matches the page size sent in loadData: a page of 9 rows is the last one, so
			 // pull-up is disabled and the "no more" label shown; a full page of 15 keeps pull-up
			 // on.
			 if(lists.size() < 15){
        		 //一页展示都没有展示满 就不用分页了
        		 pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
        		 noMreTv.setVisibility(View.VISIBLE);
        	 }else{
        		 pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
        		 noMreTv.setVisibility(View.GONE);
        	 }
		}else{
			//没有数据 也就不用分页了
			pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
       		 noMreTv.setVisibility(View.VISIBLE);
		}
	}


	
	NetCallBack getCommentList = new NetCallBack() {

		
		@SuppressWarnings({"rawtypes", "unchecked"})
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			// Both indicators are completed because the callback cannot tell whether pull-down or
			// pull-up started the request.
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
			ListResult<ZaZhiCommentStruct> result = (ListResult<ZaZhiCommentStruct>) obj[0];
			if(result != null && ObjTool.isNotNull(result.getData())){
				lists = result.getData();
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
			// obj[0] is cast to ObjResult and its server message is shown.
			ObjResult result = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};

}
