package com.brabelor.fast.monitor.core.producer;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * kafka producer
 */
public interface IMonitorProducer<K, V> {

  /** 发送消息 */
  public void send(String topic, V value);

  /** 同步发送消息 */
  public RecordMetadata sendSync(String topic, V value);

  /** 带回调发送消息 */
  public void sendWithCallback(String topic, V value, Callback callback);

  /** 带Key发送消息 */
  public void send(String topic, K key, V value);

  /** 带Key同步发送消息 */
  public RecordMetadata sendSync(String topic, K key, V value);

  /** 带Key带回调发送消息 */
  public void sendWithCallback(String topic, K key, V value, Callback callback);
}
