/*
 * Writes Kafka messages into the NoSQL store. Each record's JSON value becomes a KafkaMessage
 * whose table name selects the store service; INSERT then adds its documents and DELETE removes a
 * timestamp range.
 */
package com.brabelor.fast.monitor.core.kafka;

import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.kafka.core.IKafkaConsumerHandler;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.util.Iterator;
import java.util.List;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.bson.Document;

/**
 * kafka拉取完数据后对数据的处理器
 * @className: KafkaPointerDataHandler
 * @description: 
 */
public class KafkaPointerDataHandler implements IKafkaConsumerHandler {

	/**
	 * 消息格式：如果是insert：KafkaMessage
	 * 如果是delete：只传条件
	 */
	@Override
	public void handler(ConsumerRecords<String,String> data) {
		// An exception from parsing or the store ends the loop, so later records in the batch are
		// not handled here.
		Iterator<ConsumerRecord<String,String>> iterator = data.iterator();
		while (iterator.hasNext()) {
			ConsumerRecord<String,String> record = iterator.next();
			String jsonData = record.value();
			KafkaMessage message = JsonUtil.toBean(jsonData, KafkaMessage.class);
			INosqlService mongoDBClient = NoSqlServiceFactory.createService(message.getTableName());
			switch (message.getOper()) {
			case INSERT:
				List<Document> docs=message.getMessage().toDocument();
				mongoDBClient.insertMany(docs);
				break;
			case DELETE:
				String condition = message.getCondition();
				// The condition is "start|end", and the pipe is escaped because split takes a
				// regex. For "1000|2000", every document with 1000 <= timestamp <= 2000 is
				// deleted, both ends included.
				String[] times = condition.split("\\|");// 开始时间戳|结束时间戳
				long start=Long.parseLong(times[0]);
				long end=Long.parseLong(times[1]);
				NoSqlQuery delCondition = new NoSqlQuery(new NoSqlCriteria().andOperator(NoSqlCriteria.where("timestamp").gte(start),
						NoSqlCriteria.where("timestamp").lte(end)));
				mongoDBClient.delete(delCondition);
				break;
			// UPDATE and QUERY are ignored.
			default:
				break;
			}
		}
	}

	@Override
	public int timeOutWhenNoMessage() {
		return 100;
	}

	@Override
	public int poolPeiod() {
		return 5000;
	}

	@Override
	public int threadCount() {
		return 2;
	}

}
