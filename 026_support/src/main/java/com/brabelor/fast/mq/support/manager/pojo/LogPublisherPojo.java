/*
 * Carries one published-message log entry: the message's broker position (offset, queue id, queue
 * offset), the publisher's group, code and IP#port, the app system, topic and message type, the
 * send and feedback times, and the body. Every field is plain state with a getter and setter and
 * no checks across fields. A caller filling it must therefore keep related values consistent
 * itself, such as the begin and end times.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Timestamp;

public class LogPublisherPojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	/**
	 * String fields start as empty text rather than null, so an unset field reads back as ""
	 * unless a setter has stored null.
	 */
	private String c_BROKER_NAME = "";		//消息服务所在的主机名
	private double n_OFFSET = 0;	//物理偏移量
	private double n_QUEUE_ID = 0;	//queue id,表示该消息是从哪个queue中消费的
	private double n_QUEUE_OFFSET = 0;	//队列的偏移量offset,表示该消息在queue中的位置
	private String c_PUBLISHER = "";		//发布组
	private String c_PUBLISH_CODE = "";		//发布代码
	private String c_PUBLISH_IP_PORT = "";	//发布IP#端口
	private String c_APP_SYSTEM = "";		//所属应用系统
	private String c_TOPIC = "";				//订阅主题
	private String c_MSG_TYPE = "";			//消息类型
	private String c_MSG_TYPE_NAME = "";		//消息类型名称
	/**
	 * Together with d_PUBLISH_END_DATE this brackets one send, but nothing here computes the gap;
	 * a caller subtracts the two getTime() values, e.g. 12:00:00.100 to 12:00:00.350 gives 250 ms.
	 */
	private Timestamp d_PUBLISH_BEGIN_DATE = null;	//消息发送时间
	private Timestamp d_PUBLISH_END_DATE = null;	//发送反馈时间
	/**
	 * Holds the message body as text; no length limit or format check is applied here.
	 */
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
    /**
     * Returns the stored Timestamp object itself, so changing it through the returned reference
     * also changes this record.
     */
    public Timestamp getD_PUBLISH_BEGIN_DATE() {
    	return d_PUBLISH_BEGIN_DATE;
    }
	public void setD_PUBLISH_BEGIN_DATE(Timestamp D_PUBLISH_BEGIN_DATE) {
		d_PUBLISH_BEGIN_DATE = D_PUBLISH_BEGIN_DATE;
	}   
	public Timestamp getD_PUBLISH_END_DATE() {
		return d_PUBLISH_END_DATE;
	}
	public void setD_PUBLISH_END_DATE(Timestamp D_PUBLISH_END_DATE) {
		d_PUBLISH_END_DATE = D_PUBLISH_END_DATE;
	}
	public String getC_CONTENT() {
    	return c_CONTENT;
    }
	public void setC_CONTENT(String C_CONTENT) {
		c_CONTENT = C_CONTENT;
	}
}
