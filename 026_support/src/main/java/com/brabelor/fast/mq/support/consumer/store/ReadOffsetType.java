package com.brabelor.fast.mq.support.consumer.store;

/**
 * Chooses where readOffset looks up a queue's offset.
 */
public enum ReadOffsetType {
	/**
	 * From memory
	 */
	READ_FROM_MEMORY,
	/**
	 * From storage
	 */
	READ_FROM_STORE,
	/**
	 * From memory firstly, then from storage
	 */
	MEMORY_FIRST_THEN_STORE;
}
