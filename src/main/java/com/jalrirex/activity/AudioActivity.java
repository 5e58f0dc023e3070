/*
 * Fetches one content's title, description and audio address, shows the text, and starts playback
 * at once through AudioPlayService. The play button toggles between stopping through
 * AppUtil.stopAudio and starting the service again. playing mirrors only what this screen last
 * asked for, not the service's own state.
 */
package com.jalrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.RequestDataTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.ContentStruct;
import com.jalrirex.model.request.ConReq;
import com.jalrirex.model.template.ObjResult;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.app.AppUtil;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;

/**
 * 音频: the content of catID/conID from HEAD_CONTDET; "播放" starts AudioPlayService with its audio
 * address, "停止" stops it.
 */
public class AudioActivity extends BaseActivity {
	private TextView titleTv, descTv, playTv;
	/**
	 * Null until the detail request succeeds; onClick ignores the button until then.
	 */
	private ContentStruct data;
	private boolean playing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_audio);
		pageName = getIntent().getStringExtra("conTitle");
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		titleTv = (TextView) findViewById(R.id.title);
		descTv = (TextView) findViewById(R.id.description);
		playTv = (TextView) findViewById(R.id.play);
		playTv.setOnClickListener(this);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText("音频");
		new RequestDataTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				data = (ContentStruct) obj[0];
				titleTv.setText(data.getTitle());
				descTv.setText(data.getDescription());
				play();
			}

			@Override
			public void onError(Object... obj) {
				AppTool.tsMsg(mContext, ((ObjResult) obj[0]).getMessage());
			}
		}).execute(ServerPath.HEAD_CONTDET, new ConReq(getIntent().getStringExtra("catID"), getIntent().getStringExtra("conID"),
				"id,catid,title,description,audiourl", UserUtil.getOpAuth()));
	}

	private void play() {
		Intent it = new Intent(mContext, AudioPlayService.class);
		it.putExtra("url", data.getAudiourl());
		// position is sent empty, so this screen passes no saved offset. isLiving 0 leaves the
		// service free to seek, and flag is only written to the log by the service.
		it.putExtra("position", "");
		it.putExtra("flag", 1);
		it.putExtra("isLiving", 0);
		it.putExtra("title", data.getTitle());
		it.putExtra("content", data.getDescription());
		startService(it);
		playing = true;
		playTv.setText("停止");
	}

	@Override
	public void onClick(View v) {
		// The data != null check keeps a tap made before the detail arrives from starting the
		// service with no address.
		if (v.getId() == R.id.play && data != null) {
			if (playing) {
				AppUtil.stopAudio();
				playing = false;
				playTv.setText("播放");
			} else {
				play();
			}
		}
	}
}
