package com.brabelor.framework.api.distributed.configCenter;

/** The config centre: registers local files and tells listeners of remote changes. */
public interface ConfigCenterRegistry {

	void regist(ConfigInfo info, byte[] content);

	void subscribe(String remotePath, ConfigCenterListener listener);

	void doSubcribe(String remotePath);
}
