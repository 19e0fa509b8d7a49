/*
 * Async pull callback: onSuccess receives the PullResult, onException receives the failure.
 */
package com.brabelor.fast.mq.support.consumer;

import org.apache.rocketmq.client.consumer.PullResult;

/**
 * Async message pulling interface
 */
public interface PullCallback {
    void onSuccess(final PullResult pullResult);

    void onException(final Throwable e);
}
