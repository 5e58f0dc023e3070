/*
 * Resets a password in two steps. Requesting a code for a valid mobile number starts a 60-second
 * countdown and stores the server's encrypt value from the reply. Submit checks the fields
 * locally, then sends the mobile, both passwords, the code and encrypt. Until a code request
 * succeeds, encrypt is null, and submit sends it as null. A successful reset clears the stored
 * user and closes the screen.
 */
package com.jalrirex.activity;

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
import com.jalrirex.model.request.ForgetpasswordGetCodeReq;
import com.jalrirex.model.request.ForgetpasswordReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 忘记密码
 */
public class NXFindPwdActivity extends  BaseActivity {
	private EditText reg_mobile_et,reg_yzm_et, reg_pwd_et, reg_repwd_et;
	private TextView submit_tv;
	private TextView identifyingCode;//倒计时提示
	private TextView getIdentifyingCode;// 获取验证码

	private String reg_mobile, reg_yzm, reg_pwd,
			reg_repwd;
	/**
	 * Taken from the code request's reply and sent with the reset request; it is only overwritten
	 * when the reply carries user data.
	 */
	private String encrypt;
	private Timer timer;
	private int jishi = 60;
	private OnClickInfo onClickInfo = new OnClickInfo();

	/**
	 * Created on the thread that builds the activity, so the timer thread can post here to update
	 * the views. msg.what holds the seconds left; at 0 the timer stops and the "get code" button
	 * returns.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				timer.cancel();
				identifyingCode.setVisibility(View.GONE);
				getIdentifyingCode.setVisibility(View.VISIBLE);
			} else {
				identifyingCode.setText(msg.what + "秒后重新获取");
			}
		}
	};


	public void showTime() {
		identifyingCode.setVisibility(View.VISIBLE);
		getIdentifyingCode.setVisibility(View.GONE);
		// Each call restarts the count at 60 and schedules a new Timer that ticks every second,
		// starting at once.
		jishi = 60;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The post-decrement sends the value before lowering it, so the messages run 60,
				// 59, … 1, 0 over about a minute, and 0 ends the countdown.
				handler.sendEmptyMessage(jishi--);
			}
		}, 0, 1000);
	}

	@Override
	public void onDestroy() {
		// Stops the ticks so no more messages try to update the views after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_find_pwd);
		init();
	}

	void init() {
		mContext = this;
		pageName = getResources().getString(R.string.NXUserModifyPwdActivity);
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		reg_mobile_et = (EditText) this.findViewById(R.id.reg_mobile_et);
		reg_yzm_et = (EditText) this.findViewById(R.id.reg_yzm_et);
		reg_pwd_et = (EditText) this.findViewById(R.id.reg_pwd_et);
		reg_repwd_et = (EditText) this.findViewById(R.id.reg_repwd_et);
		submit_tv = (TextView) this.findViewById(R.id.submit_tv);
		identifyingCode = (TextView) this.findViewById(R.id.identifyingCode);
		getIdentifyingCode = (TextView) this.findViewById(R.id.getIdentifyingCode);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText("忘记密码");
		submit_tv.setOnClickListener(clickListener);
		getIdentifyingCode.setOnClickListener(clickListener);
	}

	@Override
	public void onClick(View v) {
		
	}
	// 提交与获取验证码点击事件
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit_tv:
				submit();
				break;
			case R.id.getIdentifyingCode:
				getCode();
				break;
			default:
				break;
			}
		}
	};

	private void submit() {
		reg_mobile = reg_mobile_et.getText().toString().trim();
		reg_pwd = reg_pwd_et.getText().toString().trim();
		reg_repwd = reg_repwd_et.getText().toString().trim();
		reg_yzm = reg_yzm_et.getText().toString().trim();
		// check returns the first rule that fails, or null when every field passes; a non-null
		// result is shown and nothing is sent.
		String tips = check();
		if (ObjTool.isNotNull(tips)) {
			AppTool.tsMsg(mContext, tips);
			return;
		}
		showProgressDialog("数据提交中...");
		new RequestDataTask(modifyPwdCallBack).execute(ServerPath.CHENGPIN_FORGET, new ForgetpasswordReq(reg_mobile, reg_pwd,
				reg_repwd, reg_yzm,encrypt));
	}

	// 获取验证码
	private void getCode() {
		reg_mobile = reg_mobile_et.getText().toString().trim();
		if (!ObjTool.isNotNull(reg_mobile)) {
			AppTool.tsMsg(mContext, "手机号不能为空");
		} else if (!StringTool.validateMoblie(reg_mobile)) {
			AppTool.tsMsg(mContext, "请输入正确的手机号");
		} else {
			showProgressDialog("数据提交中....");
			new RequestDataTask(new NetCallBack() {
				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object... obj) {
					// The countdown starts as soon as the request succeeds, before the reply has
					// been read.
					showTime();
					dismissProgressDialog();
					if (ObjTool.isNotNull(obj)) {
						SingleResult<UserBean> returnInfo = (SingleResult<UserBean>) obj[0];
						AppTool.tlMsg(mContext, "验证码已发送");
						if (returnInfo != null && returnInfo.getData() != null) {
							encrypt = returnInfo.getData().getEncrypt();
						}
					}
				}
				@Override
				public void onError(Object... obj) {
					dismissProgressDialog();
					if (ObjTool.isNotNull(obj)) {
						ObjResult returnInfo = (ObjResult) obj[0];
						AppTool.tlMsg(mContext, returnInfo.getMessage());
					}
				}
			}).execute(ServerPath.CHENGPIN_FORGET_CODE, new ForgetpasswordGetCodeReq(reg_mobile));
		}
	}

	/**
	 * The rules run in order: mobile present, mobile valid, code present, password present,
	 * length, confirmation match. Lengths count the trimmed text, so "abc12" (5) fails, and 6 to
	 * 24 pass. The confirmation must match exactly after trimming.
	 */
	private String check() {
		String tips = null;
		if (!ObjTool.isNotNull(reg_mobile)) {
			tips = "手机号不能为空";
		}  else if (!StringTool.validateMoblie(reg_mobile)) {
			tips = "请输入正确的手机号";
		} else if (!ObjTool.isNotNull(reg_yzm)) {
			tips = "验证码不能为空";
		}else if (!ObjTool.isNotNull(reg_pwd)) {
			tips = "密码不能为空";
		} else if (reg_pwd.length() < 6|| reg_pwd.length() > 24) {
			tips = "密码请输入6到24位字符";
		}  
		else if (!reg_pwd.equals(reg_repwd)) {
			tips = "两次输入密码不一致";
		}
		return tips;
	}

	NetCallBack modifyPwdCallBack = new NetCallBack() {
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			@SuppressWarnings("unchecked")
			SingleResult<UserBean> o = ((SingleResult<UserBean>) obj[0]);
			AppTool.tsMsg(mContext, "找回密码成功");
			// Any saved login is cleared, so the user has to sign in again with the new password.
			UserUtil.clearUser();
			
			finish();
			onClickInfo.setLabel("改密码");
			MATool.getInstance().sendActionLog(mContext, pageName, "btn_click",
					JSONHelper.toJSON(onClickInfo));
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			// The error path expects obj[0] to be an ObjResult and shows its message in a toast.
			ObjResult returnInfo = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, returnInfo.getMessage());
			
		}
	};
}
