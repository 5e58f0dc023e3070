/*
 * Owns one MediaPlayer at a time. Every start command releases the old player, takes the address
 * and offset from the intent, and prepares a new player asynchronously; onPrepared then starts it.
 * Completion, a player error, or a failure during setup all end with the player released and the
 * service stopped.
 */
package com.jalrirex.activity;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.jalrirex.util.PlayUtils;
import com.ocean.util.LogUtils;
import com.ocean.util.StringTool;

/**
 * 音频播放服务: started with url, position (ms, as text), flag, isLiving (1 = live, no seeking),
 * title and content, it plays the address through MediaPlayer. An extra that is no address (the
 * alarm sends "url") plays the last address again. Stopping keeps the position in PlayUtils.
 */
public class AudioPlayService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {
	/**
	 * Static, so the address survives the service being stopped and started again. While it is
	 * null nothing has been played yet, and play() stops the service at once.
	 */
	private static String currentUrl;
	private MediaPlayer player;
	private boolean isLiving;
	private int position;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String url = intent.getStringExtra("url");
			if (url != null && url.contains("/"))
				currentUrl = url;
			position = StringTool.strIntoInt(intent.getStringExtra("position"));
			isLiving = intent.getIntExtra("isLiving", 0) == 1;
			LogUtils.e("audio " + intent.getIntExtra("flag", 0) + ": " + intent.getStringExtra("title"));
		}
		play();
		return START_NOT_STICKY;
	}

	private void play() {
		// Releasing first keeps at most one player alive when commands arrive back to back.
		release();
		if (currentUrl == null) {
			stopSelf();
			return;
		}
		try {
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setDataSource(currentUrl);
			player.prepareAsync();
		} catch (Exception e) {
			LogUtils.e("audio: " + e.getMessage());
			release();
			stopSelf();
		}
	}

	/** 当前播放器, null when nothing plays */
	public MediaPlayer getPlayer() {
		return player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Live streams never seek, and an offset of 0 starts from the beginning; e.g. position
		// "30000" on a recorded address seeks 30 s in before starting.
		if (!isLiving && position > 0)
			mp.seekTo(position);
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Clears the saved offset so a finished item is not resumed partway through.
		PlayUtils.playPosition = "";
		stopSelf();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		release();
		stopSelf();
		// Returning true marks the error as handled, so MediaPlayer does not call onCompletion
		// after it.
		return true;
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		if (player != null && !isLiving)
			PlayUtils.playPosition = String.valueOf(player.getCurrentPosition());
		release();
		super.onDestroy();
	}
}
