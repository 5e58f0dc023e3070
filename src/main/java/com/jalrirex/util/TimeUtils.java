/*
 * Static helpers that format the current time, unix seconds and prices, and map a timestamp to a
 * Monday-based weekday index.
 */
package com.jalrirex.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 时间与价格格式 */
public class TimeUtils {
	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getStringDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 保留两位小数 */
	public static String GetPriceWithTwoDecimals(float price) {
		// Pads to two places, so 3f gives 3.00; the decimal separator follows the default locale.
		return new DecimalFormat("0.00").format(price);
	}

	/** 星期: 0 = Monday ... 6 = Sunday */
	public static int getWeekIndex(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives (2+5)%7=0 and Sunday gives
		// (1+5)%7=6.
		return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	/** unix seconds to yyyy-MM-dd HH:mm */
	public static String longToTime(long seconds) {
		// Multiplies by 1000 to get milliseconds and formats in the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
	}
}
