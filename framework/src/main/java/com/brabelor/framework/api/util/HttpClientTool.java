/*
 * Sends HTTP requests through HttpURLConnection and returns the reply, as text from sendGet and
 * the two text sendPost forms, and as bytes from sendPostByte. Each POST writes its whole body
 * before reading, and each reply passes the same status check, so only 2xx answers return content.
 * No timeouts and no headers beyond Content-Type are set.
 */
package com.brabelor.framework.api.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Plain HTTP GET, form POST and JSON POST; an error status throws. */
public final class HttpClientTool {

	private HttpClientTool() {
	}

	public static String sendGet(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	/** POSTs the text as a JSON body. */
	public static String sendPost(String url, String json) throws Exception {
		// Fixes both content type and charset to UTF-8 JSON.
		return sendPost(url, json, "application/json;charset=UTF-8", "UTF-8");
	}

	/** POSTs the text as a body of that content type, in that charset. */
	public static String sendPost(String url, String body, String contentType, String charset) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", contentType);
		try (OutputStream out = c.getOutputStream()) {
			// The body is encoded in the named charset; an unknown charset name throws
			// UnsupportedEncodingException.
			out.write(body.getBytes(charset));
		}
		return read(c);
	}

	public static String sendPost(String url, Map<String, String> form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			// Pairs are URL-encoded and joined with "&" after the first, in map order, so {a="1
			// 2", b="x&y"} becomes "a=1+2&b=x%26y"; a null value goes out as the text "null".
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return read(c);
	}

	/** POSTs the form (with body text where the form is empty) and answers the reply's bytes. */
	public static byte[] sendPostByte(String url, Map<String, String> form, String body, String charset) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			text.append(text.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), charset)).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), charset));
		}
		// The raw body is used only when the form adds nothing: an empty map with body "k=v" sends
		// "k=v" unencoded, and a non-empty form ignores the body.
		if (text.length() == 0 && body != null) {
			text.append(body);
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
		try (OutputStream out = c.getOutputStream()) {
			out.write(text.toString().getBytes(charset));
		}
		// Integer division groups statuses by hundreds, so 204/100 is 2 and passes, while 302 or
		// 404 throw with the URL and the code.
		if (c.getResponseCode() / 100 != 2) {
			throw new IOException(c.getURL() + " answered " + c.getResponseCode());
		}
		try (InputStream in = c.getInputStream()) {
			return in.readAllBytes();
		}
	}

	private static String read(HttpURLConnection c) throws IOException {
		if (c.getResponseCode() / 100 != 2) {
			throw new IOException(c.getURL() + " answered " + c.getResponseCode());
		}
		try (InputStream in = c.getInputStream()) {
			// The reply is always decoded as UTF-8, whatever charset the server declares.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
