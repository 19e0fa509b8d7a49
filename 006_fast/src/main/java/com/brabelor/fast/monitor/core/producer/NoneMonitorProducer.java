/*
 * Implements IMonitorProducer so that it drops every message, for use when monitoring is off; the
 * sync methods return null, so callers reading their RecordMetadata must handle null.
 */
package com.brabelor.fast.monitor.core.producer;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * 空实现的生产者，用于监控未开启的情况
 */
public class NoneMonitorProducer<K, V> implements IMonitorProducer<K, V> {

  @Override
  public void send(String topic, V value) {
  }

  @Override
  public RecordMetadata sendSync(String topic, V value) {
    // Returning null instead of metadata tells the caller that nothing was sent.
    return null;
  }

  @Override
  public void sendWithCallback(String topic, V value, Callback callback) {
  }

  @Override
  public void send(String topic, K key, V value) {
  }

  @Override
  public RecordMetadata sendSync(String topic, K key, V value) {
    return null;
  }

  @Override
  public void sendWithCallback(String topic, K key, V value, Callback callback) {
  }
}
