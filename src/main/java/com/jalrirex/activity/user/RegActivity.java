/*
 * Registration screen: the user asks for an SMS code for a mobile number, waits out a 60-second
 * countdown before asking again, then sends card number, mobile, code and password to the server.
 * getCode checks the number, sends the code request and, on success, starts showTime and keeps the
 * encrypt value the server returns. submit later sends that value with the form. The countdown
 * runs on a Timer thread that posts each remaining second to handler, which updates the label on
 * the main thread and swaps the buttons back at zero.
 */
package com.jalrirex.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.UserBean;
import com.jalrirex.model.request.RegisterGetcodeReq;
import com.jalrirex.model.request.RegisterReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;
import com.ocean.util.TranTool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 * 
 */
public class RegActivity extends BaseActivity {

	// 控件
	private EditText cardEt, pwdEt, repwdEt, mobileEt, yzmEt;
	private TextView getIdentifyingCode = null;
	private TextView identifyingCode = null;
	private CheckBox checkBox_agree = null;
	private boolean isActivity = true;
	private boolean isContinue;
	private Timer timer;
	/**
	 * Seconds left in the countdown; showTime resets it to 60 and each timer tick decrements it.
	 */
	private int jishi = 60;
	TextView regProTv, regSubmitTv;

	@Override
	public void onClick(View v) {

	}
	
	/**
	 * Hides the request button and shows the countdown label, then schedules a task every 1000 ms
	 * starting at once. Each tick posts the current jishi and then decrements it, so the handler
	 * sees 60, 59, ... 1, 0: 61 messages in about a minute.
	 */
	public void showTime(){
		identifyingCode.setVisibility(View.VISIBLE);
		getIdentifyingCode.setVisibility(View.GONE);
		jishi = 60;
		timer = new Timer(); 		
		timer.schedule(new TimerTask() { 		
			@Override 		
			public void run() { 
				// TimerTask runs on the timer's own thread, so the view update is handed to
				// handler rather than done here.
				handler.sendEmptyMessage(jishi--);
			} 		
		}, 0, 1000); 
	}
	
	private OnClickInfo onClickInfo = new OnClickInfo();
	/**
	 * Created on the main thread with the activity, so handleMessage runs there and may change
	 * views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Zero is the last value posted: cancelling the timer stops further ticks and the
			// request button comes back.
			if(msg.what == 0)
			{
				timer.cancel();		
				identifyingCode.setVisibility(View.GONE);
				getIdentifyingCode.setVisibility(View.VISIBLE);
			}else{
				identifyingCode.setText(msg.what+"秒后重新获取");
			}
		}
	};
	@Override
	public void onDestroy() {
		this.isActivity = false;
		// The timer only exists once a code request has succeeded, so it can still be null here;
		// cancelling stops ticks posting to a finished screen.
		if(timer!=null){
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_reg);
		init();
	}
	
	void init(){
		this.mContext=this;
		this.pageName=this.getResources().getString(R.string.RegActivity);
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		cardEt=(EditText)findViewById(R.id.reg_card_et);
		pwdEt=(EditText)findViewById(R.id.reg_pwd_et);
		repwdEt=(EditText)findViewById(R.id.reg_repwd_et);
		mobileEt=(EditText)findViewById(R.id.reg_mobile_et);
		yzmEt=(EditText)findViewById(R.id.reg_yzm_et);
		regProTv=(TextView)findViewById(R.id.reg_protocol_tv);
		regSubmitTv=(TextView)findViewById(R.id.reg_submit_tv);
		getIdentifyingCode = (TextView)findViewById(R.id.getIdentifyingCode);
		identifyingCode = (TextView)findViewById(R.id.identifyingCode);
		checkBox_agree = (CheckBox) findViewById(R.id.checkBox_agree);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText("注册");
		header.headLeftTv.setOnClickListener(clickListener);
		regProTv.setOnClickListener(clickListener);
		regSubmitTv.setOnClickListener(clickListener);
		getIdentifyingCode.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.headLeft:
				exit();
				break;
			case R.id.getIdentifyingCode:
				getCode();
				break;
			case R.id.reg_protocol_tv:
				TranTool.toAct(mContext, UserRegProActivity.class);
				break;
			case R.id.reg_submit_tv:
				submit();
				break;
			}
		}
	};

	String card,pwd,rePwd,yzm,mobile,encrypt;
	
	/**
	 * Reads and trims the mobile number and rejects an empty or badly formed one with a toast. It
	 * then posts the number to the code endpoint behind a progress dialog.
	 */
	private void getCode(){
		mobile=mobileEt.getText().toString().trim();
		if(!ObjTool.isNotNull(mobile)){
			AppTool.tlMsg(mContext, "手机号不能为空");
			return;
		}
		if(!StringTool.validateMoblie(mobile))
		{
			AppTool.tlMsg(mContext, "请输入正确的手机号");
			return;
		}
		showProgressDialog("数据提交中....");
		RequestDataTask task=new RequestDataTask(new NetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object... obj) {
				SingleResult<UserBean> result = (SingleResult<UserBean>)obj[0];
				dismissProgressDialog();
				AppTool.tlMsg(mContext, "验证码已发送");
				
				// The countdown starts only after the server accepts the request, so a failed send
				// leaves the button usable.
				showTime();
				if(result!=null&&result.getData()!=null)
				{
					// Kept for submit, which passes it to RegisterReq along with the code the user
					// typed.
					encrypt=result.getData().getEncrypt();
				}				
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onError(Object... obj) {
				ObjResult result = (ObjResult) obj[0];
				dismissProgressDialog();
				if(result!=null)
				{
					AppTool.tlMsg(mContext, result.getMessage());
				}else{
					AppTool.tlMsg(mContext, "获取验证码失败");
				}
			}
		});
		task.execute(ServerPath.CHENGPIN_GET_CODE, new RegisterGetcodeReq(mobile,null));
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast: agreement box, card
	 * number, mobile present and well formed, code, password present, length, then match with the
	 * repeat.
	 */
	private void submit(){
		card=cardEt.getText().toString().trim();
		pwd=pwdEt.getText().toString().trim();
		rePwd=repwdEt.getText().toString().trim();
		yzm=yzmEt.getText().toString().trim();
		mobile=mobileEt.getText().toString().trim();

		if (!checkBox_agree.isChecked()) {
			AppTool.tlMsg(mContext, "请选择同意用户协议");
			return;
		}
		
		if(!ObjTool.isNotNull(card)){
			AppTool.tlMsg(mContext, "饭卡号不能为空");
			return;
		}
		if(!ObjTool.isNotNull(mobile)){
			AppTool.tlMsg(mContext, "手机号不能为空");
			return;
		}
		if(!StringTool.validateMoblie(mobile))
		{
			AppTool.tlMsg(mContext, "请输入正确的手机号");
			return;
		}
		if(!ObjTool.isNotNull(yzm)){
			AppTool.tlMsg(mContext, "验证码不能为空");
			return;
		}
		if(!ObjTool.isNotNull(pwd)){
			AppTool.tlMsg(mContext, "密码不能为空");
			return;
		}
		// Length is counted after trimming. For example, "abc12" has 5 characters and is rejected;
		// 6 through 24 characters pass.
		if(pwd.length()<6||pwd.length()>24)
		{
			AppTool.tlMsg(mContext, "密码请输入6到24位字符");
			return;
		}
		if(!pwd.equals(rePwd)){
			AppTool.tlMsg(mContext, "两次输入密码不一致");
			return;
		}
		showProgressDialog("数据提交中...");
		//注册
		RequestDataTask task=new RequestDataTask(regCallBack);
		// encrypt is the value saved by getCode and stays null if no code request succeeded on
		// this screen.
		task.execute(ServerPath.CHENGPIN_REGIST, new RegisterReq(mobile, pwd, rePwd, yzm, card, encrypt));
	}

	/**
	 * On success the screen closes. On failure it shows the server message, or a default text when
	 * there is no result, and logs a click action labelled as a failed registration under
	 * pageName.
	 */
	NetCallBack regCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "注册成功");
			finish();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			SingleResult<Object> result = (SingleResult<Object>) obj[0];
			String msg = "未知错误";
			if (result != null) {
				msg = result.getMessage();
			}
			onClickInfo.setLabel("注册失败");
			MATool.getInstance().sendActionLog(mContext, pageName, "btn_click", JSONHelper.toJSON(onClickInfo));
			AppTool.tsMsg(mContext, "" + msg);
		}
	};
}
