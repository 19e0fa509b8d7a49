/*
 * Disk-space check service: check all MQ space, report whether space is exceeded, and return the
 * check interval setting as a string.
 */
package com.brabelor.fast.mq.support.check;

import com.brabelor.fast.mq.support.check.pojo.MqCheckSpaceResult;

public interface IMqSpaceCheckService {

	void checkAllMqSpace() throws Exception;

	MqCheckSpaceResult overDiskSpace();

	String getCheckMqSpaceIntervalConfig();

	/** This node's own disk-space check. */
	MqCheckSpaceResult checkMqSpaceLocal() throws Exception;

}
