/*
 * Shows the logged-in user's favourites list and lets the user open an entry or delete it after a
 * confirmation. onResume starts loadData only when the user is logged in and conList is not yet
 * set, as judged by ObjTool.isNotNull. favListCallBack stores the returned list in conList, and
 * fillData binds that list to a new adapter and attaches the click and long-press listeners. A
 * confirmed long press records the row in delPos and calls deleteFav. On success, favDelCallBack
 * removes that index from conList and refreshes the adapter, so conList, delPos and conListAdapter
 * are state shared across these callbacks.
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
import com.jalrirex.model.request.FavDelReq;
import com.jalrirex.model.request.FavListReq;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

import java.util.List;

/**
 * 个人收藏
 * 
 */
public class UserFavActivity extends BaseActivity {
	ListView conListView;
	ConListNewAdapter conListAdapter;

	/**
	 * Stays null until the first successful list response. onResume relies on that to decide
	 * whether to load. The same list object is handed to ConListNewAdapter, and favDelCallBack
	 * removes entries from it before calling notifyDataSetChanged.
	 */
	List<ContentStruct> conList = null;
	/**
	 * Set by the dialog's confirm button just before deleteFav runs. It is read again in both
	 * deleteFav and favDelCallBack.onSuccess, so it must still name the same row when the delete
	 * response arrives.
	 */
	int delPos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_only_conlist);
		init();
	}

	private void init() {
		mContext = this;
		pageName = getResources().getString(R.string.UserFavActivity);
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		conListView = (ListView) findViewById(R.id.con_listview);

	}

	@Override
	public void initData() {
		header.headTitleTv.setText("我的收藏");
		header.headLeftTv.setOnClickListener(clickListener);
	}

	//退出按钮监听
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

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once a list has loaded, coming back to this screen does not fetch it again; the kept
		// list is shown as it was.
		if (AppUtil.checkLogin(mContext) && !ObjTool.isNotNull(conList)) {
			loadData();
		}
	}

	/**
	 * 加载列表
	 */
	void loadData() {
		showProgressDialog();
		// The response goes to favListCallBack. That callback dismisses the progress dialog opened
		// above on both success and error.
		new RequestDataTask(favListCallBack).execute(ServerPath.HEAD_FAV_LIST, new FavListReq(UserUtil.getOpAuth(), 1, 15), "获取列表");

	}

	/**
	 * 填充数据
	 */
	void fillData() {
		// A new adapter and new listeners are created on every fill. When the list is null or
		// empty, only a toast is shown and the ListView is left as it was.
		if (ObjTool.isNotNull(conList)) {
			conListAdapter = new ConListNewAdapter(conList, mContext);
			conListView.setAdapter(conListAdapter);

			conListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int pos, long id) {
					ContentStruct content = conList.get(pos);
					// The id field is overwritten with the content id before the item is passed
					// on, so conSwitchNew receives the content id in the id field.
					content.setId(content.getContentid());
					AppUtil.conSwitchNew(mContext, content, getResources().getString(R.string.UserFavActivity), "");
				}
			});
			conListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
											   final int pos, long id) {
					final int deletePos = pos;
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle("提示");
					builder.setMessage("是否删除此条记录?");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// delPos changes only when the user confirms; the cancel button does
							// nothing, so an earlier value stays.
							delPos = deletePos;
							deleteFav();
						}
					});

					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();
					// Returning true consumes the long press, so no ordinary item click is
					// delivered for the same touch.
					return true;
				}
			});
		} else {
			AppTool.tsMsg(mContext, "无数据...");
		}
	}

	NetCallBack favListCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... args) {
			dismissProgressDialog();
			if (ObjTool.isNotNull(args)) {
				SingleResult<ContentListResult> favResult = (SingleResult<ContentListResult>) args[0];
				// Replaces conList with the response's list; fillData then rebuilds the adapter
				// around it.
				conList = favResult.getData().getLists();

				fillData();
			}
		}

		@Override
		public void onError(Object... args) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, args[0] + "");
		}
	};

	/**
	 * 删除收藏
	 */
	private void deleteFav() {
			showProgressDialog();
			// The server is given the entry's getIfinfavorite() value to identify the favourite to
			// delete, not its content id.
			new RequestDataTask(favDelCallBack).execute(ServerPath.HEAD_FAV_DEL, new FavDelReq(UserUtil.getOpAuth(), conList.get(delPos).getIfinfavorite()));
	}

	NetCallBack favDelCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... args) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "删除成功");
			// Removal is by index, so later rows move up by one and the adapter is refreshed to
			// match.
			conList.remove(delPos);
			conListAdapter.notifyDataSetChanged();
		}

		@Override
		public void onError(Object... args) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, args[0] + "");
		}
	};
}
