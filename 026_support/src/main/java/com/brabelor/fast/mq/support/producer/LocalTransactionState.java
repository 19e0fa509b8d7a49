package com.brabelor.fast.mq.support.producer;

/**
 * Outcome that LocalTransactionExecuter returns for one local transaction branch.
 */
public enum LocalTransactionState {
    COMMIT_MESSAGE, //提交消息
    ROLLBACK_MESSAGE,//回滚消息
    UNKNOW,//事务状态未知
}
