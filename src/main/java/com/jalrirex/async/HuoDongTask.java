package com.jalrirex.async;

import com.jalrirex.common.ServerPath;
import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

/**
 * 活动房间接口: execute(url, roomId) posts the room and the user's auth, signed as the fun API
 * wants; success gives the reply's data object, failure its message.
 */
public class HuoDongTask extends BaseTask {
	public HuoDongTask(NetCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("roomid", params[1]);
			objParams.put("auth", UserUtil.getOpAuth());
			objParams = ServerPath.wrapperJson(objParams);
			String mk = ServerPath.wrapperJsonFunKey(objParams);
			String jsonStr = NetConUtil.sendPostRequestByJson(params[0] + "?" + mk, objParams);
			JSONObject jr = new JSONObject(jsonStr);
			if (jr.getString("result").equals("1")) {
				flag = FLAG_SUCCESS;
				result = jr.getJSONObject("data");
			} else {
				flag = FLAG_FAILED;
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
}
