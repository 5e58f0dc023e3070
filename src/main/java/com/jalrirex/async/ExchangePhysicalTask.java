package com.jalrirex.async;

import com.jalrirex.common.ServerPath;
import com.ocean.net.NetCallBack;

import org.json.JSONObject;

/** 兑换实物奖品: execute(auth, phone, fa_id, frig_id, uoid); uoid is the address id for delivery, "0" otherwise */
public class ExchangePhysicalTask extends BaseTask {
	public ExchangePhysicalTask(NetCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		JSONObject objParams = new JSONObject();
		try {
			objParams.put("auth", params[0]);
			objParams.put("phone", params[1]);
			objParams.put("fa_id", params[2]);
			objParams.put("frig_id", params[3]);
			objParams.put("uoid", params[4]);
		} catch (Exception e) {
			return failedStr;
		}
		return postFun(ServerPath.EXCHANGE_PATH, objParams);
	}
}
