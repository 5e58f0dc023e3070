package com.jalrirex.async;

import com.alibaba.fastjson.JSON;
import com.jalrirex.common.ServerPath;
import com.jalrirex.model.WeatherStruct;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;
import com.ocean.util.ObjTool;

import java.net.URLEncoder;

/** 天气查询: execute(city) asks the weather service; success gives the forecast, or null when it has none */
public class WeaQueryTask extends BaseTask {
	public WeaQueryTask(NetCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			String jsonStr = NetConUtil.sendGetRequest(ServerPath.WEATHER_PATH + "?city=" + URLEncoder.encode((String) params[0], "UTF-8"));
			WeatherStruct data = JSON.parseObject(jsonStr, WeatherStruct.class);
			flag = FLAG_SUCCESS;
			result = data != null && ObjTool.isNotNull(data.list) && data.list.size() >= 4 ? data : null;
		} catch (Exception e) {
			trackError(e);
			flag = FLAG_FAILED;
			result = failedStr;
			LogUtils.e(TAG + e.getMessage());
		}
		return result;
	}
}
