package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.common.message.MessageExt;

/**
 * Queries the local transaction status of a transactional message.
 */
public interface TransactionCheckListener {
	/**
	 * Returns the local transaction status for the given message.
	 *
	 * @param msg Check message
	 * @return Transaction state
	 */
	LocalTransactionState checkLocalTransactionState(final MessageExt msg);
}
