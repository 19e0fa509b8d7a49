/*
 * Holds the XStream-mapped sso-client element: enable and internal-address are read as XML
 * attributes, while the nested strategy-config element is bound to a ClientStrategyConfig. The
 * fields are plain state with getters and setters and no validation.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * SSO客户端配置
 *
 */
@XStreamAlias("sso-client")
public final class ClientConfig {

	/**
	 * A primitive, so it reads false when the attribute is never set.
	 */
	@XStreamAsAttribute
	@XStreamAlias("enable")
	private boolean enable;

	@XStreamAsAttribute
	@XStreamAlias("internal-address")
	private String internalAddress;


	/**
	 * Stays null when the child element is not set, so code reading nested strategy settings has
	 * to handle that case.
	 */
	@XStreamAlias("strategy-config")
	private ClientStrategyConfig strategyConfig;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public ClientStrategyConfig getStrategyConfig() {
		return strategyConfig;
	}

	public void setStrategyConfig(ClientStrategyConfig strategyConfig) {
		this.strategyConfig = strategyConfig;
	}

	@Override
	public String toString() {
		return "ClientConfig{" +
				"enable=" + enable +
				", internalAddress='" + internalAddress + '\'' +
				", strategyConfig=" + strategyConfig +
				'}';
	}

	public String getInternalAddress() {
		return internalAddress;
	}

	public void setInternalAddress(String internalAddress) {
		this.internalAddress = internalAddress;
	}
}
