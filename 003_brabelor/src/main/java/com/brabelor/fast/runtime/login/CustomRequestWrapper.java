/*
 * Copies the whole request body into a byte array when constructed. getInputStream and getReader
 * then serve that copy, so the body can be read any number of times. isValidRquest compares every
 * parameter value and the UTF-8 body with XssUtil's filtered form, and rejects on the first
 * difference.
 */
package com.brabelor.fast.runtime.login;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.io.IOUtils;

import com.brabelor.framework.api.servlet.util.XssUtil;

/**
 * Reads the request body once, so that the filter can inspect it and the servlet still reads it.
 */
public class CustomRequestWrapper extends HttpServletRequestWrapper {

	private final byte[] body;

	public CustomRequestWrapper(HttpServletRequest request) throws IOException {
		super(request);
		// This reads the wrapped request's stream to its end. From then on only this wrapper's
		// readers yield the body.
		body = IOUtils.toByteArray(request.getInputStream());
	}

	public String getBody() {
		return new String(body, StandardCharsets.UTF_8);
	}

	/**
	 * False when a parameter value or the body carries script markup.
	 */
	public boolean isValidRquest() {
		for (String[] values : getParameterMap().values()) {
			for (String value : values) {
				// Any change made by the filter counts as markup. An empty body or value is equal
				// to its filtered form and passes.
				if (!value.equals(XssUtil.filterInput(value))) {
					return false;
				}
			}
		}
		String text = getBody();
		return text.equals(XssUtil.filterInput(text));
	}

	@Override
	public ServletInputStream getInputStream() {
		// Each call builds a fresh stream at position 0, so every reader starts at the first byte.
		final ByteArrayInputStream in = new ByteArrayInputStream(body);
		return new ServletInputStream() {
			public int read() {
				return in.read();
			}

			public boolean isFinished() {
				// The stream counts as finished once every buffered byte has been read.
				return in.available() == 0;
			}

			public boolean isReady() {
				return true;
			}

			public void setReadListener(ReadListener listener) {
			}
		};
	}

	@Override
	public BufferedReader getReader() {
		return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(body), StandardCharsets.UTF_8));
	}
}
