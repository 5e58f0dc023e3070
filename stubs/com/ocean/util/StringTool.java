/* Stand-in for the outside com.ocean library: string, number and date helpers. */
package com.ocean.util;

import android.util.Base64;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringTool {
	public static String getNoNullString(String s) {
		return s == null ? "" : s;
	}

	/** Milliseconds as text to unix seconds as text. */
	public static String toUnixTime(String ms) {
		return String.valueOf(strIntoLong(ms) / 1000);
	}

	public static long strDateToTimeStamp(String date) throws ParseException {
		return strDateToTimeStamp(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static long strDateToTimeStamp(String date, String fmt) throws ParseException {
		return new SimpleDateFormat(fmt).parse(date).getTime();
	}

	public static long strIntoLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int strIntoInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String timeToStrDay(String ms) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(strIntoLong(ms)));
	}

	/** Milliseconds as text to "yyyy-MM-dd HH:mm". */
	public static String getStandardDate(String ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(strIntoLong(ms)));
	}

	public static byte[] getFromBASE64(String s) {
		return Base64.decode(getNoNullString(s), Base64.DEFAULT);
	}

	/** The extension of an image URL with its dot, ".jpg" when it has none. */
	public static String getImageSuffix(String url) {
		String name = getNoNullString(url);
		int q = name.indexOf('?');
		if (q >= 0)
			name = name.substring(0, q);
		int slash = name.lastIndexOf('/');
		int dot = name.lastIndexOf('.');
		return dot > slash ? name.substring(dot) : ".jpg";
	}

	/** "a/b/c" -> "a/b". */
	public static String getParentPath(String path) {
		String p = getNoNullString(path);
		int i = p.lastIndexOf('/');
		return i > 0 ? p.substring(0, i) : p;
	}

	/** "a/b/c" -> "b". */
	public static String getParentCatName(String path) {
		String parent = getParentPath(path);
		return parent.substring(parent.lastIndexOf('/') + 1);
	}

	public static boolean validateMoblie(String mobile) {
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}
}
