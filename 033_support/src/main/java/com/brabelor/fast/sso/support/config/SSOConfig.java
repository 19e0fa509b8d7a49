/*
 * Root of the sso-config XML. It holds an optional sso-server section and an optional sso-client
 * section; the client file fills both, because the client needs the server address too.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * SSO配置文件根节点（sso-server.xml、sso-client.xml）
 */
@XStreamAlias("sso-config")
public final class SSOConfig {

	@XStreamAlias("sso-server")
	private ServerConfig serverConfig;

	@XStreamAlias("sso-client")
	private ClientConfig clientConfig;

	public ServerConfig getServerConfig() {
		return serverConfig;
	}

	public ClientConfig getClientConfig() {
		return clientConfig;
	}

	@Override
	public String toString() {
		return "SSOConfig{" + "serverConfig=" + serverConfig + ", clientConfig=" + clientConfig + '}';
	}
}
