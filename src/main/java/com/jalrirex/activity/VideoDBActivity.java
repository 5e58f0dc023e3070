/*
 * Fetches a play address for one content and plays it in a VideoView with the standard media
 * controller. title, playUrlPath and startPosition are the hooks a subclass overrides;
 * VideoZBActivity uses them to switch to live addresses with no resume point. Playback pauses in
 * onPause and is stopped in onDestroy.
 */
package com.jalrirex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.request.ConReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

/**
 * 点播: asks HEAD_PLAYURL_DB for the play address of catID/conID and plays it, from bookMarkTime
 * (seconds) when given; the title is conTitle.
 */
public class VideoDBActivity extends BaseActivity {
	/**
	 * Protected so subclasses can reach the player view.
	 */
	protected VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_video);
		pageName = title();
		initHeader();
		initView();
		initData();
	}

	/** 视频标题 */
	protected String title() {
		return getIntent().getStringExtra("conTitle");
	}

	/** 播放地址接口 */
	protected String playUrlPath() {
		return ServerPath.HEAD_PLAYURL_DB;
	}

	/** 开始位置(毫秒) */
	protected int startPosition() {
		// bookMarkTime is in whole seconds; e.g. "90" gives 90000 ms. The extra is read again on
		// every call.
		return (int) (StringTool.strIntoLong(getIntent().getStringExtra("bookMarkTime")) * 1000);
	}

	@Override
	public void initView() {
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		showProgressDialog();
		new RequestDataTask(new NetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object... obj) {
				dismissProgressDialog();
				ContentStruct data = ((SingleResult<ContentStruct>) obj[0]).getData();
				// A missing data object and an empty url both end in the same failure notice.
				if (data != null && ObjTool.isNotNull(data.getUrl())) {
					videoView.setVideoURI(Uri.parse(data.getUrl()));
					// Seeking before start on a freshly set URI makes the video begin at the
					// bookmark instead of at 0.
					if (startPosition() > 0)
						videoView.seekTo(startPosition());
					videoView.start();
				} else {
					AppTool.tsMsg(mContext, "获取播放地址失败");
				}
			}

			@Override
			public void onError(Object... obj) {
				dismissProgressDialog();
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(playUrlPath(), new ConReq(getIntent().getStringExtra("catID"), getIntent().getStringExtra("conID"), "url",
				UserUtil.getOpAuth()));
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}

	@Override
	protected void onDestroy() {
		// stopPlayback releases the player, so it runs before the activity is torn down.
		videoView.stopPlayback();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}
}
