/*
 * Enumerates three communication modes: synchronous, asynchronous and one-way.
 */
package com.brabelor.fast.mq.support.impl;

public enum CommunicationMode {
	SYNC, ASYNC, ONEWAY,
}
