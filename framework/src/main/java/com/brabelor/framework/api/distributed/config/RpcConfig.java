/*
 * A serializable bean with the same cluster settings as RpcConstants.RpcConfig, but held as plain
 * fields filled by setters, with no defaults and no reading of runtime properties.
 */
package com.brabelor.framework.api.distributed.config;

import java.util.List;
import com.brabelor.framework.api.distributed.ProductLine;

/** A node's cluster settings, as a deployment writes them (rpc.xml). */
public class RpcConfig implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * False until set; unlike RpcConstants.RpcConfig no property is consulted.
	 */
	private boolean startRpc;
	private String registryAddress;
	private String registryAppAddress;
	private String registryProtocol;
	private String nodeName;
	/**
	 * The three ints start at 0 when unset; no 5000, 15000 or 60000 defaults apply here.
	 */
	private int retry;
	private int connTimeOut;
	private int sessionTimeOut;
	/**
	 * Kept as strings, as in RpcConstants.RpcConfig, with no default address.
	 */
	private String ip;
	private String port;
	/**
	 * Starts null, not empty, and the getter returns the list as stored, so callers must check for
	 * null before iterating.
	 */
	private List<ProductLine> productLines;

	public boolean isStartRpc() {
		return startRpc;
	}

	public void setStartRpc(boolean startRpc) {
		this.startRpc = startRpc;
	}

	public String getRegistryAddress() {
		return registryAddress;
	}

	public void setRegistryAddress(String registryAddress) {
		this.registryAddress = registryAddress;
	}

	public String getRegistryAppAddress() {
		return registryAppAddress;
	}

	public void setRegistryAppAddress(String registryAppAddress) {
		this.registryAppAddress = registryAppAddress;
	}

	public String getRegistryProtocol() {
		return registryProtocol;
	}

	public void setRegistryProtocol(String registryProtocol) {
		this.registryProtocol = registryProtocol;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public int getRetry() {
		return retry;
	}

	public void setRetry(int retry) {
		this.retry = retry;
	}

	public int getConnTimeOut() {
		return connTimeOut;
	}

	public void setConnTimeOut(int connTimeOut) {
		this.connTimeOut = connTimeOut;
	}

	public int getSessionTimeOut() {
		return sessionTimeOut;
	}

	public void setSessionTimeOut(int sessionTimeOut) {
		this.sessionTimeOut = sessionTimeOut;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public List<ProductLine> getProductLines() {
		return productLines;
	}

	public void setProductLines(List<ProductLine> productLines) {
		this.productLines = productLines;
	}

}
