/*
 * Records one consumer position. The message model, instance name and consumer group say who
 * consumes, while the broker, topic and queue id identify a queue, with the queue offset giving
 * the position in it. Fields are independent mutable state with getters and setters, so a caller
 * must set all of the identifying fields for a record to point at a single queue.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class OffsetPojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	private String c_MESSAGE_MODEL = "";		//消费模式
	private String c_INSTANCE_NAME = "";		//消费实例名称
	private String c_CONSUMER_GROUP = "";	//消费组
	private String c_BROKER_NAME = "";		//消息服务所在的主机名
	private String c_TOPIC = "";				//主题
	/**
	 * Queue id and queue offset both default to 0, so a record whose values were never set reads
	 * as queue 0 at offset 0.
	 */
	private double n_QUEUE_ID = 0;	//queue id,表示该消息是从哪个queue中消费的
	private double n_QUEUE_OFFSET = 0;	//队列的偏移量offset,表示该消息在queue中的位置
	
    public String getC_MESSAGE_MODEL() {
    	return c_MESSAGE_MODEL;
    }
	public void setC_MESSAGE_MODEL(String C_MESSAGE_MODEL) {
		c_MESSAGE_MODEL = C_MESSAGE_MODEL;
	}
    public String getC_INSTANCE_NAME() {
    	return c_INSTANCE_NAME;
    }
	public void setC_INSTANCE_NAME(String C_INSTANCE_NAME) {
		c_INSTANCE_NAME = C_INSTANCE_NAME;
	}
    public String getC_CONSUMER_GROUP() {
    	return c_CONSUMER_GROUP;
    }
	public void setC_CONSUMER_GROUP(String C_CONSUMER_GROUP) {
		c_CONSUMER_GROUP = C_CONSUMER_GROUP;
	}
    public String getC_BROKER_NAME() {
    	return c_BROKER_NAME;
    }
	public void setC_BROKER_NAME(String C_BROKER_NAME) {
		c_BROKER_NAME = C_BROKER_NAME;
	}
	public String getC_TOPIC() {
		return c_TOPIC;
	}
	public void setC_TOPIC(String C_TOPIC) {
		c_TOPIC = C_TOPIC;
	}
	public double getN_QUEUE_ID() {
		return n_QUEUE_ID;
	}
	public void setN_QUEUE_ID(double N_QUEUE_ID) {
		n_QUEUE_ID = N_QUEUE_ID;
	}
	public double getN_QUEUE_OFFSET() {
		return n_QUEUE_OFFSET;
	}
	public void setN_QUEUE_OFFSET(double N_QUEUE_OFFSET) {
		n_QUEUE_OFFSET = N_QUEUE_OFFSET;
	}
	
}
