package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.client.producer.SendResult;

/**
 * Callback interface to dispatch message processing result asynchronously.
 */
public interface SendCallback {
    void onSuccess(final SendResult sendResult);
    /**
     * Receives the error when an asynchronous send does not succeed.
     */
    void onException(final Throwable e);
}
