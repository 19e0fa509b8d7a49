package com.brabelor.framework.protocol.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** POSTs a body to a URL and reads the answer; an unreachable peer or an error status throws. */
public class HttpRequester {

	public HttpResponse send(String body, String url) throws Exception {
		return send(body, url, 30000);
	}

	public HttpResponse send(String body, String url, int timeoutMs) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(timeoutMs);
		c.setReadTimeout(timeoutMs);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		if (c.getResponseCode() / 100 != 2) {
			throw new IOException(url + " answered " + c.getResponseCode());
		}
		try (InputStream in = c.getInputStream()) {
			return new HttpResponse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
