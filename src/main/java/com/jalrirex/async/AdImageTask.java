/*
 * Posts the fixed space id as JSON to fetch the welcome-page advert and returns either the parsed
 * first advert or an error message, recording the outcome in the inherited flag and result.
 */
package com.jalrirex.async;

import com.jalrirex.common.ServerPath;
import com.jalrirex.util.app.JSONUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

/**
 * 获取欢迎页广告
 */
public class AdImageTask extends BaseTask
{

	private String SPACE_ID = "12";

	public AdImageTask(NetCallBack callback)
	{
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {

		try
		{
			JSONObject objParams = new JSONObject();
			objParams.put("spaceid", SPACE_ID);

			/**发送请求*/
			String jsonStr = NetConUtil.sendPostRequestByJson(ServerPath.HEAD_WEL_ADIMGS, ServerPath.wrapperJson(objParams));
			/**获取返回*/
			JSONObject jr = new JSONObject(jsonStr);
			// Compared as a string, so a numeric 0 still matches.
			if (jr.getString("code").equals("0"))
			{
				flag = FLAG_SUCCESS;
				// Only the first element of lists is parsed; an empty array throws and the catch
				// reports failedStr instead.
				result = JSONUtil.parseWelAdImg(jr.getJSONObject("data").getJSONArray("lists").getJSONObject(0));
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
			LogUtils.e(e.getMessage());
		}
		return result;
	}
}
