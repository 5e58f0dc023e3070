/*
 * Fills the field with the stored user's company value. On submit it checks that the value isn't
 * empty and posts it with the user's auth. On success it writes the same value back into the
 * stored user before closing; a failure leaves the stored user untouched and shows the server's
 * message.
 */
package com.jalrirex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.UserBean;
import com.jalrirex.model.request.UserModifyBuMenReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

/** 修改部门: the user's department through CHENGPIN_MODIFY_BUMEN, prefilled with the stored one */
public class UserModifyBuMenActivity extends BaseActivity {
	private EditText bumenEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_modify_bumen);
		pageName = "修改部门";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		bumenEt = (EditText) findViewById(R.id.bumen_et);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		UserBean user = UserUtil.readUser();
		// With no stored user the field stays empty.
		if (user != null)
			bumenEt.setText(user.getCompany());
		findViewById(R.id.submit_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.submit_tv)
			submit();
	}

	private void submit() {
		// Trimmed, so input of only spaces fails the next check; final so the success callback
		// stores exactly the value that was sent.
		final String company = bumenEt.getText().toString().trim();
		if (!ObjTool.isNotNull(company)) {
			AppTool.tlMsg(mContext, "部门不能为空");
			return;
		}
		showProgressDialog("数据提交中...");
		new RequestDataTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				// The user is read again at success time and updated only if one is stored; the
				// screen closes either way.
				UserBean user = UserUtil.readUser();
				if (user != null) {
					user.setCompany(company);
					UserUtil.saveUser(user);
				}
				AppTool.tsMsg(mContext, "修改部门成功");
				finish();
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.CHENGPIN_MODIFY_BUMEN, new UserModifyBuMenReq(UserUtil.getOpAuth(), company));
	}
}
