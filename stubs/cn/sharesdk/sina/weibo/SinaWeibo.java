/* Plain stand-in for ShareSDK (share and sign-in service, not rebuilt). */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
