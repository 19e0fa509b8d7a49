/*
 * Hands out one lock object per message queue, creating it on first request, so callers can
 * synchronize per queue instead of on the whole table.
 */
package com.brabelor.fast.mq.support.impl.consumer;

import org.apache.rocketmq.common.message.MessageQueue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * mq队列锁
 */
public class MessageQueueLock {
    private ConcurrentHashMap<MessageQueue, Object> mqLockTable = new ConcurrentHashMap<>();

    public Object fetchLockObject(final MessageQueue mq) {
        Object objLock = this.mqLockTable.get(mq);
        if (null == objLock) {
            objLock = new Object();
            // If another thread stored a lock first, its object is adopted, so both threads lock
            // the same monitor.
            Object prevLock = this.mqLockTable.putIfAbsent(mq, objLock);
            if (prevLock != null) {
                objLock = prevLock;
            }
        }

        return objLock;
    }
}
