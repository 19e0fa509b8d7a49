/*
 * Reads, rewrites, adds and removes cookies on servlet requests and responses. Every cookie it
 * writes goes through createCookie, which sets path "/" and HttpOnly. The lifetime comes from
 * getCookieMaxAge, which subclasses override.
 */
package com.brabelor.fast.sso.server.web.support;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * TGT 的 Cookie 生成器: 浏览器会话 Cookie, 路径为 "/", 仅 HTTP 可读.
 */
public class TicketGrantCookieGenerator {

	/**
	 * 读取请求中的 Cookie 值.
	 * 
	 * @return Cookie 值, 不存在时为 null
	 */
	public String getCookieValue(HttpServletRequest request, String name) {
		Cookie cookie = findCookie(request, name);
		return cookie == null ? null : cookie.getValue();
	}

	/**
	 * 改写请求中的 Cookie 值, 使本次请求随后读到新值.
	 */
	public void setCookieValue(HttpServletRequest request, String name, String value) {
		// Only a cookie already present in the request is changed; if the name is absent nothing
		// happens, and the browser's copy is never touched.
		Cookie cookie = findCookie(request, name);
		if (cookie != null) {
			cookie.setValue(value);
		}
	}

	public void addCookie(HttpServletResponse response, String name, String value) {
		response.addCookie(createCookie(name, value, getCookieMaxAge()));
	}

	public void removeCookie(HttpServletRequest request, HttpServletResponse response, String name) {
		// Deletion sends an empty value with max age 0 on the same path "/"; the request is not
		// read.
		response.addCookie(createCookie(name, "", 0));
	}

	/**
	 * Cookie 有效期(秒), -1 为浏览器会话.
	 */
	protected int getCookieMaxAge() {
		return -1;
	}

	private Cookie createCookie(String name, String value, int maxAge) {
		Cookie cookie = new Cookie(name, value);
		cookie.setPath("/");
		cookie.setHttpOnly(true);
		cookie.setMaxAge(maxAge);
		return cookie;
	}

	private Cookie findCookie(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				// Returns the first cookie with this name; name must not be null because equals is
				// called on it.
				if (name.equals(cookie.getName())) {
					return cookie;
				}
			}
		}
		return null;
	}
}
