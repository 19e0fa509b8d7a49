package com.brabelor.fast.monitor.core.kafka;

import com.brabelor.kafka.core.BaseKafkaConsumer;

/**
 * 
 * @className: PointerDataToMongodbConsumer
 * @description: 指标数据持久化到mongodb
 */
public class PointerDataToMongodbConsumer extends BaseKafkaConsumer{

	/**
	 * volatile is needed for the double-checked locking in getInstance. Without it, another thread
	 * could see a partly built instance.
	 */
	private volatile static PointerDataToMongodbConsumer instance=null;
	
	private PointerDataToMongodbConsumer() {
		this.groupId="PointerDataToMongodbNew";
		this.initConfig();
		// a data set's topic is subscribed at its first write: that first message is read too
		this.props.put("auto.offset.reset", "earliest");
	}
	
	public static PointerDataToMongodbConsumer getInstance() {
		if(instance==null) {
			synchronized (PointerDataToMongodbConsumer.class) {
				if (instance == null) {
					instance = new PointerDataToMongodbConsumer();
				}
			}
		}
		return instance;
	}
	
}
