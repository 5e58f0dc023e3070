/*
 * Feedback screen: the user picks a category from a PopupWindowSpinner and types text. submit then
 * sends both, with the auth token and CanTingActivity's area, through RequestDataTask, and the
 * screen closes on success.
 */
package com.jalrirex.activity.canting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.request.CanTingSuggestReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.view.popupwindow.PopupWindowSpinner;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

/**
 * 餐厅意见
 */
public class BaoGuiYiJianActivity extends BaseActivity {

	private EditText contentEt;
	private TextView submitTv;
	private PopupWindowSpinner popupWindowSpinner;
	private TextView spinner;
	/**
	 * Zero-based spinner index. It stays 0 if the user never picks, and submit sends it plus one.
	 */
	private int selectItem = 0;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.canting_baogui_yijian);
		this.init();
	}

	private void init() {
		mContext = this;
		pageName = "宝贵意见";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		contentEt = (EditText) findViewById(R.id.content);
		submitTv = (TextView) findViewById(R.id.submit_tv);
		spinner = (TextView) findViewById(R.id.spinner);
		
		popupWindowSpinner = new PopupWindowSpinner((Activity) mContext,
				true,
				new PopupWindowSpinner.OnSpinnerItemClickListener() {
					@Override
					public void onItemSelected(int index, String text) {
						// Clearing the selected state here and in onDismiss keeps the spinner's
						// pressed look in step with the popup.
						selectItem = index;
						LogUtils.e("select item: " + index + ",text: " + text);
						spinner.setText(text);
						spinner.setSelected(false);
					}

					@Override
					public void onDismiss() {
						spinner.setSelected(false);
					}
				});
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		
		submitTv.setOnClickListener(this);
		spinner.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_tv:
			submit();
			break;
		case R.id.spinner:
			// Toggles the popup. The selected state set when opening is cleared by the listener's
			// onItemSelected or onDismiss.
			if(popupWindowSpinner.isShowing()){
				popupWindowSpinner.dismiss();
			}else{
				popupWindowSpinner.showAsDropDown(spinner);
				spinner.setSelected(true);
			}
			break;
		default:
			break;
		}
	}
	
	/**意见**/
	NetCallBack postContent=new NetCallBack() {
		
		@Override
		public void onSuccess(Object... obj) {
			AppTool.tsMsg(mContext, "谢谢您的参与,意见已提交成功");
			// Finishes only on success; onError keeps the screen open with the typed text still in
			// the field.
			finish();
			
		}
		
		@Override
		public void onError(Object... obj) {
			// Expects the task to pass an ObjResult as the first argument on error.
			ObjResult dbResult=(ObjResult) obj[0];
			AppTool.tsMsg(mContext, dbResult.getMessage());
		}
	};
	
	private void submit(){
		// Without a login nothing is sent; the login screen opens and the text stays in the field.
		if(!UserUtil.isLogin()){
			AppTool.tsMsg(mContext, "请先登录");
			TranTool.toAct(mContext,LoginActivity.class);
		}else{
			content = contentEt.getText().toString().trim();
			// The text is trimmed first, so input of only spaces counts as empty and gets the
			// toast.
			if(ObjTool.isNotNull(content)){
				// The category goes out one-based: index 0 is sent as 1, index 2 as 3.
				new RequestDataTask(postContent).execute(
						ServerPath.CHENGPIN_BAOGUI_YIJIAN,
						new CanTingSuggestReq(UserUtil.getOpAuth(), selectItem+1, content,CanTingActivity.getArea()));
			}else{
				AppTool.tsMsg(mContext, "意见内容不能为空");
			}
		}
	}
	
    @Override
	protected void onResume() {
		super.onResume();
	}
	

	
    
}
