/*
 * Groups a bundle's rules under its name, and identity goes by that name alone, so a set of
 * ProxyInfo keeps one entry per bundle.
 */
package com.brabelor.framework.api.proxy;

import java.util.ArrayList;
import java.util.List;

/** The proxy rules that one bundle declares. */
public class ProxyInfo {

	private String bundleName;
	/**
	 * Starts as an empty list, so getRules returns null only after setRules(null).
	 */
	private List<ProxyRule> rules = new ArrayList<ProxyRule>();

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}

	public List<ProxyRule> getRules() {
		return rules;
	}

	public void setRules(List<ProxyRule> rules) {
		this.rules = rules;
	}

	/**
	 * Rules are ignored, so two infos with the same bundle name are equal even when their rule
	 * lists differ; String.valueOf turns a null name into "null", which makes a null name equal a
	 * literal "null" name.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof ProxyInfo && String.valueOf(bundleName).equals(String.valueOf(((ProxyInfo) o).bundleName));
	}

	@Override
	public int hashCode() {
		return String.valueOf(bundleName).hashCode();
	}
}
