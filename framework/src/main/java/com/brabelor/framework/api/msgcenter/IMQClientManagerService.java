package com.brabelor.framework.api.msgcenter;

/** Shuts down the bus clients a bundle opened. */
public interface IMQClientManagerService {

	void shutdownAll(String bundleName);
}
