/*
 * Requests one content's title, update time and HTML body, and shows the body in a WebView. The
 * body is wrapped in a small HTML page so that images scale to the screen width.
 */
package com.jalrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.request.ConReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.StringTool;

/** 图文内容: the content that HEAD_CONTDET answers for catID and conID, its title, time and HTML body */
public class TxtImgActivity extends BaseActivity {
	private TextView titleTv, timeTv;
	private WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_txt_img);
		// pageName is read from the extras, but the header shows the fixed 图文 title.
		pageName = getIntent().getStringExtra("pageName");
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		titleTv = (TextView) findViewById(R.id.title);
		timeTv = (TextView) findViewById(R.id.time);
		wv = (WebView) findViewById(R.id.wv);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText("图文");
		showProgressDialog();
		new RequestDataTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				ContentStruct data = (ContentStruct) obj[0];
				titleTv.setText(data.getTitle());
				// Appending "000" turns a value in seconds into milliseconds for getStandardDate;
				// e.g. "12" becomes "12000".
				timeTv.setText(StringTool.getStandardDate(data.getUpdatetime() + "000"));
				// With a null base URL, relative links in the body have nothing to resolve
				// against. The viewport meta and the img rule keep wide pictures inside the
				// screen.
				wv.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />"
						+ "<style>img{max-width:100%;height:auto;}</style></head><body>" + data.getContent() + "</body></html>", "text/html", "utf-8", null);
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.HEAD_CONTDET, new ConReq(getIntent().getStringExtra("catID"), getIntent().getStringExtra("conID"),
				"id,catid,title,updatetime,content,thumb", UserUtil.getOpAuth()));
	}

	@Override
	public void onClick(View v) {
	}
}
