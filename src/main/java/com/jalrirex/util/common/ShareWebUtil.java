/*
 * Opens the OnekeyShare share dialog for several kinds of content and records each share as a
 * "content_share" action through MATool. Every public method builds a fresh OnekeyShare, sets its
 * title, text and, for most kinds, an image and a link, and shows it. It then writes the shared
 * title or text into one static ContentShare and logs that object as JSON. Shake, exchange and
 * weekly-prize shares use the fixed text templates below and carry no image or link, while showWap
 * strips auth parameters from its link and can attach a result callback.
 */
package com.jalrirex.util.common;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONArray;
import com.jalrirex.protollib.model.ContentShare;
import com.jalrirex.protollib.util.MATool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

public class ShareWebUtil {
    private static final String goodsUrl = "http://fun.api.tvstation.example/share/award/info/";
    private static final String imgDefUrl = "http://www.tvstation.example/statics/images/share/icon_app.png?20151130";
    private static String name = "看度";
    /**
     * Shared by every share method; each call overwrites its info just before it is serialized, so
     * it only holds the latest share.
     */
    private static ContentShare contentShare = new ContentShare();

    /**
     * Here text is appended to the message after the title and is also set as the share URL.
     */
    public static void showShareBase(Context context, String text, String imgUrl, String videoTitle, String pageName) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(videoTitle);
        oks.setText("【" + name + "】" + videoTitle + text);
        // When ObjTool.isNotNull rejects imgUrl, the default app icon image is shared instead.
        if (ObjTool.isNotNull(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageUrl("http://www.tvstation.example/statics/images/share/icon_app.png?20151130");
        }
        oks.setUrl(text);
        oks.show(context);
        contentShare.setInfo(videoTitle);
        MATool.getInstance().sendActionLog(context, pageName, "content_share", JSONArray.toJSONString(contentShare));
    }

    /**
     * Works like the overload above, except that the share URL comes from url and text is only
     * appended to the message.
     */
    public static void showShareBase(Context context, String text, String url, String imgUrl, String videoTitle, String pageName) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(videoTitle);
        oks.setText("【" + name + "】" + videoTitle + text);
        if (ObjTool.isNotNull(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageUrl("http://www.tvstation.example/statics/images/share/icon_app.png?20151130");
        }
        oks.setUrl(url);
        oks.show(context);
        contentShare.setInfo(videoTitle);
        MATool.getInstance().sendActionLog(context, pageName, "content_share", JSONArray.toJSONString(contentShare));
    }

    /**
     * The message is text wrapped in the shake template, and no image or link is set.
     */
    public static void showShareShake(Context context, String text, String act, String cat, String pageName) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(name);
        oks.setText(getShakeResultStr(text));
        oks.show(context);
        contentShare.setInfo(text);
        MATool.getInstance().sendActionLog(context, pageName, "content_share", JSONArray.toJSONString(contentShare));
    }

    public static void showShareExchange(Context context, String text, String label) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(name);
        oks.setText(getExchangetStr(text));
        oks.show(context);
        contentShare.setInfo(text);
        MATool.getInstance().sendActionLog(context, label, "content_share", JSONArray.toJSONString(contentShare));
    }

    /**
     * The goods link is goodsUrl followed by goodsId and is used both in the message and as the
     * share URL; goodsId "42" gives a link ending in /info/42.
     */
    public static void showShareGoods(Context context, String goodName, String label, String imgUrl, String goodsId) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(goodName);
        oks.setText("【" + name + "】" + goodName + goodsUrl + goodsId);
        if (ObjTool.isNotNull(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageUrl("http://www.tvstation.example/statics/images/share/icon_app.png?20151130");
        }
        oks.setUrl(goodsUrl + goodsId);
        oks.show(context);
        contentShare.setInfo(goodName);
        MATool.getInstance().sendActionLog(context, label, "content_share", JSONArray.toJSONString(contentShare));
    }

    public static void showWap(Context context, String title, String label, String imgUrl, String url, PlatformActionListener callback) {
        // The link loses its auth query first, so that query appears neither in the message nor in
        // the share URL.
        String shareUrl = getShearUrl(url);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText("【" + name + "】" + title + shareUrl);
        if (ObjTool.isNotNull(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageUrl("http://www.tvstation.example/statics/images/share/icon_app.png?20151130");
        }
        oks.setUrl(shareUrl);
        if (callback != null) {
            LogUtils.e("set callback");
            oks.setCallback(callback);
        }
        oks.show(context);
        // Unlike the other methods, this one logs the app name rather than the shared title.
        contentShare.setInfo(name);
        MATool.getInstance().sendActionLog(context, label, "content_share", JSONArray.toJSONString(contentShare));
    }

    // Strips the auth query part so it is not shared
    private static String getShearUrl(String url) {
        String shareUrl;
        // "?authcode=" is tested first, and both markers match only as the first query parameter,
        // so a later "&auth=" is kept. For example, "a/b?auth=x&c=1" becomes "a/b", which drops
        // the following parameters too. A null url throws NullPointerException.
        if (url.contains("?authcode=")) {
            shareUrl = url.substring(0, url.indexOf("?authcode="));
        } else if (url.contains("?auth=")) {
            shareUrl = url.substring(0, url.indexOf("?auth="));
        } else {
            shareUrl = url;
        }
        return shareUrl;
    }

    public static void showShareWeekPrize(Context context, String text, String label) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(name);
        oks.setText(getWeekPrizeStr(text));
        oks.show(context);
        contentShare.setInfo(text);
        MATool.getInstance().sendActionLog(context, label, "content_share", JSONArray.toJSONString(contentShare));
    }

    private static String getShakeResultStr(String resultStr) {
        // Each template puts the result text between a fixed prefix and suffix and then adds the
        // mobile site link with no separator before it.
        StringBuffer sb = new StringBuffer();
        sb.append("【百万大橙子 疯抢乐不停】我玩星河传媒-摇橙乐轻松获得了");
        sb.append(resultStr);
        sb.append("，赶快来下载【看度】一起摇起来！");
        sb.append("http://m.tvstation.example");
        return sb.toString();
    }

    private static String getExchangetStr(String resultStr) {
        StringBuffer sb = new StringBuffer();
        sb.append("【百万大橙子 疯抢乐不停】我玩星河传媒-摇橙乐获取的橙子兑换了");
        sb.append(resultStr);
        sb.append("，亲们一起下载【看度】一起摇啊！");
        sb.append("http://m.tvstation.example");
        return sb.toString();
    }

    private static String getGoodsStr(String resultStr) {
        StringBuffer sb = new StringBuffer();
        sb.append("【百万大橙子 疯抢乐不停】拼人品，也可以得奖品！我在星河传媒官方手机客户端看度上看到个好喜欢的小");
        sb.append(resultStr);
        sb.append("，玩“摇橙乐”还能免费得，快来一起玩！");
        sb.append("http://m.tvstation.example");
        return sb.toString();
    }

    private static String getWeekPrizeStr(String resultStr) {
        StringBuffer sb = new StringBuffer();
        sb.append("【百万大橙子 疯抢乐不停】星河传媒手机客户端【看度】本周排行榜的奖品好给力啊,");
        sb.append(resultStr);
        sb.append("，大家一起来玩吧！！");
        sb.append("http://m.tvstation.example");
        return sb.toString();
    }
}
