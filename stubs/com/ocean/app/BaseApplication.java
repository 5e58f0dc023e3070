/* Stand-in for the outside com.ocean library: the Application base with the shared statics. */
package com.ocean.app;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
	public static Context mContext;
	public static String location = "";
	public static String clickLocation = "";
	public static String USER_AGENT = "Android";
}
