/*
 * Subclasses do their work in doInBackground and set flag and result; postFun is the shared way to
 * do that for the fun API. onPostExecute, on the main thread, passes whatever doInBackground
 * returned to the callback and chooses the branch by flag alone. Any exception in postFun is
 * reported, logged and turned into a failure with the fixed failedStr text.
 */
package com.jalrirex.async;

import android.os.AsyncTask;

import com.jalrirex.common.ServerPath;
import com.jalrirex.protollib.util.MATool;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

/**
 * 异步任务基类: doInBackground sets flag and result, onPostExecute hands the result to the
 * callback, onSuccess when flag is FLAG_SUCCESS, onError otherwise.
 */
public abstract class BaseTask extends AsyncTask<Object, Integer, Object> {
	protected static final int FLAG_SUCCESS = 1;
	protected static final int FLAG_FAILED = 0;

	protected String TAG = getClass().getSimpleName();
	protected NetCallBack callback;
	/**
	 * Starts as failed, so a task that never sets it reports through onError.
	 */
	protected int flag = FLAG_FAILED;
	protected Object result;
	protected String failedStr = "网络连接失败,请稍后重试";

	@Override
	protected void onPostExecute(Object obj) {
		// Without a callback the result is dropped.
		if (callback == null)
			return;
		if (flag == FLAG_SUCCESS)
			callback.onSuccess(obj);
		else
			callback.onError(obj);
	}

	/**
	 * 趣味接口: posts the params, signed as the fun API wants, to url; "result" "1" sets
	 * FLAG_SUCCESS with the reply's data object, anything else FLAG_FAILED with its message.
	 */
	protected Object postFun(String url, JSONObject params) {
		try {
			// Params are wrapped first because the key on the next line is computed from the
			// wrapped object.
			params = ServerPath.wrapperJson(params);
			String mk = ServerPath.wrapperJsonFunKey(params);
			JSONObject jr = new JSONObject(NetConUtil.sendPostRequestByJson(url + "?" + mk, params));
			if (jr.getString("result").equals("1")) {
				flag = FLAG_SUCCESS;
				result = jr.getJSONObject("data");
			} else {
				flag = FLAG_FAILED;
				// A failure reply must still carry data.message; if it doesn't, the exception path
				// sets failedStr instead.
				result = jr.getJSONObject("data").getString("message");
			}
		} catch (Exception e) {
			trackError(e);
			flag = FLAG_FAILED;
			result = failedStr;
			LogUtils.e(TAG + e.getMessage());
		}
		return result;
	}

	/** 上报异常信息 */
	protected void trackError(Exception e) {
		MATool.getInstance().sendErrorLog(TAG, e.getMessage());
	}
}
