/*
 * Loads the navigation menu from a fixed address by GET and, when code reads 0, returns the
 * response parsed by fastjson into a ListResult of NatigationStruct; failures return the message
 * or failedStr with the inherited flag set to failed.
 */
package com.jalrirex.async;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalrirex.model.NatigationStruct;
import com.jalrirex.model.template.ListResult;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;
import com.ocean.util.ObjTool;

import org.json.JSONObject;

/**获取导航菜单 */
public class GetMenusTask extends BaseTask {






	public GetMenusTask(NetCallBack callBack) {
		this.callback = callBack;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
            String jsonStr = NetConUtil.sendGetRequest("http://menu.example/api/menu/getMenu");
            /**获取返回*/
			JSONObject jr = new JSONObject(jsonStr);
		    if (jr.optInt("code") == 0) {
				flag = FLAG_SUCCESS;
				// The anonymous TypeReference subclass keeps the generic element type so fastjson
				// builds NatigationStruct items.
				result = JSON.parseObject(jsonStr, new TypeReference<ListResult<NatigationStruct>>(){}.getType());
			}else {
				flag = FLAG_FAILED;
				result = jr.optString("message");
			}
		}catch (Exception e) {
			flag = FLAG_FAILED;
			result = failedStr;
			if (ObjTool.isNotNull(e)) {
				LogUtils.e(TAG+e.getMessage());
			}
		}
		return result;
	}

}
