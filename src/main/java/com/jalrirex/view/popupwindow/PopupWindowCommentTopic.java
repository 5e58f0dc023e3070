/*
 * Shows a bottom comment panel where the user picks support or oppose, types text and sends it to
 * the server. The constructor inflates the layout, marks the side passed in as selected and wires
 * one shared click listener. Clicks on the two choice views flip isSupport, which submitComment
 * turns into direction 1 or 2 and which the dismiss listener reports back through
 * PopDismissLIstener. Sending shows a progress dialog and runs a RequestDataTask whose NetCallBack
 * closes the dialog and window, shows a toast, and on success passes the comment text to
 * CommentListener.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CommentStruct;
import com.jalrirex.model.request.SendCommentReq;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;

public class PopupWindowCommentTopic extends PopupWindow {
	private View mMenuView;
	public EditText commentEt;
	private TextView supportTv,notSupportTv,summitTv,cancel;
	private Activity mContext;
	private String catID ,conID ,conTitle,pageName ;
	/**
	 * Current side: starts from the constructor argument, is changed by the two choice views, and
	 * is read when sending and when the window closes.
	 */
	private boolean isSupport;
	private CommentStruct commentStruct;
	/**
	 * Sent to the server as the side and set to 1 for support or 2 for oppose on each send; the
	 * switch in submitComment has only a default branch, so every value takes the same path.
	 */
	private int direction = 0;
    /**
     * Created on first use by showProgressDialog and reused after that.
     */
    private ProgressDialog progressDialog;
    private PopupWindowComment.CommentListener commentListener;

	
	/**
	 * zheng_per and fan_per become the texts of the support and oppose views; exactly one of the
	 * two starts selected, chosen by isSuppor.
	 */
	public PopupWindowCommentTopic(Activity context,String catID,String conID,String conTitle,String pageName,String zheng_per,String fan_per,boolean isSuppor
			,PopDismissLIstener dislistener,CommentStruct commentStruct,PopupWindowComment.CommentListener commentListener) {
		super(context);
		mContext = context;
		this.catID = catID;
		this.conID =conID;
		this.conTitle = conTitle;
		this.pageName = pageName;
		this.isSupport = isSuppor;
		this.commentStruct = commentStruct;
		this.commentListener = commentListener;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_vp_comment_new, null);
		//评论输入框及按钮
		commentEt = (EditText) mMenuView.findViewById(R.id.v_b_edittext);
		supportTv = (TextView) mMenuView.findViewById(R.id.support_tv);
		notSupportTv = (TextView) mMenuView.findViewById(R.id.not_support_tv);
		summitTv = (TextView) mMenuView.findViewById(R.id.send);
		cancel = (TextView) mMenuView.findViewById(R.id.cancel);
		
	    // All four views share listener, which branches on the view id.
	    supportTv.setOnClickListener(listener);
	    notSupportTv.setOnClickListener(listener);
	    summitTv.setOnClickListener(listener);
	    cancel.setOnClickListener(listener);
	    
	    supportTv.setText(zheng_per);
	    notSupportTv.setText(fan_per);
	    
	    if(isSupport){
		    supportTv.setSelected(true);
	    }else{
	    	notSupportTv.setSelected(true);
	    }
	    
		//设置ContentView
		setContentView(mMenuView);
		//设置宽
		setWidth(LayoutParams.FILL_PARENT);
		//设置高
		setHeight(LayoutParams.WRAP_CONTENT);
		//设置Popupwindow可获取和失去focus
		setFocusable(true);
		//设置显示和隐藏的动画（style.xml中内容）
		setAnimationStyle(R.style.AnimBottom);
		//设置半透明背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		//点击弹出布局以上区域时关闭Popupwindow
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only the release is acted on: a finger lifted above the top of pop_layout, in
				// mMenuView coordinates, closes the window; returning true consumes every touch on
				// mMenuView.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(y < height){
						dismiss();
					}
				}
				return true;
			}
		});
		//输入框返回键监听
		commentEt.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the release of the back key closes the window and is consumed; other keys
				// return false so the EditText still handles them.
				boolean r = keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
				if(r) {
					dismiss();
				}
				return r;
			}
		});
		//打开软键盘
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
		
		
		//关闭时回调当前支持状态
		this.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				// Reports the side selected at close time, whether the window closed by sending,
				// cancel, back or a touch above the panel.
				dislistener.upUi(isSupport);
			}
		});

	}
	
	private void submitComment(){
		// The content must pass ObjTool.isNotNull; otherwise only a toast is shown and no request
		// is made.
		String content = commentEt.getText().toString();
		if(ObjTool.isNotNull(content)){
			showProgressDialog("数据提交中请稍后...");
			switch (direction) {
			default:
				OnClickInfo onClickInfo = new OnClickInfo();
				onClickInfo.setLabel("评论");
				// Logs a button-click action for pageName before the request is sent.
				MATool.getInstance().sendActionLog(mContext,pageName, "btn_click", JSONHelper.toJSON(onClickInfo));

				// Builds the target key; for example, catID "5" and conID "12" give
				// "content_5-12-1".
				StringBuffer sb = new StringBuffer("content_");
				sb.append(catID).append("-").append(conID).append("-1");
				if(isSupport){
					direction = 1;
				}else{
					direction = 2;
				}
				
				// id stays empty when ObjTool.isNotNull rejects commentStruct; otherwise the id
				// held in commentStruct is sent along with the new comment.
				String id="";
				if(ObjTool.isNotNull(commentStruct)){
					id = commentStruct.id;
				}
				// The request carries the key, the text, the side, the id and
				// UserUtil.getOpAuth(); its outcome arrives in sendCommentCallBack.
				new RequestDataTask(sendCommentCallBack).
				execute(ServerPath.HEAD_SEND_COMMENT,new SendCommentReq(sb.toString(),content,direction,id,UserUtil.getOpAuth()));
				break;
			}
			
		}else{
			AppTool.tsMsg(mContext, "评论内容不能为空");
		}
		
	}
	
	
	//发评论
	NetCallBack sendCommentCallBack = new NetCallBack(){
		@Override
		public void onSuccess(Object... obj) {
			// Dismissing first runs the dismiss listener, so upUi is called before sentComment;
			// the EditText still holds the sent text when it is read below.
			dismiss();
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "评论成功");
			String id="";
			if(ObjTool.isNotNull(commentStruct))
			id = commentStruct.id ;
			commentListener.sentComment(id,commentEt.getText().toString());
			
		}
		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			// Shows the first callback argument as the error message.
			AppTool.tsMsg(mContext, obj[0]+"");
			dismiss();
		}
	};
	

	View.OnClickListener listener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			switch (v.getId()) 
			{	
				case R.id.support_tv:
					isSupport = true ;
					notSupportTv.setSelected(false);
					supportTv.setSelected(true);
					break;
				case R.id.not_support_tv:
					isSupport = false ;
					notSupportTv.setSelected(true);
					supportTv.setSelected(false);
					break;
				case R.id.cancel:
					dismiss();
					break;
				case R.id.send:
					submitComment();
					break;

				
			}
		}
	};
	
	protected void showProgressDialog(String msg){
		// Keeps a single dialog; setCancelable(true) lets the user close it with back.
		if(progressDialog == null){
			progressDialog = new ProgressDialog(mContext);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	protected void dismissProgressDialog(){
		// Does nothing when no dialog exists yet or it is already hidden.
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	
	//关闭回调接口
	public interface PopDismissLIstener{
		/**
		 * Receives the side that is selected when the window closes.
		 */
		void upUi(boolean isSupport);
	}

}
