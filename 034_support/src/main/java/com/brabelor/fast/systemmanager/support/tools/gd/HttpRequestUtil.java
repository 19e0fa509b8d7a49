/*
 * Sends a JSON string by POST to a URL and returns the UTF-8 reply body; getPost is the same call
 * under another name.
 */
package com.brabelor.fast.systemmanager.support.tools.gd;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 短信网关请求：以 JSON 报文 POST 到网关地址，返回应答内容
 */
public class HttpRequestUtil {

	public static String httpRequest(String url, String json) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each give up after 30000 milliseconds.
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		// Dividing by 100 keeps the status class, so 200 to 299 pass, while a 302 or a 500 throws
		// with the URL and the code.
		if (conn.getResponseCode() / 100 != 2) {
			throw new Exception(url + " 应答 " + conn.getResponseCode());
		}
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static String getPost(String url, String json) throws Exception {
		return httpRequest(url, json);
	}
}
