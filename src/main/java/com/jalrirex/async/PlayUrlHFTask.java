/*
 * Posts a playback link and its type as JSON and returns the playable url from the response data,
 * or a fixed failure text.
 */
package com.jalrirex.async;

import com.jalrirex.common.ServerPath;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

public class PlayUrlHFTask extends BaseTask
{

	public PlayUrlHFTask(NetCallBack callback)
	{
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {

		try
		{
			JSONObject objParams = new JSONObject();
			// Expects at least two params; fewer throws an index error that the catch turns into
			// failedStr.
			objParams.put("hfurl", params[0]);
			objParams.put("type", params[1]);

			/**发送请求*/
			String jsonStr = NetConUtil.sendPostRequestByJson(ServerPath.HEAD_PLAYURL_HF, ServerPath.wrapperJson(objParams));
			/**获取返回*/
			JSONObject jr = new JSONObject(jsonStr);
			// Success is result equal to "1" here, not code 0.
			if (jr.getString("result").equals("1"))
			{
				flag = FLAG_SUCCESS;
				result = jr.getJSONObject("data").getString("url");

			}
			else
			{
				flag = FLAG_FAILED;
				result = "获取直播地址失败";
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
