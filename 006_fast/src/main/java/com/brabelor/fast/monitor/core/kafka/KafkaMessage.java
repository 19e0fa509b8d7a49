/*
 * Plain bean for one index-data message: oper says what to do to tableName, message holds the
 * payload to write and condition holds the time range to delete.
 */
package com.brabelor.fast.monitor.core.kafka;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.framework.api.common.co.BasePojo;

/** 指标数据的 Kafka 消息：操作、目标表、数据或删除条件(开始时间戳|结束时间戳) */
public class KafkaMessage extends BasePojo {

	private static final long serialVersionUID = 1L;

	private KafkaOperType oper;
	private String tableName;
	private MessageTree message;
	/**
	 * Kept as one string with the two timestamps joined by a bar, not as separate fields.
	 */
	private String condition;

	public KafkaOperType getOper() {
		return oper;
	}

	public void setOper(KafkaOperType oper) {
		this.oper = oper;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public MessageTree getMessage() {
		return message;
	}

	public void setMessage(MessageTree message) {
		this.message = message;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
}
