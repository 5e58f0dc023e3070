/*
 * Wraps the app's update check as an asynchronous okhttputils GET behind one lazily created shared
 * instance. Callers get the instance from getInstance and pass an ObjectCallback, which receives
 * the parsed SingleResult<UpdateEntity> when the request finishes.
 */
package com.jalrirex.async;

import com.jalrirex.model.UpdateEntity;
import com.jalrirex.model.http.ObjectCallback;
import com.jalrirex.model.template.SingleResult;
import com.jalrirex.ocp.app.CustomApplication;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Description: 封装okhttp http异步请求
 */
public class HttpController {

    private static HttpController instance;

    /**
     * The first null check skips the lock once the instance exists, and the second, under the
     * lock, stops two threads that both saw null from each creating one.
     */
    public static HttpController getInstance() {
        if (instance == null) {
            synchronized (HttpController.class) {
                if (instance == null) {
                    instance = new HttpController();
                }
            }
        }
        return instance;
    }

    /**
     * 检查app更新
     *
     * @param callback 回调方法
     */
    public void checkUpdate(ObjectCallback<SingleResult<UpdateEntity>> callback) {
        String url = "https://appstore.example/api/checkupdate";
        // The server identifies the app only through these headers: package name, platform,
        // version name and environment.
        OkHttpUtils.get().url(url)
                .addHeader("X-Package", CustomApplication.getInstance().getPackageName())
                .addHeader("X-OS", "Android")
                .addHeader("X-Version", CustomApplication.getVerName())
                .addHeader("X-Environment", "production")
                .build().execute(callback);
    }
}
