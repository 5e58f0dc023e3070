package com.jalrirex.async;

import com.jalrirex.common.ServerPath;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

/** 内容点击计数: execute(catid, id, auth) */
public class HitsAddTask extends BaseTask {
	public HitsAddTask(NetCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("catid", params[0]);
			objParams.put("id", params[1]);
			objParams.put("auth", params[2]);
			String jsonStr = NetConUtil.sendPostRequestByJson(ServerPath.HITS_ADD, ServerPath.wrapperJson(objParams));
			JSONObject jr = new JSONObject(jsonStr);
			if ("0".equals(jr.optString("code"))) {
				flag = FLAG_SUCCESS;
				result = jr.optJSONObject("data");
			} else {
				flag = FLAG_FAILED;
				result = jr.optJSONObject("data") == null ? failedStr : jr.optJSONObject("data").optString("message");
			}
		} catch (Exception e) {
			flag = FLAG_FAILED;
			result = failedStr;
			LogUtils.e(TAG + e.getMessage());
		}
		return result;
	}
}
