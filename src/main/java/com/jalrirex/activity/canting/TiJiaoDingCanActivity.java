/*
 * Order confirmation screen for the dishes chosen in ZaiXianDingCanActivity, received in the
 * "data" extra. initData fills the contact fields from the stored user, or fetches the user from
 * the server when no real name is stored. It also shows the current time and area name and sums
 * the order total into count. On submit, the trimmed fields are validated and the order is sent
 * with the total and each dish's id and quantity; success closes the screen.
 */
package com.jalrirex.activity.canting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CaiPinStruct;
import com.jalrirex.model.DingCanStruct;
import com.jalrirex.model.UserBean;
import com.jalrirex.model.request.GetUserInfoReq;
import com.jalrirex.model.request.SendDingCanReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.TimeUtils;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.util.ArrayList;
import java.util.List;

public class TiJiaoDingCanActivity extends BaseActivity {
	/**
	 * name, mobile and danwei hold the trimmed field values captured by submit and checked by
	 * check.
	 */
	String name;
	String mobile;
	String danwei;

	EditText nameEt, mobileEt, danweiEt;
	TextView timeTv, areaTv, moneyTv;
	TextView dingcanTv, shoujiTv;
	TextView submitTv;
	
	private UserBean user;

	/**
	 * Dishes passed from the menu screen; each carries its price and chosen count.
	 */
	private List<CaiPinStruct> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tijiao_dingdan);
		// Read before init, because initData sums the total from this list.
		list = (List<CaiPinStruct>) getIntent().getSerializableExtra("data");
		init();
	}

	void init() {
		mContext = this;
		pageName = "提交订单";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		nameEt = (EditText) findViewById(R.id.name_et);
		mobileEt = (EditText) findViewById(R.id.mobile_et);
		danweiEt = (EditText) findViewById(R.id.danwei_et);

		timeTv = (TextView) findViewById(R.id.time);
		areaTv = (TextView) findViewById(R.id.area);
		moneyTv = (TextView) findViewById(R.id.money);

		dingcanTv = (TextView) findViewById(R.id.dingcan_ren);
		shoujiTv = (TextView) findViewById(R.id.dingcan_mobile);

		submitTv = (TextView) findViewById(R.id.submit_tv);
	}
	
	@Override
	public void initData() {
		header.headTitleTv.setText("提交订单");
		submitTv.setOnClickListener(clickListener);
		// There are three cases. A stored user with a real name fills every field at once. A
		// stored user without one triggers loadUserInfo, which fills the fields on response. No
		// stored user leaves the fields empty.
		user = UserUtil.readUser();
		if(user != null){
			if (ObjTool.isNotNull(user.getRealname())){
				dingcanTv.setText(getResources().getString(R.string.canting_zsdc_dingcanren,
						user.getRealname()));
				shoujiTv.setText(getResources().getString(R.string.canting_zsdc_dingcanmobile,
						user.getMobile()));
				nameEt.setText(user.getRealname());
				mobileEt.setText(user.getMobile());
				danweiEt.setText(user.getCompany());
			}else{
				loadUserInfo();
			}
		}else{
			nameEt.setText("");
			mobileEt.setText("");
			danweiEt.setText("");
		}
		timeTv.setText(TimeUtils.getStringDate());
		// Area codes 1 and 2 map to named areas; any other value falls back to the third name.
		int area = CanTingActivity.getArea();
		if(area == 1){
			areaTv.setText("高朋");
		}else if(area == 2){
			areaTv.setText("双林");
		}else{
			areaTv.setText("大石西路");
		}
		
		// Total is the sum of price × count. For example, 12.5×2 plus 8×1 gives 33.0, shown as "¥"
		// followed by the two-decimal text.
		if(ObjTool.isNotNull(list)){
			for (CaiPinStruct tmp : list) {
				count += tmp.getPrice() * tmp.getCount();
			}
			LogUtils.e("money: " + count);
			moneyTv.setText("¥" + TimeUtils.GetPriceWithTwoDecimals(count));
		}
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Order total, accumulated once in initData from a starting value of 0 and sent unchanged by
	 * submit.
	 */
	float count = 0;

	/**
	 * Only submitTv uses this listener; the activity's own onClick is empty.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit_tv:
				submit();
				break;
			}
		}
	};
	
	private void loadUserInfo(){
		// Fetches user info with the stored auth; UserGoldTaskCall handles the result.
		new RequestDataTask(new UserGoldTaskCall()).execute(
				ServerPath.CHENGPIN_INFO, new GetUserInfoReq("app",
						UserUtil.getOpAuth()));
	}
	
	private void submit(){
		name = nameEt.getText().toString().trim();
		mobile = mobileEt.getText().toString().trim();
		danwei = danweiEt.getText().toString().trim();
		// check returns the first error message or null. The progress dialog appears only after
		// validation passes, and sendDingCan dismisses it.
		String errMsg = check();
		if(ObjTool.isNotNull(errMsg)){
			AppTool.tsMsg(mContext, errMsg);
			return;
		}else{
			showProgressDialog("数据提交中...");
		}
		// Rebuilt on each submit from the incoming dishes, keeping only id and quantity; the total
		// travels separately as count.
		dingcanList = new ArrayList<DingCanStruct>();
		if(ObjTool.isNotNull(list)){
			DingCanStruct tmpD;
			for (CaiPinStruct tmp : list) {
				tmpD = new DingCanStruct();
				tmpD.setId(tmp.getId());
				tmpD.setNum(tmp.getCount());
				dingcanList.add(tmpD);
			}
		}
		new RequestDataTask(sendDingCan).execute(
				ServerPath.CHENGPIN_CAIPIN_DINGCAN_SEND, new SendDingCanReq(
						UserUtil.getOpAuth(),CanTingActivity.getArea(),name,mobile,danwei,count,dingcanList));

	}
	private List<DingCanStruct> dingcanList;

	/**
	 * Checks run in order: name, mobile present, mobile format, then unit. Only the first failure
	 * is reported, so an empty name and an empty mobile yield just the name message.
	 */
	private String check() {
		String errMsg = null;
		
		if (!ObjTool.isNotNull(name)) {
			errMsg = "姓名不能为空";
		}else if (!ObjTool.isNotNull(mobile)) {
			errMsg = "手机号不能为空";
		}else if (!StringTool.validateMoblie(mobile)) {
			errMsg = "请输入正确的手机号";
		}else if (!ObjTool.isNotNull(danwei)) {
			errMsg = "单位不能为空";
		}
		return errMsg;
	}

	/**
	 * On success, attaches the current auth to the fetched user, saves it, and fills the same
	 * views as the first branch of initData. Errors show a generic toast.
	 */
	class UserGoldTaskCall implements NetCallBack {

		@Override
		public void onError(Object... obj) {
			ObjResult result = (ObjResult) obj[0];
			AppTool.tlMsg(mContext, "数据异常");
		}

		@Override
		public void onSuccess(Object... obj) {
			if (obj != null && obj[0] != null) {
				SingleResult<UserBean> userResult = (SingleResult<UserBean>) obj[0];
				if (userResult != null && userResult.getData() != null) {
					user = userResult.getData();
					user.setAuth(UserUtil.getOpAuth());
					UserUtil.saveUser(user);
					dingcanTv.setText(getResources().getString(R.string.canting_zsdc_dingcanren,
							user.getRealname()));
					shoujiTv.setText(getResources().getString(R.string.canting_zsdc_dingcanmobile,
							user.getMobile()));
					nameEt.setText(user.getRealname());
					mobileEt.setText(user.getMobile());
					danweiEt.setText(user.getCompany());
				}

			}
		}
	}
	
	/**
	 * Success shows a toast and closes the screen; an error shows the message from the ObjResult
	 * in obj[0].
	 */
	NetCallBack sendDingCan = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "订餐成功");
			finish();
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			ObjResult result = (ObjResult) obj[0];
			AppTool.tsMsg(mContext, result.getMessage());
		}
	};

}
