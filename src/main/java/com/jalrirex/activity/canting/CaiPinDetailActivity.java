/*
 * Dish detail screen: onCreate reads the dish id from the intent extra "id", and loadData requests
 * the detail through RequestDataTask with getDetail as callback. On success the result is stored
 * in data, a content_view event goes to MATool, and fillData shows the gallery, title, price, cook
 * section and HTML body. The cook's like button calls sendSup. Without a login it opens
 * LoginActivity for request 1011, which reloads on an OK return; otherwise it posts the like and
 * supWeekStar updates data locally. All rendering reads the shared data field, so it must be set
 * before fillData or fillChuShiData run.
 */
package com.jalrirex.activity.canting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.activity.home.CanTingActivity;
import com.jalrirex.activity.user.LoginActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.CaiPinDetailStruct;
import com.jalrirex.model.request.GetCaiPinDetailReq;
import com.jalrirex.model.request.SendWeekStarSupReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.jalrirex.protollib.model.ContentView;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.util.common.UserUtil;
import com.jalrirex.util.sp.SpServerTimeUtil;
import com.jalrirex.view.AutoNoSwitchGalleryNoTitle;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

/**
 * 菜品详情
 */
public class CaiPinDetailActivity extends BaseActivity {
	private AutoNoSwitchGalleryNoTitle gallery;
	private LinearLayout main;
	private LinearLayout content_ll;
	private LinearLayout chushi_ll;
	private String id;
	private TextView priceTv,titleTv,nameTv,descriptionTv;
	private ImageView thumbIm;
	private TextView statusTv;
	/**
	 * Last loaded detail. It is replaced only when a response carries non-null data, so a later
	 * empty response leaves the previous one in place.
	 */
	private CaiPinDetailStruct data;
	private WebView wv;
	
	/**
	 * 厨师点赞
	 * */
	NetCallBack supWeekStar=new NetCallBack() {
		
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, "点赞成功");
			// Updates the local copy instead of reloading: it marks the dish liked and bumps the
			// count, so "7" becomes "8" and an empty count becomes "1". A non-numeric count makes
			// parseInt throw.
			data.setStatus(1);
			data.setSup_number((ObjTool.isNotNull(data.getSup_number()) ? Integer.parseInt(data.getSup_number()) : 0) + 1 + "");
			
			// Redraws only the cook section, so the like button switches to its liked style and
			// listener.
			fillChuShiData();
		}
		
		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			ObjResult dbResult=(ObjResult) obj[0];
			AppTool.tsMsg(mContext, dbResult.getMessage()+"");
		}
	};
	
	
	
	/**
	 * 获取菜品详情接口
	 * */
	NetCallBack getDetail=new NetCallBack() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			// obj[0] is cast unchecked; the null check and isNotNull guard against an empty
			// result.
			SingleResult<CaiPinDetailStruct> dbResult=(SingleResult<CaiPinDetailStruct>) obj[0];
			
			if(dbResult != null && ObjTool.isNotNull(dbResult.getData())){
				data=dbResult.getData();
				
				/**获得内容统计数据 用于统计使用**/
				ContentView contentView = new ContentView();
				contentView.setContent_id(data.getId());
				contentView.setContent_title(data.getTitle());
				// Keeps the first ten characters of the time's decimal form, e.g. 1700000000123
				// gives 1700000000. A value shorter than ten characters makes substring throw.
				contentView.setView_time(String.valueOf(SpServerTimeUtil.getSystemTime()).substring(0, 10));//中间需要转化一下。
				contentView.setPpage(pageName+"_"+data.getTitle());
				LogUtils.e("normal contentview str: "+JSONHelper.toJSON(contentView));
				MATool.getInstance().sendActionLog(mContext, pageName+"_"+data.getTitle(), "content_view",JSONHelper.toJSON(contentView));
				/**获得内容统计数据 用于统计使用**/
				
			}
			// Runs even when no data arrived; fillData then shows nothing unless an earlier load
			// set data.
			fillData();
	    }
		
		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			ObjResult dbResult=(ObjResult) obj[0];
			AppTool.tsMsg(mContext, dbResult.getMessage());
		}
	};
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_caipin_detail);
		// Read before init, because initData starts the load that sends this id.
		this.id = getIntent().getStringExtra("id");
		this.init();
	}

	private void init() {
		mContext = this;
		pageName = "菜品详情";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		gallery=(AutoNoSwitchGalleryNoTitle)findViewById(R.id.auto_gallery);
		main=(LinearLayout)findViewById(R.id.main);
		content_ll=(LinearLayout)findViewById(R.id.content_ll);
		chushi_ll = (LinearLayout)findViewById(R.id.chushi_ll);
		
		thumbIm=(ImageView) findViewById(R.id.thumb);
		titleTv=(TextView) findViewById(R.id.title);
		priceTv=(TextView) findViewById(R.id.price);
		nameTv=(TextView) findViewById(R.id.name);
		descriptionTv=(TextView) findViewById(R.id.motto);
		statusTv=(TextView) findViewById(R.id.status);
		
		wv = (WebView) findViewById(R.id.wv);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		// fillChuShiData replaces this listener once cook data arrives; until then the onClick
		// below does nothing.
		statusTv.setOnClickListener(this);
		showProgressDialog();
		this.loadData();
	}

	@Override
	public void onClick(View v) {
		
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		// Forwards resume and pause to the WebView so its content pauses and resumes with the
		// activity.
		if(wv!=null){
			wv.onResume();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(wv!=null){
			wv.onPause();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1011 is the request code sendSup uses for the login screen; an OK return reloads the
		// detail.
		if(requestCode == 1011 && resultCode == RESULT_OK){
			loadData();
		}
	}
    
    
    private void loadData(){
    	new RequestDataTask(getDetail).execute(
    			ServerPath.CHENGPIN_CAIPIN_DETAIL,
    			new GetCaiPinDetailReq(UserUtil.getOpAuth(), id));
    }
    
    private void fillData(){
    	if(data != null){
    		content_ll.setVisibility(View.VISIBLE);
    		if(ObjTool.isNotNull(data.getPaths())){
    			gallery.setVisibility(View.VISIBLE);
    			gallery.setData(data.getPaths(), "", "");
    		}
    		titleTv.setText(data.getTitle());
    		priceTv.setText("¥ " + data.getPrice());
    		
    		fillChuShiData();
    		
    		webContentHandle(data.getContent());
    	}
    }
    
    private void fillChuShiData(){
    	// The whole cook section, its like button included, is filled and made visible only when a
    	// worker id is present.
    	if(ObjTool.isNotNull(data.getWorker_id())){
			if(ObjTool.isNotNull(data.getImg_path())){
				CustomApplication.instance.getImageLoader().displayImage(
        				data.getImg_path(), thumbIm,
        				CustomApplication.optionsCircleRount, CustomApplication.afdListener);
			}
			if(ObjTool.isNotNull(data.getWorker_name())){
				nameTv.setText(getResources().getString(R.string.canting_zpxq_chushi, data.getWorker_name()));
			}else{
				nameTv.setText(getResources().getString(R.string.canting_zpxq_chushi, "暂无"));
			}
			if(ObjTool.isNotNull(data.getIntro())){
				descriptionTv.setText(getResources().getString(R.string.canting_mzzx_des, data.getIntro()));
			}else{
				descriptionTv.setText(getResources().getString(R.string.canting_mzzx_des, "无"));
			}
			
			// Status 1 is treated as already liked: the button takes the highlighted style and its
			// click only shows a toast. Any other status gets the plain style, and a click calls
			// sendSup. A missing count displays as 1 in the liked case and 0 otherwise.
			if(data.getStatus() == 1){
				statusTv.setBackgroundResource(R.drawable.conner_title_bg);
				statusTv.setTextColor(getResources().getColor(R.color.cwzx_white));
				statusTv.setText(getResources().getString(
						R.string.canting_mzzx_sup, ObjTool.isNotNull(data.getSup_number())
						? data.getSup_number() : 1));
				statusTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppTool.tsMsg(mContext, "您已经为他点过赞了");
					}
				});
			}else{
				statusTv.setBackgroundResource(R.drawable.conner_white_bg);
				statusTv.setTextColor(getResources().getColor(R.color.cwzx_title_color));
				statusTv.setText(getResources().getString(
						R.string.canting_mzzx_nosup, ObjTool.isNotNull(data.getSup_number())
						? data.getSup_number() : 0));
				statusTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendSup();
					}
				});
			}
    		chushi_ll.setVisibility(View.VISIBLE);
		}
    }
    
    private void sendSup(){
    	// Without a login the like is not sent; the login screen opens for result 1011 so
    	// onActivityResult can reload.
    	if(!UserUtil.isLogin()){
    		Intent it = new Intent(mContext, LoginActivity.class);
    		startActivityForResult(it, 1011);
    	}else{
    		// Both supWeekStar callbacks dismiss this dialog.
    		showProgressDialog();
    		/**给当前的点击的状态添加数据**/
    		new RequestDataTask(supWeekStar).execute(
    				ServerPath.CHENGPIN_WEEK_STAR_SUP,
    				new SendWeekStarSupReq(UserUtil.getOpAuth(), data.getWorker_id(),CanTingActivity.getArea()));
    	}
    }
    
	/**<br>描述：处理詳情數據
	 * @param webContent*/
	private void webContentHandle(String webContent){
		// Builds the rest of the style block. Font sizes come from dimension resources converted
		// from pixels to dip, so the CSS px values follow the design sizes: dp18 for body text,
		// dp22 and dp27 for h1 size and line height.
		StringBuilder sb =new StringBuilder();
		sb.append("px;   display: block;	margin:0 auto;}  ");
        sb.append("body {background-color: #FFFFFF; font-size: ");
        sb.append(PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp18)));
        sb.append("px; color:#444444;   line-height:150%; letter-spacing:1px}  ");
        sb.append("h1, h6{margin:0;padding:0;font-weight:normal} h1{font-size:");
        sb.append(PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp22)));
        sb.append("px;font-weight:bold;line-height:");
        sb.append(PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp27)));
        sb.append("px;color:#444}  </style>");
        
        String s = sb.toString();
		// The head opens a style element with an img rule that limits images to the view width.
		// The builder's text continues that rule, adds the body and h1 rules and closes the style
		// element.
		String resultWebContent = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />"
				+ "<style> img{max-width:"+"100%"+";height:auto;"
				+s
				+"</head><body>"
				+ webContent + "</body></html>";
		// Uses a null base URL and a null history URL, and loads the page as UTF-8 HTML.
		wv.loadDataWithBaseURL(null, resultWebContent, "text/html", "utf-8",null);
		wv.requestFocus();
	}
	
}
