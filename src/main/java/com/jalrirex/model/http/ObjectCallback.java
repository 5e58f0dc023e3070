/*
 * Base for request callbacks that turn a response body into an object of type T. The body is first
 * checked with org.json to be a JSON object, then handed to fastjson with mType.
 */
package com.jalrirex.model.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对象的回调, 将返回的json解析为对象
 */
public abstract class ObjectCallback<T> extends Callback<T> {
    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        // Reads the whole body into one string, since a response body can be consumed only once.
        String string = response.body().string();
        T bean = null;
        try {
            // 先校验返回内容是否为json对象
            JSONObject jsonObject = new JSONObject(string);

            // Reached only if org.json accepted the text as an object; otherwise the call fails.
            bean = JSON.parseObject(string, mType);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ObjectCallback", "返回数据格式异常");
            // A body that is not a JSON object, such as an array or an HTML page, surfaces as an
            // IOException from parseNetworkResponse.
            throw new IOException("返回数据格式异常");

        }
        return bean;
    }
}
