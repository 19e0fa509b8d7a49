/*
 * A mutable triple of strings with plain accessors; nothing checks that the URLs are well formed
 * or that netWork holds a known value.
 */
package com.brabelor.framework.api.proxy;

/** One proxy rule: requests to proxyUrl go to targetUrl over netWork. */
public class ProxyRule {

	private String proxyUrl;
	private String targetUrl;
	private String netWork;

	public String getProxyUrl() {
		return proxyUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getNetWork() {
		return netWork;
	}

	public void setNetWork(String netWork) {
		this.netWork = netWork;
	}
}
