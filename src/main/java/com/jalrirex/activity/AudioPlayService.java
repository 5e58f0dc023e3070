package com.jalrirex.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AudioPlayService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
