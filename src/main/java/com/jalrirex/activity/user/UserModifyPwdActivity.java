/*
 * Checks the three fields in order and stops at the first failing check with a short message. Only
 * then does it post auth, the old password, the new one and its repeat. Success shows a toast and
 * closes the screen; failure shows the server's message and leaves the form as it is.
 */
package com.jalrirex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.request.UserModifyPwdReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

/**
 * 修改登录密码: the old password and the new one twice, checked as the registration form checks a
 * password, then CHENGPIN_MODIFY_PWD for the logged-in user.
 */
public class UserModifyPwdActivity extends BaseActivity {
	private EditText oldPwdEt, newPwdEt, reNewPwdEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_modify_pwd);
		pageName = "修改密码";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		oldPwdEt = (EditText) findViewById(R.id.old_pwd_et);
		newPwdEt = (EditText) findViewById(R.id.new_pwd_et);
		reNewPwdEt = (EditText) findViewById(R.id.renew_pwd_et);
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

	private void submit() {
		// All three fields are trimmed, so outer spaces never reach the server and input of only
		// spaces counts as empty.
		String oldPwd = oldPwdEt.getText().toString().trim();
		String pwd = newPwdEt.getText().toString().trim();
		String rePwd = reNewPwdEt.getText().toString().trim();
		if (!ObjTool.isNotNull(oldPwd)) {
			AppTool.tlMsg(mContext, "原密码不能为空");
			return;
		}
		if (!ObjTool.isNotNull(pwd)) {
			AppTool.tlMsg(mContext, "密码不能为空");
			return;
		}
		// Bounds are inclusive: 6 and 24 characters pass, 5 or 25 fail. The old password is only
		// checked for being non-empty.
		if (pwd.length() < 6 || pwd.length() > 24) {
			AppTool.tlMsg(mContext, "密码请输入6到24位字符");
			return;
		}
		// Compared after trimming, so "abc123 " and "abc123" match.
		if (!pwd.equals(rePwd)) {
			AppTool.tlMsg(mContext, "两次输入密码不一致");
			return;
		}
		showProgressDialog("数据提交中...");
		new RequestDataTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, "修改密码成功");
				finish();
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.CHENGPIN_MODIFY_PWD, new UserModifyPwdReq(UserUtil.getOpAuth(), oldPwd, pwd, rePwd));
	}
}
