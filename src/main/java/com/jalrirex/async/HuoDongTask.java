package com.jalrirex.async;

import com.jalrirex.util.common.UserUtil;
import com.ocean.net.NetCallBack;

import org.json.JSONObject;

/**
 * 活动房间接口: execute(url, roomId) posts the room and the user's auth to the fun API; success
 * gives the reply's data object, failure its message.
 */
public class HuoDongTask extends BaseTask {
	public HuoDongTask(NetCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		JSONObject objParams = new JSONObject();
		try {
			objParams.put("roomid", params[1]);
			objParams.put("auth", UserUtil.getOpAuth());
		} catch (Exception e) {
			return failedStr;
		}
		return postFun((String) params[0], objParams);
	}
}
