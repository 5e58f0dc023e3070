/* Stand-in for the outside com.ocean library: HTTP GET and JSON POST through HttpURLConnection. */
package com.ocean.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetConUtil {
	public static String sendGetRequest(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(15000);
		return read(conn);
	}

	public static String sendPostRequestByJson(String url, JSONObject json) throws Exception {
		return sendPostRequest(url, json.toString());
	}

	public static String sendPostRequest(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(15000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	private static String read(HttpURLConnection conn) throws Exception {
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK)
			throw new java.io.IOException("HTTP " + code);
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0)
			bos.write(buf, 0, n);
		in.close();
		return bos.toString("UTF-8");
	}
}
