/* Stand-in for the outside com.ocean library: date formatting. */
package com.ocean.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTool {
	public static String parseDateString(long ms, String fmt) {
		return new SimpleDateFormat(fmt).format(new Date(ms));
	}
}
