/*
 * Kafka serializer that writes a MonitorMessage as JSON bytes through the shared Jackson mapper,
 * the counterpart of MonitorMessageDeserializer.
 */
package com.brabelor.fast.monitor.service.stream.serde;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;

import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

/**
 * 基于jsckson的Serializer实现类 用于序列化 MonitorMessage 消息对象
 */
public class MonitorMessageSerializer implements Serializer<MonitorMessage> {

	/**
	 * Nothing is configured, so the same instance serves keys and values alike.
	 */
	@Override
	public void configure(Map<String, ?> configs, boolean isKey) {

	}

	@Override
	public byte[] serialize(String topic, MonitorMessage data) {
		try {
			return DoctorJsonUtil.getMapperInstance().writeValueAsBytes(data);
		} catch (JsonProcessingException e) {
			throw new SerializationException("序列化MonitorMessage出错", e);
		}
	}

	@Override
	public void close() {

	}
}
