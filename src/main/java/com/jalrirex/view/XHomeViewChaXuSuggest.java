/*
 * A suggestion-box form where a logged-in user enters a title and content and submits them to the
 * server. loadData fetches tips text; when present, the tips appear collapsed to three lines with
 * an expand toggle. The toggle switches between three lines and effectively unlimited lines, and
 * scrolls back to the top each time. submit stops with a toast if the user is not logged in or
 * either field is empty, and clears both fields only after a successful response.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ChaXuTipsStruct;
import com.jalrirex.model.request.ChaXuSuggestReq;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

public class XHomeViewChaXuSuggest extends BaseFrameLayout implements View.OnClickListener{
	
	private EditText titleEt;
	private EditText contentEt;
	private String title;
	private String content;
	private String tips;
	private TextView submitTv;
	private LinearLayout drop_ll;
	private TextView dropTv;
	private TextView tipTv;
	private ScrollView scrollView;
	
	/**
	 * False means the tips are collapsed to three lines.
	 */
	boolean isExpand = false;

	public XHomeViewChaXuSuggest(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public XHomeViewChaXuSuggest(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XHomeViewChaXuSuggest(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * 初始化控件
	 * @param context
	 */
	private void init(Context context){
		this.mContext = context;
		this.pageName = "意见箱";
		//获取布局组件
		View view= LayoutInflater.from(context).inflate(R.layout.view_homeview_chaxu_suggest, this);
		scrollView = (ScrollView) view.findViewById(R.id.scrollView1);
		titleEt = (EditText) view.findViewById(R.id.title);
		contentEt = (EditText) view.findViewById(R.id.content);
		tipTv = (TextView) view.findViewById(R.id.tips);
		drop_ll = (LinearLayout) view.findViewById(R.id.drop);
		dropTv = (TextView) view.findViewById(R.id.drop_text);
		submitTv = (TextView) view.findViewById(R.id.submit_tv);
		
		submitTv.setOnClickListener(this);
		drop_ll.setOnClickListener(this);
	}
	
	public void loadData(){
		RequestDataTask dataTask = new RequestDataTask(tipsCallBack);
		dataTask.execute(ServerPath.CHENGPIN_CHAXU_TIPS);
	}
	
	NetCallBack tipsCallBack = new NetCallBack() {
		
		@Override
		public void onSuccess(Object... obj) {
			final SingleResult<ChaXuTipsStruct> result = (SingleResult<ChaXuTipsStruct>) obj[0];
			if(result!=null&&result.getData()!=null&&ObjTool.isNotNull(result.getData().getInfo())){
				tips = result.getData().getInfo();
				// Tips start collapsed, and the toggle appears only when tips text exists.
				tipTv.setMaxLines(3);
				tipTv.setText(tips);
				tipTv.setVisibility(View.VISIBLE);
				drop_ll.setVisibility(View.VISIBLE);
				dropTv.setEnabled(true);
			}
		}
		
		@Override
		public void onError(Object... obj) {
		
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_tv:
			submit();
			break;
		case R.id.drop:
			if (isExpand) {
				isExpand = !isExpand;
				dropTv.setText("展开");
				dropTv.setEnabled(true);
				tipTv.setMaxLines(3);
				// Returns to the top so the tips start in view after collapsing.
				scrollView.scrollTo(0, 0);
			}else {
				isExpand = !isExpand;
				dropTv.setText("收起");
				dropTv.setEnabled(false);
				// 2147483647 >> 2 is 536870911 lines, large enough to show all of the tips.
				tipTv.setMaxLines(Integer.MAX_VALUE>>2);
				scrollView.scrollTo(0, 0);
			}
			break;

		default:
			break;
		}
	}

	private void submit() {
		// A user who is not logged in gets a toast and the login screen, and nothing is sent.
		if(!UserUtil.isLogin()){
			AppTool.tsMsg(mContext, "请先登录");
			TranTool.toAct(mContext, LoginActivity.class);
			return;
		}
		// Both fields are trimmed before the empty check and before sending.
		title = titleEt.getText().toString().trim();
		content = contentEt.getText().toString().trim();
		if(!ObjTool.isNotNull(title)){
			AppTool.tsMsg(mContext, "标题不能为空");
			return;
		}if(!ObjTool.isNotNull(content)){
			AppTool.tsMsg(mContext, "意见内容不能为空");
			return;
		}
		NetCallBack callBack = new NetCallBack() {
			
			@Override
			public void onSuccess(Object... obj) {
				AppTool.tsMsg(mContext, "提交意见成功");
				// Fields are cleared only on success, so a failed submit keeps the typed text.
				titleEt.setText("");
				contentEt.setText("");
			}
			
			@Override
			public void onError(Object... obj) {
				AppTool.tsMsg(mContext, "提交意见失败");
			}
		};
		RequestDataTask dataTask = new RequestDataTask(callBack);
		// The request carries the user's auth value, the title, the content and the fixed type
		// "teatalk".
		ChaXuSuggestReq requestBean = new ChaXuSuggestReq(UserUtil.getOpAuth(),title,content,"teatalk");
		dataTask.execute(ServerPath.CHENGPIN_CHAXU_SUGGEST,requestBean);
	}

}
