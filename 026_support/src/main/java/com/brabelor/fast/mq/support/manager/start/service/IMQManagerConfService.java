/*
 * Declares one parameterless query, isUseMsgCenter, returning a String.
 */
package com.brabelor.fast.mq.support.manager.start.service;

public interface IMQManagerConfService {
	 public String isUseMsgCenter();
}
