/*
 * Wraps one KafkaProducer built from the given properties and sends records to a topic, with or
 * without a key. The plain send methods ignore the result, the callback methods pass the result to
 * the Callback, and the sync methods block until Kafka answers and turn any failure into a
 * YssRuntimeException.
 */
package com.brabelor.fast.monitor.core.producer;

import com.brabelor.framework.api.exception.YssRuntimeException;

import java.util.Properties;
import java.util.concurrent.ExecutionException;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * kafka producer
 */
public class MonitorProducer<K, V> implements IMonitorProducer<K, V> {

  private KafkaProducer<K, V> kafkaProducer;

  /**
   * The properties must name serializers for K and V. The constructor is protected, so the
   * producer is created from this package, as MonitorProducerFactory does.
   */
  protected MonitorProducer(Properties props) {
    this.kafkaProducer = new KafkaProducer<K, V>(props);
  }

  @Override
  public void send(String topic, V value) {
    // Without a key, Kafka's partitioner picks the partition; the returned Future is dropped, so a
    // failed send is not reported to the caller.
    ProducerRecord<K, V> record = new ProducerRecord<K, V>(topic, value);
    kafkaProducer.send(record);
  }

  @Override
  public void sendWithCallback(String topic, K key, V value, Callback callback) {
    ProducerRecord<K, V> record = new ProducerRecord<K, V>(topic, key, value);
    // Kafka calls the callback once the record is acknowledged or has failed, with either the
    // metadata or the exception.
    kafkaProducer.send(record, callback);
  }

  @Override
  public void sendWithCallback(String topic, V value, Callback callback) {
    ProducerRecord<K, V> record = new ProducerRecord<K, V>(topic, value);
    kafkaProducer.send(record, callback);
  }

  @Override
  public RecordMetadata sendSync(String topic, K key, V value) {
    ProducerRecord<K, V> record = new ProducerRecord<K, V>(topic, key,
        value);
    try {
      // get blocks until the broker acknowledges the record under the producer's acks setting, or
      // the send fails.
      return kafkaProducer.send(record).get();
    } catch (InterruptedException e) {
      // The interrupt flag is set again so code further up the stack can still see that the thread
      // was interrupted.
      Thread.currentThread().interrupt();
      throw new YssRuntimeException("调用kafka发送埋点消息失败", e);
    } catch (ExecutionException e) {
      throw new YssRuntimeException("调用kafka发送埋点消息失败", e);
    }
  }

  @Override
  public RecordMetadata sendSync(String topic, V value) {
    ProducerRecord<K, V> record = new ProducerRecord<K, V>(topic, value);
    try {
      return kafkaProducer.send(record).get();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new YssRuntimeException("调用kafka发送埋点消息失败", e);
    } catch (ExecutionException e) {
      throw new YssRuntimeException("调用kafka发送埋点消息失败", e);
    }
  }

  @Override
  public void send(String topic, K key, V value) {
    // Records with the same key go to the same partition under Kafka's default partitioner, which
    // keeps their order within that partition.
    ProducerRecord<K, V> record = new ProducerRecord<K, V>(topic, key, value);
    kafkaProducer.send(record);
  }
}
