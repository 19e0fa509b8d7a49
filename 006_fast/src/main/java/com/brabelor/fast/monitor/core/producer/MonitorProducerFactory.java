/*
 * Builds on first use the one producer for String keys and MonitorMessage values shared by all
 * callers. When the doctor monitor is enabled it is a Kafka producer configured from DoctorConfig
 * that writes messages as UTF-8 JSON; otherwise it is a NoneMonitorProducer that drops every
 * message. createMonitorProducer uses double-checked locking on a volatile field, so
 * initialisation runs once even under concurrent calls.
 */
package com.brabelor.fast.monitor.core.producer;

import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;
import com.brabelor.framework.api.monitor.DoctorConfig;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;
import org.apache.kafka.common.serialization.StringSerializer;

/**
 * kafka producer 工厂类
 */
public class MonitorProducerFactory {

  public static class MonitorMessageSerializer implements Serializer<MonitorMessage> {

    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {
    }

    @Override
    public byte[] serialize(String topic, MonitorMessage data) {
      // A null message is passed on as a null payload rather than serialized.
      if (data == null) {
        return null;
      }
      try {
        return DoctorJsonUtil.toString(data).getBytes(Charset.forName("utf-8"));
      } catch (Exception e) {
        // Any JSON failure is rethrown as Kafka's SerializationException, which the producer
        // reports as a send error.
        throw new SerializationException("埋点消息序列化出错", e);
      }
    }

    @Override
    public void close() {
    }
  }

  /**
   * volatile lets the unsynchronized first check in createMonitorProducer see a fully constructed
   * producer.
   */
  private volatile static IMonitorProducer<String, MonitorMessage> monitorProducer;

  /**
   * 初始化生产者，监控未开启时使用空实现
   */
  private static void initMonitorProducer() {
    if (DoctorConfig.getInstance().isEnable()) {
      Properties props = new Properties();
      props.put("bootstrap.servers", DoctorConfig.getInstance().getConnectServers());
      // With acks set to all, the leader waits for every in-sync replica before confirming a send.
      props.put("acks", "all");
      props.put("max.block.ms", 3000); //获取metadata或者发送消息的时候的阻塞超时时间
      props.put("retries", DoctorConfig.getInstance().getConnectProducerReties());
      props.put("key.serializer", StringSerializer.class);
      props.put("value.serializer", MonitorMessageSerializer.class);
      props.put("compression.type", "gzip");
      // The configured size is in megabytes and is converted to bytes: 5 becomes 5 * 1024 * 1024 =
      // 5242880.
      props.put("max.request.size", DoctorConfig.getInstance().getConnectProducerMaxSize() * 1024 * 1024);
      monitorProducer = new MonitorProducer<>(props);
    } else {
      // The enabled or disabled choice is made once; enabling the monitor later does not replace
      // the no-op producer already stored.
      monitorProducer = new NoneMonitorProducer<String, MonitorMessage>();
    }
  }

  private MonitorProducerFactory() {
  }

  public static IMonitorProducer<String, MonitorMessage> createMonitorProducer() {
    // The first check skips the lock once the producer exists; the second check, inside the lock,
    // stops a second thread from building another producer.
    if (null == monitorProducer) {
      synchronized (MonitorProducerFactory.class) {
        if (null == monitorProducer) {
          initMonitorProducer();
        }
      }
    }
    return monitorProducer;
  }
}
