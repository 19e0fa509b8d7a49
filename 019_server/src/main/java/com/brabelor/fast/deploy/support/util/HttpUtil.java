/*
 * GET, form POST and JSON POST helpers that all end in send. send opens an HttpURLConnection with
 * 10000 ms connect and read timeouts and writes a UTF-8 body when one is given. It returns the
 * whole response decoded in the requested charset and disconnects afterwards.
 */
package com.brabelor.fast.deploy.support.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * http请求工具：返回应答内容，连接失败或非2xx应答抛出异常
 */
public final class HttpUtil {

	private static final int TIMEOUT = 10000;

	private HttpUtil() {
	}

	public static String get(String url) throws Exception {
		return get(url, "utf-8");
	}

	public static String get(String url, String charset) throws Exception {
		return send("GET", url, null, null, charset);
	}

	public static String get(String url, Map<String, String> params) throws Exception {
		// The encoded parameters go after ?, or after & when the url already has a query, so q?x=1
		// plus b = "c d" gives q?x=1&b=c+d.
		return get(url + (url.contains("?") ? "&" : "?") + encode(params));
	}

	/**
	 * 表单方式POST
	 */
	public static String post(String url, Map<String, String> params) throws Exception {
		return send("POST", url, "application/x-www-form-urlencoded;charset=UTF-8", encode(params), "utf-8");
	}

	/**
	 * 调用restful服务（POST，JSON）
	 */
	public static String rest(String url) throws Exception {
		// The body is the empty string, not null, so send still sets the JSON content type and
		// opens the output, writing zero bytes.
		return send("POST", url, "application/json;charset=UTF-8", "", "utf-8");
	}

	private static String encode(Map<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	private static String send(String method, String url, String contentType, String body, String charset) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod(method);
		try {
			// A null body means no output stream and no Content-Type; both must be set before
			// getOutputStream, which opens the connection.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes("UTF-8"));
				}
			}
			try (InputStream in = conn.getInputStream()) {
				return IOUtils.toString(in, charset);
			}
		} finally {
			conn.disconnect();
		}
	}
}
