/*
 * Both buttons run the same mobile check first. Getting a code posts the number; on success it
 * starts a countdown that hides the get-code button until it reaches zero, and keeps the reply's
 * encrypt value. Submit posts auth, number, typed code and that encrypt value; on success the
 * stored user's mobile is updated and the screen closes. The timer is cancelled when the count
 * reaches zero and in onDestroy.
 */
package com.jalrirex.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.UserBean;
import com.jalrirex.model.request.RegisterGetcodeReq;
import com.jalrirex.model.request.UserModifyMobileReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号: the new number's SMS code with the registration form's 60-second countdown, then
 * CHENGPIN_MODIFY_MOBILE; the stored user takes the new number.
 */
public class UserModifyMobileActivity extends BaseActivity {
	private EditText mobileEt, yzmEt;
	private TextView getIdentifyingCode, identifyingCode;
	/**
	 * Created by each showTime call and cancelled by the handler at zero or by onDestroy.
	 */
	private Timer timer;
	/**
	 * Seconds left; reset to 60 by showTime and lowered on the timer's thread.
	 */
	private int jishi = 60;
	/**
	 * Taken from the get-code reply. It stays null if submit comes before a successful code
	 * request or the reply has no data, and is sent as is.
	 */
	private String encrypt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_modify_mobile);
		pageName = "修改手机号";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		mobileEt = (EditText) findViewById(R.id.mobile_new_et);
		yzmEt = (EditText) findViewById(R.id.yzm_et);
		getIdentifyingCode = (TextView) findViewById(R.id.getIdentifyingCode);
		identifyingCode = (TextView) findViewById(R.id.identifyingCode);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		identifyingCode.setVisibility(View.GONE);
		getIdentifyingCode.setOnClickListener(this);
		findViewById(R.id.submit_tv).setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		// Stops the timer so its task no longer posts to the handler once the screen is gone.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.getIdentifyingCode)
			getCode();
		else if (v.getId() == R.id.submit_tv)
			submit();
	}

	/** 60秒后重新获取 */
	private void showTime() {
		identifyingCode.setVisibility(View.VISIBLE);
		getIdentifyingCode.setVisibility(View.GONE);
		// Reset so a repeated code request counts from 60 again.
		jishi = 60;
		timer = new Timer();
		// With delay 0 and period 1000 the first tick runs at once, so the text shows 60, 59 and
		// so on down to 1, and the 61st tick sends 0.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The value goes out before it is lowered, and it reaches the handler, which was
				// created on the main thread, so the views are only touched there.
				handler.sendEmptyMessage(jishi--);
			}
		}, 0, 1000);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message of 0 ends the countdown: it stops the timer and brings the get-code button
			// back.
			if (msg.what == 0) {
				timer.cancel();
				identifyingCode.setVisibility(View.GONE);
				getIdentifyingCode.setVisibility(View.VISIBLE);
			} else {
				identifyingCode.setText(msg.what + "秒后重新获取");
			}
		}
	};

	/** Checks the mobile as the other forms do, then asks CHENGPIN_GET_CODE for its code. */
	private String checkedMobile() {
		// Returns null after showing its message, and both callers stop on null.
		String mobile = mobileEt.getText().toString().trim();
		if (!ObjTool.isNotNull(mobile)) {
			AppTool.tlMsg(mContext, "手机号不能为空");
			return null;
		}
		if (!StringTool.validateMoblie(mobile)) {
			AppTool.tlMsg(mContext, "请输入正确的手机号");
			return null;
		}
		return mobile;
	}

	private void getCode() {
		String mobile = checkedMobile();
		if (mobile == null)
			return;
		showProgressDialog("数据提交中....");
		new RequestDataTask(new NetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				AppTool.tlMsg(mContext, "验证码已发送");
				// The countdown starts only once the server has accepted the request.
				showTime();
				SingleResult<UserBean> result = (SingleResult<UserBean>) obj[0];
				if (result != null && result.getData() != null)
					encrypt = result.getData().getEncrypt();
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tlMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.CHENGPIN_GET_CODE, new RegisterGetcodeReq(mobile, null));
	}

	private void submit() {
		// Checked again because the number can be edited after the code was sent.
		final String mobile = checkedMobile();
		if (mobile == null)
			return;
		String yzm = yzmEt.getText().toString().trim();
		if (!ObjTool.isNotNull(yzm)) {
			AppTool.tlMsg(mContext, "验证码不能为空");
			return;
		}
		showProgressDialog("数据提交中...");
		new RequestDataTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				// The stored mobile changes only after the server confirms.
				UserUtil.updateUserMobile(mobile);
				AppTool.tsMsg(mContext, "修改手机号成功");
				finish();
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.CHENGPIN_MODIFY_MOBILE, new UserModifyMobileReq(UserUtil.getOpAuth(), mobile, yzm, encrypt));
	}
}
