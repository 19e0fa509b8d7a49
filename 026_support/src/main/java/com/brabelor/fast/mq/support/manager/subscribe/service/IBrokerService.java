/*
 * Declares broker-side operations: loading system topics for all products, one product or several,
 * and reading a topic's minimum offset and queue count.
 */
package com.brabelor.fast.mq.support.manager.subscribe.service;

import com.brabelor.fast.mq.support.manager.bo.BaseBo;

import java.util.List;

/**
 * Broker端管理接口
 */
public interface IBrokerService {
    
    /**
     * 加载系统所有主题，并缓存配置。
     */
    public void loadSystemTopics();
    
    /**
     * These overloads take one product code or a list of codes and return a String, unlike the
     * no-argument form.
     */
    public String loadSystemTopics(String productCode);
    public String loadSystemTopics(List<String> mqProductCodeList);
    
    /**
     * 获取指定主题的最小偏移量即最早的队列
     * @param strTopic
     * @return
     */
    public Long getMinOffset(String strTopic);
    
    /**
     * 获取指定主题总的队列数
     * @param strTopic
     * @return
     */
    public BaseBo getBrokerTopicQueueCount(String strTopic);
}
