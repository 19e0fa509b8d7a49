/*
 * Base for web application services that carry an identity used for matching, the original address
 * and a ticket artifact. It also holds state that changes per login: the principal, the client
 * logout address, a logged-out flag and an attribute map. cleanupUrl lets subclasses derive the
 * identity with the jsessionid segment removed, so addresses that differ only in that segment
 * match each other.
 */
package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.principal.UserPrincipal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * WEB 应用服务的基类: 应用标识(去掉 jsessionid 的地址), 原始地址, 票据及客户端登出地址.
 */
public abstract class AbstractWebApplicationService implements SingleLogoutService, Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;

	private final String originalUrl;

	private final String artifactId;

	/**
	 * getAttributes hands out this map itself, so callers change it in place.
	 */
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	private UserPrincipal principal;

	private String clientUrl;

	private boolean loggedOutAlready = false;

	protected AbstractWebApplicationService(final String id, final String originalUrl, final String artifactId) {
		this.id = id;
		this.originalUrl = originalUrl;
		this.artifactId = artifactId;
	}

	/**
	 * 去掉地址中的 jsessionid 段.
	 * 
	 * @param url
	 *            地址
	 * @return 应用标识
	 */
	protected static String cleanupUrl(final String url) {
		if (url == null) {
			return null;
		}
		// The marker is searched in a lower-cased copy, so ";JSESSIONID" is removed too.
		final int start = url.toLowerCase().indexOf(";jsessionid");
		if (start == -1) {
			return url;
		}
		int end = url.indexOf('?', start);
		if (end == -1) {
			end = url.indexOf('#', start);
		}
		// With neither '?' nor '#' after the marker, everything from the marker on is dropped.
		return end == -1 ? url.substring(0, start) : url.substring(0, start) + url.substring(end);
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getOriginalUrl() {
		return this.originalUrl;
	}

	@Override
	public String getArtifactId() {
		return this.artifactId;
	}

	@Override
	public Map<String, Object> getAttributes() {
		return this.attributes;
	}

	@Override
	public void setPrincipal(final UserPrincipal principalResult) {
		this.principal = principalResult;
	}

	@Override
	public boolean matches(final AccessService other) {
		// Only ids are compared; a null id matches nothing, not even another null id.
		return other != null && this.id != null && this.id.equals(other.getId());
	}

	@Override
	public String getClientUrl() {
		return this.clientUrl;
	}

	@Override
	public void setClientUrl(final String clientUrl) {
		this.clientUrl = clientUrl;
	}

	@Override
	public boolean isLoggedOutAlready() {
		return this.loggedOutAlready;
	}

	@Override
	public void setLoggedOutAlready(final boolean loggedOutAlready) {
		this.loggedOutAlready = loggedOutAlready;
	}
}
