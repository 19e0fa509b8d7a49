package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.client.producer.SendResult;

/**
 * This class is a extension of SendResult for transaction half message returned result
 */
public class TransactionSendResult extends SendResult {
    /**
     * The local transaction outcome carried with the send result. It stays null until set.
     */
    private LocalTransactionState localTransactionState;

    public LocalTransactionState getLocalTransactionState() {
        return localTransactionState;
    }

    public void setLocalTransactionState(LocalTransactionState localTransactionState) {
        this.localTransactionState = localTransactionState;
    }
}
