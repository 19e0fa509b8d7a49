/*
 * Wraps the sso-inner-config element around one HeartConfig, which stays null until set.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("sso-inner-config")
public class InnerConfig {

	private HeartConfig heartConfig;


	public HeartConfig getHeartConfig() {
		return heartConfig;
	}


	public void setHeartConfig(HeartConfig heartConfig) {
		this.heartConfig = heartConfig;
	}
	
	
	
	
	
}
