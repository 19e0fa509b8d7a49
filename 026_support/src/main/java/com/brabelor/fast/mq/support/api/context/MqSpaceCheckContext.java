/*
 * Holds one shared MqCheckSpaceResult in a lazily created instance, so a disk-space checker can
 * store its latest result and other code can read it.
 */
package com.brabelor.fast.mq.support.api.context;

import com.brabelor.fast.mq.support.check.pojo.MqCheckSpaceResult;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

public class MqSpaceCheckContext {

	private static Logger logger = LogManager.getLogger(MqSpaceCheckContext.class);
	private static volatile MqSpaceCheckContext instance = null;

	public static MqSpaceCheckContext getInstance() {
		// Double-checked locking on the volatile field, so only the first callers take the lock.
		if (instance == null) {
			synchronized (MqSpaceCheckContext.class) {
				if (instance == null) {
					instance = new MqSpaceCheckContext();
				}
			}
		}
		return instance;

	}
	
	private MqCheckSpaceResult mqCheckResult;
	
	/**
	 * Starts with a fresh result whose status defaults to ENABLE and whose message is null.
	 */
	public MqSpaceCheckContext() {
		mqCheckResult = new MqCheckSpaceResult();
	}

	public MqCheckSpaceResult getMqCheckResult() {
		return mqCheckResult;
	}

	public void setMqCheckResult(MqCheckSpaceResult mqCheckResult) {
		this.mqCheckResult = mqCheckResult;
	} 
	
	

}
