/*
 * Kafka deserializer that turns JSON bytes into a MonitorMessage using the shared Jackson mapper
 * from DoctorJsonUtil.
 */
package com.brabelor.fast.monitor.service.stream.serde;

import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;

import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

/**
 * 基于jsckson的Deserializer实现类 用于反序列化 MonitorMessage 消息对象
 */
public class MonitorMessageDeserializer implements Deserializer<MonitorMessage> {

    /**
     * No configuration is read, so key and value use behave the same.
     */
    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {

    }

    @Override
    public MonitorMessage deserialize(String topic, byte[] bytes) {
        // A null payload, such as a tombstone record, yields a null message instead of an error.
        if (bytes == null) {
            return null;
        }
        
        try {
        	MonitorMessage data = DoctorJsonUtil.getMapperInstance().readValue(bytes, MonitorMessage.class);
            return data;
        } catch (Exception e) {
            throw new SerializationException("发序列化MonitorMessage出错", e);
        }
    }

    @Override
    public void close() {

    }
}
