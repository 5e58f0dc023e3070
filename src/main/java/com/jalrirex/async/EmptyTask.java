package com.jalrirex.async;

import android.os.AsyncTask;

/** 空任务: started once on the main thread so that AsyncTask is set up there first. */
public class EmptyTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}
}
