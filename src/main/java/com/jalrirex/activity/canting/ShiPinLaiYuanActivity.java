/*
 * Shows a food-source page in a WebView. On creation it sets up the header and the WebView, shows
 * a progress dialog and starts GetFoodFromTask. RegisterLicenseTaskCall stores the returned
 * SingleContentStruct and calls fillData. fillData wraps the content in an HTML page with inline
 * CSS and a hidden image layer, then loads it. onDestroy detaches and destroys the WebView.
 */
package com.jalrirex.activity.canting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.GetFoodFromTask;
import com.jalrirex.model.SingleContentStruct;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

/**食品来源界面
 */
public class ShiPinLaiYuanActivity extends BaseActivity{

	/**
	 * Layout that holds the WebView; it is looked up in initData and used in onDestroy to detach
	 * the WebView before it is destroyed.
	 */
	private LinearLayout main = null;

	private WebView wv;

	/**
	 * Set by the task callback; it stays null when the task returns no payload, and then fillData
	 * renders nothing.
	 */
	private SingleContentStruct data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_reg_pro);
		init();
	}

	/**
	 * initView must run before initData, because initData configures wv and reads the header.
	 */
	void init(){
		mContext = this;
		initHeader();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
    	// Detaching the WebView from its parent and destroying it before super.onDestroy releases
    	// its resources together with the activity.
    	if(ObjTool.isNotNull(wv)) {
			main.removeView(wv);
			wv.removeAllViews();
			wv.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initView() {
		wv = (WebView) findViewById(R.id.wv);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText("食品来源");
		
		wv.getSettings().setDefaultTextEncodingName("UTF-8");
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.setWebChromeClient(new WebChromeClient());

		main = (LinearLayout) findViewById(R.id.main);

		// Both callbacks of RegisterLicenseTaskCall dismiss this dialog.
		showProgressDialog();
		loadRegisterLicense();
	}

	protected void loadRegisterLicense(){
		new GetFoodFromTask(new RegisterLicenseTaskCall()).execute();
	}

	void fillData(){
		if(data!=null){
			webContentHandle(data.getContent());
		}
	}

	/**
	 * 处理并在webView中显示页面内容
	 * @param webContent 页面正文HTML
	 */
	private void webContentHandle(String webContent) {
		// Continues the img rule opened in resultWebContent and closes it. It then sets the body
		// and h1 font sizes and line height from dimension resources, converted with
		// PhoneUtil.px2dip, and ends the style block.
		String style = "px;   display: block;\tmargin:0 auto;}  body {background-color: #FFFFFF; font-size: "
				+ PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp18))
				+ "px; color:#444444;"
				+ "   line-height:150%; letter-spacing:1px}"
				+ "  h1, h6{margin:0;padding:0;font-weight:normal} h1{font-size:"
				+ PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp22))
				+ "px;font-weight:bold;line-height:"
				+ PhoneUtil.px2dip(mContext, getResources().getDimensionPixelOffset(R.dimen.dp27))
				+ "px;color:#444}  </style>";

		//附加一个带加载图的图片浏览层，点击时调用 window.backAction()
		String divContainter = "<div id=\"imageScaler\" style=\"position: fixed; width: 100%; height: 100%; left: 0%; top: 100%; background-color: white; background-image: url(../loading.gif); background-repeat: no-repeat; background-position: center; background-size: inherit;\" onclick=\"javascript: window.backAction();\"></div>";


		// Head holds a viewport meta tag and the style; the body holds the server HTML unchanged.
		String resultWebContent = "<html><head>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /><style> img{max-width:100%;height:auto;"
				+ style + "</head><body>" + webContent + "</body></html>";

		//该层要拼在 </body>之前
		resultWebContent = resultWebContent.replace("</body>",divContainter+"\n</body>");

		// Loaded as a string with a null base URL, using the same UTF-8 encoding that initData set
		// as the default.
		wv.loadDataWithBaseURL(null, resultWebContent, "text/html", "utf-8", null);
		wv.requestFocus();
	}

	/**
	 * Callback for GetFoodFromTask; onError shows obj[0] as a toast, and onSuccess stores the
	 * payload and renders it.
	 */
	public class RegisterLicenseTaskCall implements NetCallBack {
		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			AppTool.tsMsg(mContext, obj[0].toString());
		}

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			if (obj != null && obj[0] != null) {
				SingleResult<SingleContentStruct> singleResult = (SingleResult<SingleContentStruct>) obj[0];
				data = singleResult.getData();
			} 
			fillData();
		}
	}
	
}
