package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.common.message.Message;

/**
 * 处理本地事务逻辑
 */
public interface LocalTransactionExecuter {
    /**
     *
     * @param msg 事务消息
     * @param arg 事务操作附有的业务数据
     */
    LocalTransactionState executeLocalTransactionBranch(final Message msg, final Object arg);
}
