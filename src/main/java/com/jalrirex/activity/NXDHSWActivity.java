/*
 * Lets the user claim a prize that arrives either by express delivery or through a phone number.
 * The prize comes in as the "awardStruct" intent extra and fills the header and labels. When
 * fa_way is "快递发货", the user's address list is loaded and the default address is shown; otherwise
 * the phone field is shown, filled with the logged-in user's mobile. The address screens are
 * opened from here, and a chosen address comes back through onNewIntent. Submit shows a
 * confirmation dialog, and its OK button starts ExchangePhysicalTask; on success the result screen
 * opens and this activity finishes.
 */
package com.jalrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.ExchangePhysicalTask;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.AwardStruct;
import com.jalrirex.model.UserAddress;
import com.jalrirex.model.request.AddressListReq;
import com.jalrirex.model.template.ListResult;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.dialog.SureSubmitDialog;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.util.ArrayList;
import java.util.List;

public class NXDHSWActivity extends BaseActivity implements View.OnClickListener{

	private TextView textView_title_name = null;
	private TextView textview_price = null;
	private TextView textview_sorce = null;
	private TextView textView_date = null;
	private Button submit = null;
	private AwardStruct awardStruct = null; 
	private SureSubmitDialog dialog = null;
	private LinearLayout linearLayout_realname = null;
	private LinearLayout linearLayout_phone = null;
	private TextView no_address = null;
	private LinearLayout has_address = null;
	private TextView user_name = null;
	private TextView user_phone = null;
	private TextView user_address = null;
	/**
	 * Replaced as a whole by each successful address load; it is not used after the default
	 * address has been picked.
	 */
	private List<UserAddress> userAddressesList =  new ArrayList<UserAddress>();
	/**
	 * The address the order will use. It starts as an empty object so the getters in showAddress
	 * and onClick can run before any address has loaded.
	 */
	private UserAddress UserAddress = new UserAddress();
	private EditText reg_phone = null;
	private OnClickInfo onClickInfo = new OnClickInfo();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nx_dusw_layout);
		init();

	}
	
	private void init(){
		pageName = getResources().getString(R.string.NXDHSWActivity);
		awardStruct = (AwardStruct)getIntent().getSerializableExtra("awardStruct"); 
		// With no award the screen has nothing to show. The return stops initHeader, initView and
		// initData, which all read awardStruct or its views.
		if(awardStruct == null){
			finish();
			return;
		}
		mContext = this;
		pageName = getResources().getString(R.string.NXDHSWActivity);
		// initHeader must run before initData, which reads header's views. initView must also run
		// before initData, which writes to the fields initView fills.
		initHeader();
		initView();
		initData();
	}
	
	@Override
	public void initView() {
		textView_title_name = (TextView)this.findViewById(R.id.textView_title_name); 
		textview_price = (TextView)this.findViewById(R.id.textview_price);
		textView_date = (TextView)this.findViewById(R.id.textView_date);
		textview_sorce = (TextView)this.findViewById(R.id.textview_sorce);
		submit = (Button)this.findViewById(R.id.submit);

		linearLayout_realname = (LinearLayout)this.findViewById(R.id.linearLayout_realname);
		linearLayout_phone = (LinearLayout)this.findViewById(R.id.linearLayout_phone);
		no_address = (TextView)this.findViewById(R.id.no_address);
		has_address = (LinearLayout)this.findViewById(R.id.has_address);
		
		user_name = (TextView)this.findViewById(R.id.user_name);
		user_phone = (TextView)this.findViewById(R.id.user_phone);
		user_address = (TextView)this.findViewById(R.id.user_address);
		reg_phone = (EditText)this.findViewById(R.id.reg_phone);
	}

	@Override
	public void initData() {
		header.headLeftTv.setVisibility(View.VISIBLE);
		header.headRightTv.setVisibility(View.INVISIBLE);
		header.headTitleTv.setText("兑换奖品");
		
		has_address.setOnClickListener(this);
		submit.setOnClickListener(this);
		no_address.setOnClickListener(this);
		
		textView_title_name.setText(awardStruct.fa_title);
		textview_price.setText("元");
		textview_sorce.setText(awardStruct.frig_way_info);
		textView_date.setText(awardStruct.frig_end_info);
		// The same test on fa_way decides the layout, the confirmation text, the request arguments
		// and the result bundle, so all four must stay in step.
		if("快递发货".equals(awardStruct.fa_way)){
			linearLayout_realname.setVisibility(View.VISIBLE);
			linearLayout_phone.setVisibility(View.GONE);
			//显示地址
			getUserAddress();
		}else{
			linearLayout_realname.setVisibility(View.GONE);
			linearLayout_phone.setVisibility(View.VISIBLE);
			reg_phone.setText(UserUtil.user.getMobile());
		} 
	}
	
	/**
	 * 获取用户地址
	 */
	private void getUserAddress() {
	   	// On success the list is emptied, then replaced by the server's data. The first address
	   	// with is_default set becomes UserAddress. If none is flagged, UserAddress keeps its
	   	// earlier value, and submit's id check decides whether the order can go ahead.
	   	new RequestDataTask(new NetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				userAddressesList.clear();
				if (ObjTool.isNotNull(obj)) {	
					ListResult<UserAddress> oResult = (ListResult<UserAddress>) obj[0];
					userAddressesList = oResult.getData();
					if(ObjTool.isNotNull(userAddressesList)){
						no_address.setVisibility(View.GONE);
						has_address.setVisibility(View.VISIBLE);	 
						for (UserAddress ua : userAddressesList) {
							if (ua.isIs_default()) {
								UserAddress = ua;
								break; 
							} 
						}
						showAddress();
				    }else{
				    	no_address.setVisibility(View.VISIBLE);
						has_address.setVisibility(View.GONE);
				    }
				} 
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				// The error path expects obj[0] to be an ObjResult; its message is shown in a
				// toast.
				ObjResult oResult = (ObjResult) obj[0];
				AppTool.tlMsg(mContext, "" + oResult.getMessage());
			}
		}).execute(ServerPath.USER_ADDRESS_GET_LIST, new AddressListReq("app",  UserUtil.getOpAuth()));
	}

	private void showAddress() {
		user_address.setText(UserAddress.getAddress());
		user_phone.setText(UserAddress.getMobile()); 
		user_name.setText(UserAddress.getName()); 
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents without an "address" extra leave the current selection and its labels unchanged.
		if(ObjTool.isNotNull(intent.getSerializableExtra("address"))){
			UserAddress = (UserAddress) intent.getSerializableExtra("address"); 
			showAddress();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// Express delivery needs a selected address with an id, and lists the name, mobile and
			// address. Other ways list only the mobile typed into reg_phone.
			StringBuilder sb = new StringBuilder();
			if("快递发货".equals(awardStruct.fa_way)){
				if (!ObjTool.isNotNull(UserAddress.getId())) {
					AppTool.tsMsg(mContext, "收货地址不能为空");
					break;
				}
				sb.append(awardStruct.fa_title).append("\n")
				  .append("奖品来源：").append(awardStruct.frig_way_info).append("\n")
				  .append("收件人姓名：").append(UserAddress.getName()).append("\n")
				  .append("手机号：").append(UserAddress.getMobile()).append("\n")
				  .append("收货地址：").append(UserAddress.getAddress());
			}else{
				sb.append(awardStruct.fa_title).append("\n")
				  .append("奖品来源：").append(awardStruct.frig_way_info).append("\n")
				  .append("手机号：").append(""+reg_phone.getText());
			}
			
			// Nothing is sent here; the exchange request starts only from listener3 when the
			// dialog's OK button is pressed.
			dialog = new SureSubmitDialog(mContext,
					R.style.MyDialog, listener3, "确认订单",sb.toString(),3);
			dialog.show();

			break;
		case R.id.no_address:
			Bundle bundle2 = new Bundle();
			// Both address screens receive this activity's name under the key "formeActivity".
			bundle2.putString("formeActivity", "NXDHSWActivity");
			TranTool.toActClearTop(mContext, AddAddressActivity.class, bundle2); 
			break;
		case R.id.has_address:
			Bundle bundle = new Bundle();
			bundle.putString("formeActivity", "NXDHSWActivity");
			TranTool.toActClearTop(mContext, AddressListActivity.class, bundle); 	
			break;
		default:
			break;
		}

	}

	/**
	 * Five arguments go to the task in this order: auth, phone, fa_id, frig_id, uoid. For
	 * non-express prizes uoid stays "0" and phone is the typed text. For express delivery both
	 * come from the selected address.
	 */
	SureSubmitDialog.MySWOnclickListener listener3 = new SureSubmitDialog.MySWOnclickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_ok:
				showProgressDialog();
				String uoid = "0";
				String phone = "" + reg_phone.getText();
				if("快递发货".equals(awardStruct.fa_way)){
					uoid = UserAddress.getId();
					phone = UserAddress.getMobile();
				} 
				new ExchangePhysicalTask(new ExchangePhCallBack()).execute(UserUtil.getOpAuth(),phone,awardStruct.fa_id,awardStruct.frig_id,uoid);
				// The confirmation dialog closes at once, and the progress dialog stays up until
				// ExchangePhCallBack dismisses it.
				dialog.dismiss();
				break;
			case R.id.button_cancle:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	class ExchangePhCallBack implements NetCallBack{
		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			// Here obj[0] is shown through string concatenation, unlike the address-list error
			// path, which casts it to ObjResult.
			AppTool.tlMsg(mContext, ""+obj[0]);
		}

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			onClickInfo.setLabel("收取");
			// The click is logged to analytics only after the exchange succeeds, under the label
			// "收取" and this page's name.
			MATool.getInstance().sendActionLog(mContext,pageName,"btn_click",JSONHelper.toJSON(onClickInfo));
			Bundle bundle = new Bundle();
			bundle.putString("name", awardStruct.fa_title);
			bundle.putString("sorce",awardStruct.frig_way_info);
			bundle.putString("phoneNum", ""+reg_phone.getText());
			bundle.putString("id", awardStruct.fa_id); 
			bundle.putString("imageUrl",awardStruct.fa_pic_small);
			if("快递发货".equals(awardStruct.fa_way)){
				// The result page gets an address, and the phone sent with it, only for express delivery.
				bundle.putString("address",UserAddress.getAddress());
				bundle.putString("phoneNum", UserAddress.getMobile());
			}
			TranTool.toAct(mContext, NXLQCGActivity.class, bundle);  
			// Finishing takes the exchange screen off the back stack, so leaving the result screen
			// does not return to an already submitted form.
			finish();
		}
	}
}
