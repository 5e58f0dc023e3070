/*
 * Loads the signed-in user's addresses into a list and lets the user choose one, make one the
 * default, or go add one. loadData runs from onResume, so returning to the screen refreshes the
 * list, and a successful set-default reloads it as well. addresses is the one list the adapter
 * draws; every load clears and refills it. handBack is shared with AddAddressActivity, so a chosen
 * address and a newly added one travel back the same way.
 */
package com.jalrirex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.adapter.EditorUserAddressListAdapter;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.UserAddress;
import com.jalrirex.model.request.AddressDefaultReq;
import com.jalrirex.model.request.AddressListReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the user's addresses (USER_ADDRESS_GET_LIST); a tap chooses one, hands it back as
 * "address" to the screen named by "formeActivity"; a long press makes it the default; each
 * row's delete goes through USER_ADDRESS_DELETE; "新增" adds one.
 */
public class AddressListActivity extends BaseActivity {
	/**
	 * Owned here and handed to the adapter at construction. Row positions from the click listeners
	 * index straight into it, so it should change only together with notifyDataSetChanged.
	 */
	private final List<UserAddress> addresses = new ArrayList<UserAddress>();
	private EditorUserAddressListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_address_list);
		pageName = "收货地址";
		initHeader();
		initView();
		initData();
	}

	/** Hands the chosen address back to the prize exchange when it asked for one, then closes. */
	static void handBack(Activity from, UserAddress address) {
		// Only a caller that set formeActivity to "NXDHSWActivity" receives the address; for any
		// other caller, or none, the screen just closes. CLEAR_TOP with SINGLE_TOP brings back the
		// exchange screen already in the task, when there is one, instead of stacking a new copy
		// on top of it.
		if ("NXDHSWActivity".equals(from.getIntent().getStringExtra("formeActivity"))) {
			Intent back = new Intent(from, NXDHSWActivity.class);
			back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			back.putExtra("address", address);
			from.startActivity(back);
		}
		from.finish();
	}

	@Override
	public void initView() {
		ListView listView = (ListView) findViewById(R.id.channel_list);
		adapter = new EditorUserAddressListAdapter(addresses, mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handBack(AddressListActivity.this, addresses.get(position));
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// The long press returns true, which consumes it, so the tap listener does not
				// also fire and close the screen. The default is set only after the dialog is
				// confirmed.
				new AlertDialog.Builder(mContext).setTitle("提示").setMessage("设为默认地址?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								setDefault(addresses.get(position));
							}
						}).setNegativeButton("取消", null).show();
				return true;
			}
		});
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		header.headRightTv.setText("新增");
		header.headRightTv.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.headRight) {
			Bundle bundle = new Bundle();
			// Passes formeActivity on so the add screen can hand its new address back the same
			// way. This list then finishes, and the add screen returns through handBack instead of
			// coming back here.
			bundle.putString("formeActivity", getIntent().getStringExtra("formeActivity"));
			TranTool.toAct(mContext, AddAddressActivity.class, bundle);
			finish();
		}
	}

	private void loadData() {
		showProgressDialog();
		new RequestDataTask(new NetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				// Cleared before the result is checked, so an empty answer also empties the rows
				// on screen.
				addresses.clear();
				List<UserAddress> data = ((ListResult<UserAddress>) obj[0]).getData();
				if (ObjTool.isNotNull(data))
					addresses.addAll(data);
				else
					AppTool.tsMsg(mContext, "暂无收货地址");
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.USER_ADDRESS_GET_LIST, new AddressListReq("app", UserUtil.getOpAuth()));
	}

	private void setDefault(UserAddress address) {
		new RequestDataTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				AppTool.tsMsg(mContext, "已设为默认地址");
				// Reloads so the list reflects the server's new default.
				loadData();
			}

			@Override
			public void onError(Object... obj) {
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.USER_ADDRESS_SET_DEFAULT, new AddressDefaultReq("app", UserUtil.getOpAuth(), address.getId()));
	}
}
