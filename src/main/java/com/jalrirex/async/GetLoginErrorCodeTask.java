package com.jalrirex.async;

import com.jalrirex.common.ServerPath;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

/** 登录图片验证码: the Base64 image for the given login_auth */
public class GetLoginErrorCodeTask extends BaseTask {
	public GetLoginErrorCodeTask(NetCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("login_auth", params[0]);
			String jsonStr = NetConUtil.sendPostRequestByJson(ServerPath.GET_LOGIN_CODE_PATH, ServerPath.wrapperJson(objParams));
			JSONObject jr = new JSONObject(jsonStr);
			if (jr.optInt("code") == 0) {
				flag = FLAG_SUCCESS;
				result = jr.optJSONObject("data").optString("imageCode");
			} else {
				flag = FLAG_FAILED;
				result = jr.optString("message");
			}
		} catch (Exception e) {
			flag = FLAG_FAILED;
			result = failedStr;
			LogUtils.e(TAG + e.getMessage());
		}
		return result;
	}
}
