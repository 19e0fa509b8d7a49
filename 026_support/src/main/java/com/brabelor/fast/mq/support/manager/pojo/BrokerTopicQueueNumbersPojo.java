/*
 * Pairs a broker name and a topic with a numeric queue count, held as plain fields behind getters
 * and setters on top of BasePojo.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * Broker主题队列数量表
 */
public class BrokerTopicQueueNumbersPojo extends BasePojo {
    /**
     * 构造器
     */
    public BrokerTopicQueueNumbersPojo() {

    }

    private static final long serialVersionUID = -1;
    private String c_BROKER_NAME = "";
    private String c_TOPIC = "";
    /**
     * The count is a double defaulting to 0. A whole count such as 4 comes back as 4.0, and
     * casting it with (int) drops any fraction.
     */
    private double n_QUEUE_NUMS = 0;

    public String getC_BROKER_NAME() {
        return c_BROKER_NAME;
    }

    public void setC_BROKER_NAME(String C_BROKER_NAME) {
        this.c_BROKER_NAME = C_BROKER_NAME;
    }

    public String getC_TOPIC() {
        return c_TOPIC;
    }

    public void setC_TOPIC(String C_TOPIC) {
        this.c_TOPIC = C_TOPIC;
    }

    public double getN_QUEUE_NUMS() {
        return n_QUEUE_NUMS;
    }

    public void setN_QUEUE_NUMS(double N_QUEUE_NUMS) {
        this.n_QUEUE_NUMS = N_QUEUE_NUMS;
    }
}
