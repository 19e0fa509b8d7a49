/*
 * A serializable bean whose collections start empty rather than null. The getters return the live
 * collections, so callers can add users or ranges in place.
 */
package com.brabelor.framework.api.distributed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A canary release: on or off, the users and address ranges routed to it. */
public class GrayRouteInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private boolean gray;
	private Set<String> grayUserCodes = new HashSet<String>();
	/**
	 * Keys and values stay plain strings; nothing here parses or checks them as addresses.
	 */
	private Map<String, String> ipRange = new HashMap<String, String>();

	public boolean isGray() {
		return gray;
	}

	public void setGray(boolean gray) {
		this.gray = gray;
	}

	public Set<String> getGrayUserCodes() {
		return grayUserCodes;
	}

	public void setGrayUserCodes(Set<String> grayUserCodes) {
		this.grayUserCodes = grayUserCodes;
	}

	public Map<String, String> getIpRange() {
		return ipRange;
	}

	public void setIpRange(Map<String, String> ipRange) {
		this.ipRange = ipRange;
	}

}
