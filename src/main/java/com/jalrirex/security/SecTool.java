/*
 * Example: {"a", "b"} becomes a\tb, which encodes to YQli; NO_WRAP keeps the output on one line,
 * and a null element is appended as the text null.
 */
package com.jalrirex.security;

import android.util.Base64;

/** 登录凭证编码: the values joined by tabs, in Base64, as the user center reads them */
public class SecTool {
	public static String encode(String[] arr) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			if (i > 0)
				sb.append('\t');
			sb.append(arr[i]);
		}
		try {
			return Base64.encodeToString(sb.toString().getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (java.io.UnsupportedEncodingException e) {
			// UTF-8 is a required charset, so this path is not reached in practice.
			throw new IllegalStateException(e);
		}
	}
}
