/*
 * Retrieves a single registration-related content item by GET and returns it as a fastjson-parsed
 * SingleResult of SingleContentStruct, or a message string on failure, with the inherited flag
 * telling the caller which.
 */
package com.jalrirex.async;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.SingleContentStruct;
import com.jalrirex.model.template.SingleResult;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;
import com.ocean.util.ObjTool;

import org.json.JSONObject;

/**成品 获取注册相关的单条内容 */
public class GetRegProTask extends BaseTask {



	public GetRegProTask(NetCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
            String jsonStr = NetConUtil.sendGetRequest(ServerPath.CHENGPIN_REGPRO);
            /**获取返回*/
			JSONObject jr = new JSONObject(jsonStr);
		    if (jr.optInt("code") == 0) {
				flag = FLAG_SUCCESS;
				result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<SingleContentStruct>>(){}.getType());
			}else {
				flag = FLAG_FAILED;
				result = jr.optString("message");
			}
		}catch (Exception e) {
			// Any throw from the network call, the JSON read or fastjson lands here, resetting a
			// flag already set to success and replacing the result with failedStr.
			trackError(e);
			flag = FLAG_FAILED;
			result = failedStr;
			if (ObjTool.isNotNull(e)) {
				LogUtils.e(TAG+e.getMessage());
			}
		}
		return result;
	}

}
