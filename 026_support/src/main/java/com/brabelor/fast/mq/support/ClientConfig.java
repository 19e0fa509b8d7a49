package com.brabelor.fast.mq.support;

/**
 * What ClientManager keeps of a bus client: the bundle that created it, its instance name and the
 * id of its online-log row.
 */
public interface ClientConfig {
	String getCallerBundleName();

	String getInstanceName();

	String getDbId();

	void setDbId(String dbId);
}
