/*
 * Base class for the app's screens: each instance registers with ExitApplication on create, stamps
 * a start time on resume, and on pause passes that time with pageName and the user id to MATool,
 * while JPushInterface gets every resume and pause. Subclasses set pageName, call initHeader after
 * setContentView, then run their own initView and initData. They share one lazily created progress
 * dialog, the error handler and the login check. The header's left view and the back key both
 * route to exit, so overriding exit changes both.
 */
package com.jalrirex.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.model.HolderHeader;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.jalrirex.util.sp.SpUserUtil;
import com.ocean.app.ExitApplication;
import com.ocean.util.AppTool;
import com.ocean.util.StringTool;
import com.ocean.util.TranTool;

public abstract class BaseActivity extends Activity implements View.OnClickListener{
	/**当前上下文**/
	protected Context mContext = this;
	/**类名**/
	protected String TAG = this.getClass().getName();
	/**页面名称**/
	protected String pageName="";
	/**载入提示框**/
	public ProgressDialog progressDialog;
	/**头部标题容器**/
	public HolderHeader header;
	
	/**触发点击对象**/
	protected OnClickInfo onClickInfo=new OnClickInfo();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
	}
	
	/**记录页面开始访问时间**/
	private String startTime="";
	
	@Override
	protected void onResume() {
		super.onResume();
		// Stamped again on every resume, so the report sent in onPause covers only the latest
		// visible period. The value comes from SpServerTimeUtil.getSystemTime, turned into a
		// string and passed through StringTool.toUnixTime.
		this.startTime=StringTool.toUnixTime(SpServerTimeUtil.getSystemTime()+"");	
		JPushInterface.onResume(this);
		MATool.onResumeCdtv(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MATool.onPauseCdtv(mContext, this.pageName, this.startTime,UserUtil.getUserId());
		JPushInterface.onPause(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

	@Override
	protected void onStop() {
		super.onStop();
		MATool.onStopCdtv(mContext);
	}

	/**
	 * 触发载入提示框
	 */
	protected void showProgressDialog(){
		// The dialog is created once and reused. Both overloads reset the message and the
		// cancelable flag on every call, so the latest call's text wins.
		if(progressDialog==null){
			progressDialog=new ProgressDialog(mContext);			
		}
		progressDialog.setMessage("数据加载中,请稍后...");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	/**
	 * 触发载入提示框
	 */
	protected void showProgressDialog(String msg){
		if(progressDialog==null){
			progressDialog=new ProgressDialog(mContext);			
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	/**
	 * 关闭载入提示框
	 */
	protected void dismissProgressDialog(){
		// Does nothing when no dialog was ever created or it is already hidden, so callbacks can
		// call it on every path.
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	/**
	 * 初始化头部
	 */
	protected void initHeader(){
		// The layout must contain headLeft, headTitle, headRight, headRight2 and headRl, so call
		// this after setContentView. Otherwise findViewById returns null and setting the listener
		// throws.
		header=new HolderHeader();
		header.headLeftTv=(TextView)findViewById(R.id.headLeft);
		header.headTitleTv=(TextView)findViewById(R.id.headTitle);
		header.headRightTv=(TextView)findViewById(R.id.headRight);
		header.headRightTv2=(TextView)findViewById(R.id.headRight2);
		header.hContainer = (RelativeLayout)findViewById(R.id.headRl);
		header.headLeftTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});
	}

	/**
	 * 初始化View
	 */
	public abstract void initView();

	/**
	 * 初始化Data
	 */
	public abstract void initData();
	
	
	public void showErrorInfo(ObjResult dbResult){
		dismissProgressDialog();
		// Code 9999 gets a non-cancelable dialog whose positive button clears the stored user and
		// opens LoginActivity. Every other code only shows the message as a toast. dbResult must
		// not be null.
		if(9999==dbResult.getCode()){
			  AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
			  builder.setCancelable(false);
	          builder.setIcon(R.drawable.info_ico).setTitle("温馨提示");
	          builder.setMessage(dbResult.getMessage());
	          builder.setPositiveButton("登录",new DialogInterface.OnClickListener()
	              {
	              	@Override
	              	public void onClick(DialogInterface dialog, int which) {
	              		/**退出**/
	              		SpUserUtil.clearUser();
	              		TranTool.toAct(mContext, LoginActivity.class);
	              		
	              	}
	              }
	          );
	          builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int which) {
	              }
	          })
	          .show();
		}else{
			AppTool.tsMsg(mContext, dbResult.getMessage());
		}
	}
	
	/**
	 * 退出
	 */
	protected void exit() {
		finish();
	}
	
	/**
	* 上报异常信息
	* @param ex
	*/
	protected void trackError(Exception ex,Context context){
		// Sends the context's class name with the exception message, which may be null.
		MATool.getInstance().sendErrorLog(context.getClass().getName(),ex.getMessage());
	}
	
	/**
	 * 检查登录
	 */
	public boolean checkLogin(Context context){
		boolean flag=true;
		// Returns true when a user is logged in. Otherwise it shows a toast, starts LoginActivity
		// with an empty Bundle and returns false, so callers should stop their action on false.
		if(!UserUtil.isLogin()){
			flag=false;
			AppTool.tsMsg(context, "请先登录");
			Class<LoginActivity> next=LoginActivity.class;
			Bundle pBundle=new Bundle();
			TranTool.toAct(context, next, pBundle);
			
		}
		return flag;
	
	}
	
	@Override
	public void onBackPressed() {
		exit();
	}

}
