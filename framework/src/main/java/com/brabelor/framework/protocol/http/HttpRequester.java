/*
 * Sends HTTP POSTs through HttpURLConnection. The public overloads fill in a 30-second timeout and
 * either a form encoding or no content type, and all of them end in post, which writes the body as
 * UTF-8, rejects any non-2xx status and returns the whole answer as UTF-8 text. A requester built
 * with a root id adds the service-chain headers to every request it sends.
 */
package com.brabelor.framework.protocol.http;

import java.net.URLEncoder;
import java.util.Map;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** POSTs a body to a URL and reads the answer; an unreachable peer or an error status throws. */
public class HttpRequester {

	/** The service chain the request continues (its root id and the calling step's id), sent as headers. */
	private String rootId;
	private String parentId;

	public HttpRequester() {
	}

	public HttpRequester(String rootId, String parentId) {
		this.rootId = rootId;
		this.parentId = parentId;
	}

	/** POSTs an empty body. */
	public HttpResponse sendPost(String url) throws Exception {
		return send("", url);
	}

	public HttpResponse send(String body, String url) throws Exception {
		// The 30000 ms applies separately to connecting and to reading.
		return send(body, url, 30000);
	}

	public HttpResponse sendPost(String url, Map<String, String> params) throws Exception {
		return sendPost(url, params, 30000);
	}

	/** POSTs the params as a form (UTF-8). */
	public HttpResponse sendPost(String url, Map<String, String> params, int timeoutMs) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Pairs are joined with "&" after the first, and each key and value is URL-encoded:
			// {a=1, b=x y} gives "a=1&b=x+y", and a null value becomes an empty one, "k=".
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		return post(form.toString(), url, timeoutMs, "application/x-www-form-urlencoded; charset=UTF-8");
	}

	public HttpResponse send(String body, String url, int timeoutMs) throws Exception {
		return post(body, url, timeoutMs, null);
	}

	private HttpResponse post(String body, String url, int timeoutMs, String contentType) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(timeoutMs);
		c.setReadTimeout(timeoutMs);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (rootId != null) {
			c.setRequestProperty("serviceChain_rootid", rootId);
			c.setRequestProperty("serviceChain_parentid", parentId);
		}
		if (contentType != null) {
			c.setRequestProperty("Content-Type", contentType);
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// Integer division keeps only the status class: 204 / 100 = 2 passes, while 302 and 500
		// throw without the answer's body being read.
		if (c.getResponseCode() / 100 != 2) {
			throw new IOException(url + " answered " + c.getResponseCode());
		}
		try (InputStream in = c.getInputStream()) {
			// The answer's declared charset is not consulted; its bytes are always decoded as
			// UTF-8.
			return new HttpResponse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
