/*
 * Collects a receiver name, mobile number and address, checks them in order, and posts them with
 * the default flag to USER_ADDRESS_ADD. On success the address the server returns goes to
 * AddressListActivity.handBack. handBack forwards it to the prize exchange screen when this screen
 * was opened for that, and then finishes. On error the server's message is shown. The
 * "formeActivity" extra that handBack reads reaches this screen from the list's "新增" button.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.UserAddress;
import com.jalrirex.model.request.AddressAddReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

/** 新增收货地址: name, mobile and address through USER_ADDRESS_ADD; the new address is handed back as the list's choice is */
public class AddAddressActivity extends BaseActivity {
	/**
	 * Bound in initView and read by submit, so initView must run before any click can reach
	 * submit.
	 */
	private EditText nameEt, mobileEt, addressEt;
	private CheckBox defaultCb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_address);
		pageName = "新增收货地址";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		nameEt = (EditText) findViewById(R.id.address_name_et);
		mobileEt = (EditText) findViewById(R.id.address_mobile_et);
		addressEt = (EditText) findViewById(R.id.address_et);
		defaultCb = (CheckBox) findViewById(R.id.address_default_cb);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		findViewById(R.id.submit_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.submit_tv)
			submit();
	}

	/**
	 * Validation stops at the first failing check with a single toast, so only one message shows
	 * at a time; e.g. a blank name together with a bad mobile reports only the name. The mobile
	 * format is checked only after the mobile is known to be filled in.
	 */
	private void submit() {
		String name = nameEt.getText().toString().trim();
		String mobile = mobileEt.getText().toString().trim();
		String address = addressEt.getText().toString().trim();
		if (!ObjTool.isNotNull(name)) {
			AppTool.tsMsg(mContext, "姓名不能为空");
			return;
		}
		if (!ObjTool.isNotNull(mobile)) {
			AppTool.tsMsg(mContext, "手机号不能为空");
			return;
		}
		if (!StringTool.validateMoblie(mobile)) {
			AppTool.tsMsg(mContext, "请输入正确的手机号");
			return;
		}
		if (!ObjTool.isNotNull(address)) {
			AppTool.tsMsg(mContext, "收货地址不能为空");
			return;
		}
		showProgressDialog("数据提交中...");
		new RequestDataTask(new NetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, "添加成功");
				// obj[0] is cast to a SingleResult of UserAddress, so the add response must carry
				// the new address. handBack finishes this screen whether or not it forwards the
				// address.
				AddressListActivity.handBack(AddAddressActivity.this, ((SingleResult<UserAddress>) obj[0]).getData());
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.USER_ADDRESS_ADD, new AddressAddReq("app", UserUtil.getOpAuth(), name, mobile, address, defaultCb.isChecked() ? 1 : 0));
	}
}
