/*
 * Declares one operation, pushConfig, which takes a product code and returns a String.
 */
package com.brabelor.fast.mq.support.manager.start.service;

public interface IMQManagerService {

	public String pushConfig(String productCode);
}
