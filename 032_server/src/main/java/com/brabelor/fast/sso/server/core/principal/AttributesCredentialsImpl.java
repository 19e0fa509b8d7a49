/*
 * Holds credential values as a string-to-string map. The copy constructor copies another
 * credential's entries, and getAttribute, put and getAttributes all read or write that one map.
 */
package com.brabelor.fast.sso.server.core.principal;

import com.brabelor.fast.sso.support.principal.AttributesCredentials;

import java.util.HashMap;
import java.util.Map;

/**
 * 泛型属性.
 * 
 *
 */
public class AttributesCredentialsImpl implements AttributesCredentials {

	private static final long serialVersionUID = 1L;

	private Map<String, String> attributes = new HashMap<String, String>();

	public AttributesCredentialsImpl() {
		super();
	}

	/**
	 * Copies the source entries, so later puts here do not change the source's map.
	 */
	public AttributesCredentialsImpl(AttributesCredentials attributesCredentials) {
		attributes.putAll(attributesCredentials.getAttributes());
	}

	public String getAttribute(String name) {

		return attributes.get(name);
	}

	@Override
	public Map<String, String> getAttributes() {

		// Returns the backing map itself, so edits made through it change this credential.
		return attributes;
	}

	public void put(String name, String attribute) {

		attributes.put(name, attribute);

	}

}
