/*
 * Sends an HTTP GET to the URL with the parameter string appended and returns the whole response
 * body as UTF-8 text. It returns null when the status is not 200 or when any step throws. The
 * connection is disconnected in every case.
 */
package com.android.adsdk;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 连接服务器: GET of url + params; the answer's text, or null on failure.
 */
public class ServerConnect {

	public static String connectToURL(String url, String params) {
		HttpURLConnection conn = null;
		try {
			// Spaces become %20, so a parameter such as "a b" still gives a valid URL; other
			// characters pass through unchanged.
			conn = (HttpURLConnection) new URL((url + params).replaceAll(" ", "%20")).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			is.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.i("hm", "连接失败: " + url);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
