/*
 * Shows one item's detail, either a recommended dish or a sale activity, depending on the
 * isSaleActivity extra. onCreate reads the id and that flag before initView, which picks the title
 * and, for sales, swaps the plain title for the sale title block. initData then requests the
 * matching detail path with the id. Each callback fills its own text views, renders the HTML
 * content through webContentHandle, and shows the gallery only when paths are present.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.RereCommendStruct;
import com.jalrirex.model.request.ZaZhiReq;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.AutoNoSwitchGalleryNoTitle;
import com.ocean.net.NetCallBack;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

/**
 * 菜品详情和活动详情页面
 */
public class RecommendDetailActivity extends BaseActivity {

	private String id;
	protected boolean isSaleActivity;

	protected AutoNoSwitchGalleryNoTitle gallery;

	protected WebView webview;
	protected TextView tvTitle;
	protected View saleLayout;

	protected TextView tvHuodong;
	protected TextView tvPrice;
	protected TextView tvTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_detail);
		id = getIntent().getStringExtra("id");
		// Must be read before initView and initData, because both branch on it.
		isSaleActivity = getIntent().getBooleanExtra("isSaleActivity", false);
		initView();
		initData();
	}

	@Override
	public void initView() {
		if (isSaleActivity) {
			pageName = "活动详情";
		} else {
			pageName = "菜品详情";
		}
		initHeader();
		header.headTitleTv.setText(pageName);

		gallery = (AutoNoSwitchGalleryNoTitle) findViewById(R.id.auto_gallery);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		webview = (WebView) findViewById(R.id.webview);

		saleLayout = findViewById(R.id.ll_saletitle);

		if (isSaleActivity) {
			tvTitle.setVisibility(View.GONE);
			saleLayout.setVisibility(View.VISIBLE);
			tvHuodong = (TextView) findViewById(R.id.tv_title_huodong);
			tvPrice = (TextView) findViewById(R.id.tv_price);
			// These three views are looked up only in sale mode, so only the sale callback may
			// touch them.
			tvTime = (TextView) findViewById(R.id.tv_time);
		}

	}

	@Override
	public void initData() {
		// Each mode has its own callback because the sale response fills the price and time views,
		// which stay null in dish mode.
		if (isSaleActivity) {
			RequestDataTask dataTask = new RequestDataTask(callBack);
			dataTask.execute(ServerPath.CHENGPIN_SALE_DETAIL, new ZaZhiReq(id));
		} else {
			RequestDataTask dataTask = new RequestDataTask(netCallBack);
			dataTask.execute(ServerPath.CHENGPIN_RECOMMEND_DETAIL, new ZaZhiReq(id));
		}
	}

	NetCallBack callBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			if (obj != null) {
				SingleResult<RereCommendStruct> result = (SingleResult<RereCommendStruct>) obj[0];
				RereCommendStruct data = result.getData();
				if (data != null) {
					tvHuodong.setText(data.getTitle());
					tvPrice.setText(data.getNow_price());
					tvTime.setText(data.getStart_time() + "至" + data.getEnd_time());
					webContentHandle(data.getContent());
					// The gallery keeps its layout visibility unless paths are present; nothing
					// here hides it again.
					if (ObjTool.isNotNull(data.getPaths())) {
						gallery.setVisibility(View.VISIBLE);
						gallery.setData(data.getPaths(), pageName, "");
					}
				}
			}
		}

		@Override
		public void onError(Object... obj) {
		}
	};

	NetCallBack netCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			if (obj != null) {
				SingleResult<RereCommendStruct> result = (SingleResult<RereCommendStruct>) obj[0];
				RereCommendStruct data = result.getData();
				if (data != null) {

					tvTitle.setText(data.getTitle());
					webContentHandle(data.getContent());
					if (ObjTool.isNotNull(data.getPaths())) {
						gallery.setVisibility(View.VISIBLE);
						gallery.setData(data.getPaths(), pageName, "");
					}
				}
			}

		}

		@Override
		public void onError(Object... obj) {
		}
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the activity's resume and pause to the WebView so its own processing follows
		// the page lifecycle.
		if (null != webview) {
			webview.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (null != webview) {
			webview.onPause();
		}
	}

	/**
	 * WebView布局处理
	 */
	private void webContentHandle(String webContent) {
		// Continues the style block opened in resultWebContent: it closes the img rule, adds body
		// and h1/h6 rules, and closes the style tag. The dp18, dp22 and dp27 dimensions are read
		// as pixels and passed through PhoneUtil.px2dip to give the CSS px sizes.
		String s = "px;   display: block;\t" + "margin:0 auto;}  " + "body {background-color: #FFFFFF; font-size: "
				+ PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp18))
				+ "px; color:#444444;   line-height:150%; letter-spacing:1px" + "}  h1, h6{margin:0;padding:0;font-weight:normal} h1{font-size:"
				+ PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp22)) + "px;font-weight:bold;line-height:"
				+ PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp27)) + "px;color:#444}  </style>";

		// Wraps the server's HTML fragment in a full page with a device-width viewport so images
		// scale to the screen width.
		String resultWebContent = "<html><head>" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />" + "<style> img{max-width:100%;height:auto;"
				+ s + "</head><body>" + webContent + "</body></html>";

		webview.loadDataWithBaseURL(null, resultWebContent, "text/html",
				"utf-8", null);
		webview.requestFocus();
	}
}
