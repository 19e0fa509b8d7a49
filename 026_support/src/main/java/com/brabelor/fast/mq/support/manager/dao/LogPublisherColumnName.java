/*
 * Maps publisher log properties to column names. The identifier constant is id with value C_IDEN,
 * and every other constant's name equals its value. Lookups by valueOf must therefore use these
 * mixed-case names, such as "c_TOPIC", not upper-case column names.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum LogPublisherColumnName {
	//生产者日志列名
	id("C_IDEN"),
	c_BROKER_NAME("c_BROKER_NAME"),
	n_OFFSET("n_OFFSET"),
	n_QUEUE_ID("n_QUEUE_ID"),
	n_QUEUE_OFFSET("n_QUEUE_OFFSET"),
	c_PUBLISHER("c_PUBLISHER"),
	c_PUBLISH_CODE("c_PUBLISH_CODE"),
	c_PUBLISH_IP_PORT("c_PUBLISH_IP_PORT"),
	c_APP_SYSTEM("c_APP_SYSTEM"),
	c_TOPIC("c_TOPIC"),
	c_MSG_TYPE("c_MSG_TYPE"),
	c_MSG_TYPE_NAME("c_MSG_TYPE_NAME"),
	d_PUBLISH_BEGIN_DATE("d_PUBLISH_BEGIN_DATE"),
	d_PUBLISH_END_DATE("d_PUBLISH_END_DATE"),
	c_CONTENT("c_CONTENT");
	
	private String value;
    LogPublisherColumnName(String value){
        this.value = value;
    }
    @Override
    public String toString() {
        return value.toString();
    }
}
