/*
 * Shared base for message consumers. Each holds a logger named for its concrete class and the push
 * consumer that the subclass constructor assigns; close shuts that consumer down.
 */
package com.brabelor.fast.task.coordinator.mq;

import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

public class BaseConsumer {
    protected Logger logger = LogManager.getLogger(this.getClass());

    protected DefaultMQPushConsumer defaultMQPushConsumer = null;

    public BaseConsumer() {
        super();
    }

    /**
     * If the subclass never assigned a consumer, the resulting NullPointerException is caught and
     * only logged, like any shutdown error.
     */
    public void close() {
        try {
            this.defaultMQPushConsumer.shutdown();
        } catch (Exception ex) {
            logger.log("关闭消费者出错。", ex);
        }
    }
}
