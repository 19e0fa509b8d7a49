package com.brabelor.fast.mq.support.thirdparty;

/**
 * @Describe 第三方消费者
 */
public interface IBaseThirdpartyConsumer {

    /**
     * 消费消息
     */
    void consumer();

    /**
     * 创建消费者组名
     * @return 消费者组名
     */
    String createGroupId();

    /**
     * 创建消费者组名
     * @param key 标识
     * @return 消费者组名
     */
    String createGroupId(String key);
}
