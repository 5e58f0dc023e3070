/*
 * Shows the signed-in user's history list: a tap opens an entry and a long press offers to delete
 * it. onResume loads the list after the login check, bookMarkListCallBack stores the rows in
 * conList, and fillData binds them to the ListView with click and long-click handlers. A confirmed
 * delete records the row index in delPos. deleteBmItem sends that row's id, and bmDelCallBack
 * removes the same index from conList and refreshes the adapter.
 */
package com.jalrirex.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.ConListNewAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ContentListResult;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.request.BookMarkDelReq;
import com.jalrirex.model.request.BookMarkListReq;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.List;

/**
 * 用户历史播放记录
 * 
 */
public class UserBookMarkActivity extends BaseActivity {

	ConListNewAdapter conListAdapter;
	ListView conListView;

	/**
	 * Null until the first load; it is also the guard that keeps onResume from reloading each time
	 * the screen returns.
	 */
	List<ContentStruct> conList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_only_conlist);
		init();
	}

	private void init() {
		mContext = this;
		pageName = getResources().getString(R.string.UserBookMarkActivity);
		initHeader();
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 检查登录
		if (!AppUtil.checkLogin(mContext))
			return;
		// 首次加载
		if (!ObjTool.isNotNull(conList)) {
			// Runs only while conList holds no data, so returning from an opened entry keeps the
			// current list; a failed login check skips it.
			loadData();
		}
	}

	@Override
	public void initView() {
		conListView = (ListView) findViewById(R.id.con_listview);

	}

	@Override
	public void initData() {
		header.headTitleTv.setText("历史记录");
		header.headLeftTv.setOnClickListener(clickListener);
	}

	@Override
	public void onClick(View v) {

	}

	/*************************************************************
	 * 逻辑处理
	 * ********************************************************
	 */

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.headLeft:
				exit();
				break;
			default:
				break;
			}
		}
	};

	void loadData() {
		showProgressDialog();
		// 请求获取历史记录
		RequestDataTask task = new RequestDataTask(bookMarkListCallBack);
		// Asks for page 1 with 15 rows only; no later page is ever requested here.
		task.execute(ServerPath.HEAD_BOOKMARK_LIST, new BookMarkListReq(UserUtil.getOpAuth(), 1, 15));
	}

	@SuppressWarnings("unchecked")
	NetCallBack bookMarkListCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			if (ObjTool.isNotNull(obj)) {
				SingleResult<ContentListResult> bookResult = (SingleResult<ContentListResult>) obj[0];
				// Replaces the whole list, so the adapter built in fillData wraps the rows of this
				// response.
				conList = bookResult.getData().getLists();
				fillData();
			}
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			// Whatever obj[0] is, it is shown as text.
			AppTool.tsMsg(mContext, "" + obj[0]);
		}
	};

	/**
	 * When ObjTool.isNotNull rejects conList, a toast says there is no data and no adapter or
	 * listeners are set.
	 */
	void fillData() {
		if (ObjTool.isNotNull(conList)) {
			conListAdapter = new ConListNewAdapter(conList, mContext);
			conListView.setAdapter(conListAdapter);
			conListView.setOnItemClickListener(
					new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
							ContentStruct contentStruct = conList.get(pos);
							// The content opens under its content id; the row then gets its bookmark
							// id back, which a delete of this row sends.
							String bookMarkId = contentStruct.getId();
							contentStruct.setId(contentStruct.getContentid());
							AppUtil.conSwitchNew(mContext, contentStruct, getResources().getString(R.string.UserBookMarkActivity),"");
							contentStruct.setId(bookMarkId);
						}
					}
			);
			conListView.setOnItemLongClickListener(
					new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
							// pos is copied to a final local so the dialog's button listener can
							// read it.
							final int deletePos = pos;
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle("提示");
							builder.setMessage("是否删除此条记录?");

							//确定按钮
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Stored in a field because the delete callback needs the same
									// index after the request returns.
									delPos = deletePos;
									deleteBmItem();
								}
							});

							//取消按钮
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							builder.show();		//展示对话框
							// Returning true consumes the long press so the item click does not
							// also run on release.
							return true;
						}
					}
			);
		} else {
			AppTool.tsMsg(mContext, "无数据...");
		}
	}

	/**
	 * Index into conList of the row being deleted, shared by deleteBmItem and bmDelCallBack.
	 */
	int delPos = 0;
	private void deleteBmItem() {
		showProgressDialog();
		// 请求删除书签
		RequestDataTask task = new RequestDataTask(bmDelCallBack);
		// Sends the row's id, which holds the bookmark id again after any tap, together with the
		// user's auth value.
		task.execute(ServerPath.HEAD_BOOKMARK_DEL,
				new BookMarkDelReq(conList.get(delPos).getId(), UserUtil.getOpAuth()));
	}

	NetCallBack bmDelCallBack = new NetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "删除成功");
			// The row is removed only after the server confirms, at the index chosen in the
			// dialog, and the list is not reloaded.
			conList.remove(delPos);
			conListAdapter.notifyDataSetChanged();
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "" + obj[0]);
		}
	};
}
