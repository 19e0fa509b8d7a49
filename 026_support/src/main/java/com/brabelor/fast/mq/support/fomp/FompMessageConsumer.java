/*
 * Acts as a push consumer whose only live behaviour depends on a single string key: setListenerKey
 * stores it, and shutdown passes it to FompMessageContext.removeYssMsgListener. start returns at
 * once without doing anything, and toString returns an empty string. All other public methods
 * throw NotImplementedException with a message saying the OSGi message API is unavailable in shell
 * mode. This covers broker queries, configuration getters and setters, subscriptions and listener
 * registration. Callers must set the key before shutdown and must not read any inherited consumer
 * setting, because even plain getters such as getConsumerGroup throw.
 */
package com.brabelor.fast.mq.support.fomp;

import org.apache.rocketmq.common.consumer.ConsumeFromWhere;
import org.apache.rocketmq.client.exception.MQBrokerException;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageClientExt;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.message.MessageQueue;
import org.apache.rocketmq.common.protocol.heartbeat.MessageModel;
import org.apache.rocketmq.remoting.exception.RemotingException;
import org.apache.rocketmq.client.ClientConfig;
import org.apache.rocketmq.client.QueryResult;
import org.apache.rocketmq.client.consumer.AllocateMessageQueueStrategy;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.MessageListener;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.client.consumer.listener.MessageListenerOrderly;
import org.apache.rocketmq.client.consumer.store.OffsetStore;
import org.apache.rocketmq.client.impl.consumer.DefaultMQPushConsumerImpl;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.NotImplementedException;

/**
 * osgi消费体
 */
public class FompMessageConsumer extends DefaultMQPushConsumer {

    /**
     * The only state this class adds and the only value shutdown uses. It stays null until
     * setListenerKey is called, and nothing here checks it for null.
     */
    private String listenerKey ;

    public String getListenerKey() {
        return this.listenerKey;
    }

    /**
     * Must be called before shutdown. Otherwise shutdown passes null to
     * FompMessageContext.removeYssMsgListener. Calling it again overwrites the key, so shutdown
     * only uses the last key set.
     */
    public void setListenerKey(String listenerKey) {
        this.listenerKey = listenerKey;
    }

    /**
     * Does not call super.shutdown(); its whole effect is the call into FompMessageContext with
     * the current listenerKey. Calling it twice makes the same call twice with the same key.
     */
    @Override
    public void shutdown() {
        FompMessageContext.removeYssMsgListener(listenerKey) ;
    }

    /**
     * Declared to throw MQClientException, but always throws the unchecked NotImplementedException
     * instead. A caller that catches only MQClientException will therefore not catch it. The
     * four-argument overload below behaves the same way.
     */
    @Override
    public void createTopic(String key, String newTopic, int queueNum) throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void createTopic(String key, String newTopic, int queueNum,int topicSysFlag) throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * The offset and store-time queries below (searchOffset, maxOffset, minOffset,
     * earliestMsgStoreTime) throw for any queue, including null, before they look at any argument.
     */
    @Override
    public long searchOffset(MessageQueue mq, long timestamp)
            throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public long maxOffset(MessageQueue mq) throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public long minOffset(MessageQueue mq) throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public long earliestMsgStoreTime(MessageQueue mq) throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * Both viewMessage overloads and queryMessage throw without using their arguments. Their
     * declared checked exceptions are never raised here; only NotImplementedException escapes.
     */
    @Override
    public MessageExt viewMessage(String offsetMsgId) throws RemotingException,
            MQBrokerException, InterruptedException, MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public QueryResult queryMessage(String topic, String key, int maxNum,
                                    long begin, long end) throws MQClientException, InterruptedException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public MessageExt viewMessage(String topic, String msgId)
            throws RemotingException, MQBrokerException, InterruptedException,
            MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * Even the plain getter throws rather than returning an inherited value, so a caller cannot
     * read the allocation strategy from this consumer at all.
     */
    @Override
    public AllocateMessageQueueStrategy getAllocateMessageQueueStrategy() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setAllocateMessageQueueStrategy(
            AllocateMessageQueueStrategy allocateMessageQueueStrategy) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getConsumeConcurrentlyMaxSpan() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * Every setter from here on throws before storing anything. Code that configures the consumer
     * after creating it fails at the first such call, and no setting is kept.
     */
    @Override
    public void setConsumeConcurrentlyMaxSpan(int consumeConcurrentlyMaxSpan) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public ConsumeFromWhere getConsumeFromWhere() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setConsumeFromWhere(ConsumeFromWhere consumeFromWhere) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getConsumeMessageBatchMaxSize() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setConsumeMessageBatchMaxSize(int consumeMessageBatchMaxSize) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * The consumer group cannot be read or written. Any code that logs or compares groups by
     * calling getConsumerGroup on this object will throw.
     */
    @Override
    public String getConsumerGroup() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setConsumerGroup(String consumerGroup) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getConsumeThreadMax() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setConsumeThreadMax(int consumeThreadMax) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getConsumeThreadMin() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setConsumeThreadMin(int consumeThreadMin) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * The underlying implementation object is never returned, so code that reaches past the public
     * API into DefaultMQPushConsumerImpl also fails here.
     */
    @Override
    public DefaultMQPushConsumerImpl getDefaultMQPushConsumerImpl() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * The getter and setter for the listener throw, like the three registerMessageListener
     * overloads below. Messages cannot be delivered to a listener through this object's API.
     */
    @Override
    public MessageListener getMessageListener() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setMessageListener(MessageListener messageListener) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public MessageModel getMessageModel() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setMessageModel(MessageModel messageModel) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getPullBatchSize() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setPullBatchSize(int pullBatchSize) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public long getPullInterval() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setPullInterval(long pullInterval) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getPullThresholdForQueue() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setPullThresholdForQueue(int pullThresholdForQueue) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * The subscription map cannot be read or replaced. Together with subscribe and unsubscribe
     * throwing, this object holds no topic subscription that callers can see.
     */
    @Override
    public Map<String, String> getSubscription() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setSubscription(Map<String, String> subscription) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * Both sendMessageBack overloads throw for any message and delay level. A caller retrying
     * failed messages through this consumer gets NotImplementedException, not a broker error.
     */
    @Override
    public void sendMessageBack(MessageExt msg, int delayLevel)
            throws RemotingException, MQBrokerException, InterruptedException,
            MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void sendMessageBack(MessageExt msg, int delayLevel, String brokerName)
            throws RemotingException, MQBrokerException, InterruptedException,
            MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public Set<MessageQueue> fetchSubscribeMessageQueues(String topic)
            throws MQClientException {

        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * Returns without calling super.start() and without any check, so lifecycle code can call
     * start and shutdown without hitting the exceptions the other methods throw. It can be called
     * any number of times.
     */
    @Override
    public void start() throws MQClientException {
        return ;
    }

    /**
     * All three listener registration overloads throw. A consumer configured here can be started
     * but never given a listener.
     */
    @Override
    public void registerMessageListener(MessageListener messageListener) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public void registerMessageListener(MessageListenerConcurrently messageListener) {

        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void registerMessageListener(MessageListenerOrderly messageListener) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    /**
     * Both subscribe overloads throw, even though their signatures declare only MQClientException,
     * so the topic and expression are never recorded.
     */
    @Override
    public void subscribe(String topic, String subExpression)
            throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public void subscribe(String topic, String fullClassName,
                          String filterClassSource) throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public void unsubscribe(String topic) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void updateCorePoolSize(int corePoolSize) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    /**
     * suspend and resume both throw, so callers cannot pause this consumer. Only start and
     * shutdown are usable lifecycle calls.
     */
    @Override
    public void suspend() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public void resume() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    /**
     * The offset store cannot be read or replaced; any offset handling must happen outside this
     * object.
     */
    @Override
    public OffsetStore getOffsetStore() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setOffsetStore(OffsetStore offsetStore) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public String getConsumeTimestamp() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setConsumeTimestamp(String consumeTimestamp) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public boolean isPostSubscriptionWhenPull() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setPostSubscriptionWhenPull(boolean postSubscriptionWhenPull) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public boolean isUnitMode() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }



    @Override
    public void setUnitMode(boolean isUnitMode) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public long getAdjustThreadPoolNumsThreshold() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setAdjustThreadPoolNumsThreshold(
            long adjustThreadPoolNumsThreshold) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public int getMaxReconsumeTimes() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setMaxReconsumeTimes(int maxReconsumeTimes) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public long getSuspendCurrentQueueTimeMillis() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setSuspendCurrentQueueTimeMillis(
            long suspendCurrentQueueTimeMillis) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public long getConsumeTimeout() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setConsumeTimeout(long consumeTimeout) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    public void unsubscribeTag(String topic, String tag) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * The transaction and consume-persist publishing hooks throw without using any of their
     * arguments, including the timestamps and subscriber identifiers.
     */
    @Override public void publishTransaction(MessageClientExt messageClientExt,
                                             String subscriberId, String subscriberCode,long timestamp)
            throws MQClientException {

        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void publishConsumePresist(String offsetMsgId, String brokerName,
                                      long commitLogOffset, String subscriberId, String userCode,
                                      String ipAndPort, long timestamp) throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    /**
     * Neither semaphore call returns true or false; both throw. A caller that pairs acquire with
     * release in a finally block will throw at acquire and then throw again in finally.
     */
    @Override
    public boolean semaphoreAcquire()
    {

        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public boolean semaphoreRelease() {

        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * The db id cannot be read or set on this consumer.
     */
    @Override
    public String getDbId() {

        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setDbId(String dbId) {

        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    /**
     * The caller bundle name cannot be read or set, even though the class serves the OSGi case
     * named in its own message.
     */
    @Override
    public String getCallerBundleName() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setCallerBundleName(String bundleName) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    /**
     * From here on, the ClientConfig members all throw: client id, IP, instance name, name server
     * address and thread or interval settings. Code that builds or copies client configuration
     * from this object cannot use it.
     */
    @Override
    public String buildMQClientId() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getClientIP() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setClientIP(String clientIP) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getInstanceName() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setInstanceName(String instanceName) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public void changeInstanceNameToPID() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    /**
     * resetClientConfig and cloneClientConfig throw before reading or creating any ClientConfig,
     * so configuration cannot be copied into or out of this consumer.
     */
    @Override
    public void resetClientConfig(ClientConfig cc) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public ClientConfig cloneClientConfig() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getNamesrvAddr() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setNamesrvAddr(String namesrvAddr) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public int getClientCallbackExecutorThreads() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setClientCallbackExecutorThreads(
            int clientCallbackExecutorThreads) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    public int getPollNameServerInteval() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    public void setPollNameServerInteval(int pollNameServerInteval) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public int getHeartbeatBrokerInterval() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setHeartbeatBrokerInterval(int heartbeatBrokerInterval) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public int getPersistConsumerOffsetInterval() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setPersistConsumerOffsetInterval(
            int persistConsumerOffsetInterval) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    @Override
    public String getUnitName() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setUnitName(String unitName) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    /**
     * The VIP channel flag cannot be read or changed; both accessors throw.
     */
    @Override
    public boolean isVipChannelEnabled() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setVipChannelEnabled(boolean vipChannelEnabled) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");

    }

    /**
     * Returns an empty string instead of describing any fields, so logging this consumer prints
     * nothing, not even the listenerKey.
     */
    @Override
    public String toString() {
        return "";
    }
}
