package com.brabelor.framework.api.distributed.configCenter;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** Checks a configuration file before it is taken. */
public interface ConfigCenterService {

	boolean checkConfig(FileTrans configFile);
}
