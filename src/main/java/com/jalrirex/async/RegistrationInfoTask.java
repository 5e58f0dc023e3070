/*
 * Sends the auth value with dosubmit set to the registration endpoint and returns the data object
 * converted by JSONUtil.parseRegistrationInfo, or the message from data on failure; flag and
 * result are inherited fields set in each branch.
 */
package com.jalrirex.async;

import com.jalrirex.common.ServerPath;
import com.jalrirex.util.app.JSONUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

public class RegistrationInfoTask extends BaseTask
{

	public RegistrationInfoTask(NetCallBack callback)
	{
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {

		try
		{
			JSONObject objParams = new JSONObject();
			objParams.put("auth", params[0]);
			objParams.put("dosubmit", "1");
			objParams = ServerPath.wrapperJson(objParams);
			// Derived from the already wrapped params and appended after ? to the path, while the
			// same object is posted as the body.
			String mk = ServerPath.wrapperJsonFunKey(objParams);
			/**发送请求*/
			String jsonStr = NetConUtil.sendPostRequestByJson(ServerPath.REGISTRATION_PATH+"?"+mk, objParams);
			/**获取返回*/
			JSONObject jr = new JSONObject(jsonStr);
			if (jr.getString("result").equals("1"))
			{
				flag = FLAG_SUCCESS;
				result = JSONUtil.parseRegistrationInfo(jr.getJSONObject("data"));

			}
			else
			{
				flag = FLAG_FAILED;
				result = jr.getJSONObject("data").getString("message");
			}
		}
		catch(Exception e)
		{
			trackError(e);
			flag = FLAG_FAILED;
			result = failedStr;
			LogUtils.e(TAG+e.getMessage());
		}
		return result;
	}
}
