/*
 * Loads the room's name and description once on creation, then listens to the accelerometer while
 * the screen is in front. When a reading's acceleration minus gravity passes the threshold, it
 * posts one shake request for the same room and shows the reply's message or the error text. The
 * shaking flag is set before that request and cleared in both callbacks, so readings that arrive
 * in between never post a second request. Listener registration is paired between onResume and
 * onPause.
 */
package com.jalrirex.activity.game;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.activity.base.BaseActivity;
import com.jalrirex.async.HuoDongTask;
import com.jalrirex.common.ServerPath;
import com.jalrirex.ocp.app.R;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;

import org.json.JSONObject;

/**
 * 摇一摇活动: shows the room's info (ROOM_INFO_PATH) for the "roomId" extra; a shake of the phone,
 * read from the accelerometer, posts to ROOM_SHAKE_PATH and shows the answer.
 */
public class HuoDongShakeActivity extends BaseActivity implements SensorEventListener {
	/** 摇动阈值(m/s²), over gravity */
	private static final float SHAKE_THRESHOLD = 12f;
	/**
	 * Read from the intent extra and sent unchanged with both the info and the shake request; null
	 * when the extra is absent.
	 */
	private String roomId;
	private SensorManager sensorManager;
	private TextView nameTv, infoTv, resultTv;
	/**
	 * True from shake() until that request's onSuccess or onError runs; onSensorChanged skips
	 * readings meanwhile.
	 */
	private boolean shaking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_huodong_shake);
		// Must be set before initData, which sends it.
		roomId = getIntent().getStringExtra("roomId");
		pageName = "摇一摇";
		initHeader();
		initView();
		initData();
	}

	@Override
	public void initView() {
		nameTv = (TextView) findViewById(R.id.room_name);
		infoTv = (TextView) findViewById(R.id.room_info);
		resultTv = (TextView) findViewById(R.id.shake_result);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void initData() {
		header.headTitleTv.setText(pageName);
		new HuoDongTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				JSONObject room = (JSONObject) obj[0];
				nameTv.setText(room.optString("name"));
				infoTv.setText(room.optString("description"));
			}

			@Override
			public void onError(Object... obj) {
				AppTool.tsMsg(mContext, obj[0] + "");
			}
		}).execute(ServerPath.ROOM_INFO_PATH, roomId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause means no readings, and so no shakes, while
		// the activity is paused.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Magnitude of the three axes minus gravity; a phone at rest reads about 9.81 in total,
		// giving a force near 0, while x=0, y=0, z=23 gives about 13.2, which passes the threshold
		// of 12.
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (force > SHAKE_THRESHOLD && !shaking)
			shake();
	}

	private void shake() {
		// Set before the request so further strong readings during it are ignored.
		shaking = true;
		resultTv.setText("摇一摇中...");
		new HuoDongTask(new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				shaking = false;
				resultTv.setText(((JSONObject) obj[0]).optString("message"));
			}

			@Override
			public void onError(Object... obj) {
				shaking = false;
				resultTv.setText(obj[0] + "");
			}
		}).execute(ServerPath.ROOM_SHAKE_PATH, roomId);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onClick(View v) {
	}
}
