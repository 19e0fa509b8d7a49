package com.brabelor.framework.api.distributed.configCenter;

/** Keeps one local configuration file in step with the config centre. */
public interface ConfigCenterListener {

	void notify(String remotePath, byte[] fileContent);

	byte[] loadLocalData();

	String getFileName();
}
