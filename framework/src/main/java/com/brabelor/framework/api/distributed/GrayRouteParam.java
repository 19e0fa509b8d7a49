/*
 * A serializable bean of the canary settings for one node: the on/off flag, address ranges and
 * user codes, plus the ip and port of the node they are sent to. The collections start empty and
 * the getters return them live.
 */
package com.brabelor.framework.api.distributed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The canary settings sent to one node. */
public class GrayRouteParam implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private boolean gray;
	private Map<String, String> ipRange = new HashMap<String, String>();
	private String nodeIp;
	/**
	 * Kept as an int here, while Node keeps its port as a string.
	 */
	private int nodePort;
	private List<String> userCodes = new ArrayList<String>();

	public boolean isGray() {
		return gray;
	}

	public void setGray(boolean gray) {
		this.gray = gray;
	}

	public Map<String, String> getIpRange() {
		return ipRange;
	}

	public void setIpRange(Map<String, String> ipRange) {
		this.ipRange = ipRange;
	}

	public String getNodeIp() {
		return nodeIp;
	}

	public void setNodeIp(String nodeIp) {
		this.nodeIp = nodeIp;
	}

	public int getNodePort() {
		return nodePort;
	}

	public void setNodePort(int nodePort) {
		this.nodePort = nodePort;
	}

	public List<String> getUserCodes() {
		return userCodes;
	}

	public void setUserCodes(List<String> userCodes) {
		this.userCodes = userCodes;
	}


	/**
	 * Reads the same field as isGray, under a get-prefixed name.
	 */
	public boolean getGray() {
		return gray;
	}
}
