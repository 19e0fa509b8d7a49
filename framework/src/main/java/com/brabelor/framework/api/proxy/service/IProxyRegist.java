package com.brabelor.framework.api.proxy.service;

import java.util.Set;

import com.brabelor.framework.api.proxy.ProxyInfo;

/** Registers a bundle's proxy rules in the cluster. */
public interface IProxyRegist {

	void registProxy(ProxyInfo info);

	Set<ProxyInfo> getLocalProxyInfo();
}
