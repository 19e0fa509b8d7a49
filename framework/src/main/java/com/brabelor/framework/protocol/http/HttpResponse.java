package com.brabelor.framework.protocol.http;

/** The answer of an HTTP call. */
public class HttpResponse {

	private final String content;

	public HttpResponse(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
