package com.jalrirex.async;

import android.os.AsyncTask;

import com.jalrirex.protollib.util.MATool;
import com.ocean.net.NetCallBack;

/**
 * 异步任务基类: doInBackground sets flag and result, onPostExecute hands the result to the
 * callback, onSuccess when flag is FLAG_SUCCESS, onError otherwise.
 */
public abstract class BaseTask extends AsyncTask<Object, Integer, Object> {
	protected static final int FLAG_SUCCESS = 1;
	protected static final int FLAG_FAILED = 0;

	protected String TAG = getClass().getSimpleName();
	protected NetCallBack callback;
	protected int flag = FLAG_FAILED;
	protected Object result;
	protected String failedStr = "网络连接失败,请稍后重试";

	@Override
	protected void onPostExecute(Object obj) {
		if (callback == null)
			return;
		if (flag == FLAG_SUCCESS)
			callback.onSuccess(obj);
		else
			callback.onError(obj);
	}

	/** 上报异常信息 */
	protected void trackError(Exception e) {
		MATool.getInstance().sendErrorLog(TAG, e.getMessage());
	}
}
