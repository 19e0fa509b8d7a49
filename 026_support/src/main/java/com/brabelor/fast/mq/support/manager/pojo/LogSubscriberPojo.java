/*
 * Carries one consumed-message log entry. It holds the message's broker position, the consuming
 * group with its code and IP#port, and the receive time. It also holds the topic and message type,
 * plus publisher details kept alongside with the publish time and body. Fields are independent
 * mutable state behind getters and setters, and nothing here links the subscriber side to the
 * publisher side, so callers fill both halves.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Timestamp;

public class LogSubscriberPojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	/**
	 * The broker name plus n_OFFSET, n_QUEUE_ID and n_QUEUE_OFFSET together locate the consumed
	 * message; they have the same names and types as the four matching fields in the publisher log
	 * record.
	 */
	private String c_BROKER_NAME = "";		//消息服务所在的主机名
	private double n_OFFSET = 0;	//物理偏移量
	private double n_QUEUE_ID = 0;	//queue id,表示该消息是从哪个queue中消费的
	private double n_QUEUE_OFFSET = 0;	//队列的偏移量offset,表示该消息在queue中的位置
	private String c_SUBSCRIBER = "";		//消费组
	private String c_SUBSCRIBER_CODE = "";		//消费代码
	private String c_SUBSCRIBER_IP_PORT = "";	//消费IP#端口
	/**
	 * Nothing here relates it to d_PUBLISH_DATE; a caller wanting the gap subtracts their
	 * getTime() values, e.g. 09:00:02 minus 09:00:00 gives 2000 ms.
	 */
	private Timestamp d_CONSUME_DATE = null;		//接收时间
	private String c_APP_SYSTEM = "";		//所属应用系统
	private String c_TOPIC = "";				//订阅主题
	private String c_MSG_TYPE = "";			//消息类型
	private String c_MSG_TYPE_NAME = "";		//消息类型名称
	/**
	 * From here on the publisher fields share names and types with the publisher log record, so
	 * values can be copied across one field at a time.
	 */
	private String c_PUBLISHER = "";		//发布组
	private String c_PUBLISH_CODE = "";		//发布代码
	private String c_PUBLISH_IP_PORT = "";	//发布IP#端口
	/**
	 * Starts null, unlike the String fields, which start empty, so a null check is needed before
	 * reading the time.
	 */
	private Timestamp d_PUBLISH_DATE = null;		//发送时间
	private String c_CONTENT = "";			//消息内容
    public String getC_BROKER_NAME() {
    	return c_BROKER_NAME;
    }
	public void setC_BROKER_NAME(String C_BROKER_NAME) {
		c_BROKER_NAME = C_BROKER_NAME;
	}
    public double getN_OFFSET() {
    	return n_OFFSET;
    }
	public void setN_OFFSET(double N_OFFSET) {
		n_OFFSET = N_OFFSET;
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
    public String getC_SUBSCRIBER() {
    	return c_SUBSCRIBER;
    }
	public void setC_SUBSCRIBER(String C_SUBSCRIBER) {
		c_SUBSCRIBER = C_SUBSCRIBER;
	}
    public String getC_SUBSCRIBER_CODE() {
    	return c_SUBSCRIBER_CODE;
    }
	public void setC_SUBSCRIBER_CODE(String C_SUBSCRIBER_CODE) {
		c_SUBSCRIBER_CODE = C_SUBSCRIBER_CODE;
	}
    public String getC_SUBSCRIBER_IP_PORT() {
    	return c_SUBSCRIBER_IP_PORT;
    }
	public void setC_SUBSCRIBER_IP_PORT(String C_SUBSCRIBER_IP_PORT) {
		c_SUBSCRIBER_IP_PORT = C_SUBSCRIBER_IP_PORT;
	}
    /**
     * Returns the stored Timestamp itself rather than a copy, so edits made through it change this
     * record.
     */
    public Timestamp getD_CONSUME_DATE() {
    	return d_CONSUME_DATE;
    }
	public void setD_CONSUME_DATE(Timestamp D_CONSUME_DATE) {
		d_CONSUME_DATE = D_CONSUME_DATE;
	}
    public String getC_APP_SYSTEM() {
    	return c_APP_SYSTEM;
    }
	public void setC_APP_SYSTEM(String C_APP_SYSTEM) {
		c_APP_SYSTEM = C_APP_SYSTEM;
	}
    public String getC_TOPIC() {
    	return c_TOPIC;
    }
	public void setC_TOPIC(String C_TOPIC) {
		c_TOPIC = C_TOPIC;
	}
    public String getC_MSG_TYPE() {
    	return c_MSG_TYPE;
    }
	public void setC_MSG_TYPE(String C_MSG_TYPE) {
		c_MSG_TYPE = C_MSG_TYPE;
	}
    public String getC_MSG_TYPE_NAME() {
    	return c_MSG_TYPE_NAME;
    }
	public void setC_MSG_TYPE_NAME(String C_MSG_TYPE_NAME) {
		c_MSG_TYPE_NAME = C_MSG_TYPE_NAME;
	}
    public String getC_PUBLISHER() {
    	return c_PUBLISHER;
    }
	public void setC_PUBLISHER(String C_PUBLISHER) {
		c_PUBLISHER = C_PUBLISHER;
	}
    public String getC_PUBLISH_CODE() {
    	return c_PUBLISH_CODE;
    }
	public void setC_PUBLISH_CODE(String C_PUBLISH_CODE) {
		c_PUBLISH_CODE = C_PUBLISH_CODE;
	}
    public String getC_PUBLISH_IP_PORT() {
    	return c_PUBLISH_IP_PORT;
    }
	public void setC_PUBLISH_IP_PORT(String C_PUBLISH_IP_PORT) {
		c_PUBLISH_IP_PORT = C_PUBLISH_IP_PORT;
	}
    public Timestamp getD_PUBLISH_DATE() {
    	return d_PUBLISH_DATE;
    }
	public void setD_PUBLISH_DATE(Timestamp D_PUBLISH_DATE) {
		d_PUBLISH_DATE = D_PUBLISH_DATE;
	}
    public String getC_CONTENT() {
    	return c_CONTENT;
    }
	public void setC_CONTENT(String C_CONTENT) {
		c_CONTENT = C_CONTENT;
	}

}
