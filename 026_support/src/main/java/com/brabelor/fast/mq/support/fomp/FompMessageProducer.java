/*
 * Replaces the producer inherited from DefaultMQProducer with one that accepts only lifecycle
 * calls: start and shutdown do nothing and toString returns an empty string. Every other method,
 * including all sends, topic and offset queries, message lookups and every property getter and
 * setter, throws an unchecked NotImplementedException whose message says the messaging API under
 * OSGi is unavailable in shell mode. No state is kept and no broker is contacted, so call order
 * does not matter. An instance can be created, started and shut down freely, but the first attempt
 * to use, read or configure it fails.
 */
package com.brabelor.fast.mq.support.fomp;

import org.apache.rocketmq.client.exception.MQBrokerException;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.message.MessageQueue;
import org.apache.rocketmq.remoting.exception.RemotingException;
import org.apache.rocketmq.client.ClientConfig;
import org.apache.rocketmq.client.QueryResult;
import org.apache.rocketmq.client.impl.producer.DefaultMQProducerImpl;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.LocalTransactionExecuter;
import org.apache.rocketmq.client.producer.MessageQueueSelector;
import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.producer.TransactionSendResult;

import java.util.List;

import org.apache.commons.lang.NotImplementedException;

/**
 * Only method overrides are declared, with no fields, so behaviour depends solely on which method
 * is called and never on any earlier call.
 */
public class FompMessageProducer extends DefaultMQProducer {

    /**
     * Left empty so that code which starts producers during boot succeeds. The declared
     * MQClientException is never thrown here, so startup gives no sign that sending is
     * unavailable.
     */
    @Override
    public void start() throws MQClientException {}

    /**
     * Empty for the same reason. Since nothing was opened, shutdown never fails and may be called
     * repeatedly or without a prior start.
     */
    @Override
    public void shutdown() {}

    @Override
    public List<MessageQueue> fetchPublishMessageQueues(String topic) throws MQClientException {
        // NotImplementedException is unchecked, so it slips past catch blocks written only for the
        // declared MQClientException, RemotingException, MQBrokerException or InterruptedException
        // and travels to the nearest runtime-exception handler. Route lookup fails instead of
        // returning an empty list, so a caller cannot mistake this for a topic with zero queues.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public SendResult send(Message msg)
            throws MQClientException, RemotingException, MQBrokerException, InterruptedException {
        // No SendResult is ever produced, so code that inspects send status never gets a status to
        // inspect.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public SendResult send(Message msg, long timeout)
            throws MQClientException, RemotingException, MQBrokerException, InterruptedException {
        // The timeout is never read; the failure is immediate whether it is 3000 or 0.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void send(Message msg, SendCallback sendCallback)
            throws MQClientException, RemotingException, InterruptedException {
        // The callback form also fails synchronously in the calling thread. sendCallback is never
        // invoked, so error handling placed only in its exception branch will not run.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void send(Message msg, SendCallback sendCallback, long timeout)
            throws MQClientException, RemotingException, InterruptedException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void sendOneway(Message msg) throws MQClientException, RemotingException, InterruptedException {
        // One-way sends throw as well, so fire-and-forget callers that ignore results still see
        // the failure.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public SendResult send(
            Message msg,
            MessageQueue mq)
            throws MQClientException, RemotingException, MQBrokerException, InterruptedException {
        // The target queue is neither validated nor used. A null mq gives this same exception
        // rather than a NullPointerException.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public SendResult send(
            Message msg,
            MessageQueue mq,
            long timeout)
            throws MQClientException, RemotingException, MQBrokerException, InterruptedException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void send(Message msg, MessageQueue mq, SendCallback sendCallback)
            throws MQClientException, RemotingException, InterruptedException {
        // As with the plain callback variant, the exception reaches the caller directly and the
        // callback stays untouched.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void send(Message msg, MessageQueue mq, SendCallback sendCallback, long timeout)
            throws MQClientException, RemotingException, InterruptedException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void sendOneway(Message msg, MessageQueue mq) throws MQClientException, RemotingException, InterruptedException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public SendResult send(
            Message msg,
            MessageQueueSelector selector,
            Object arg)
            throws MQClientException, RemotingException, MQBrokerException, InterruptedException {
        // selector is never asked to choose a queue and arg is never read, so any side effects
        // inside the selector do not happen.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public SendResult send(
            Message msg,
            MessageQueueSelector selector,
            Object arg,
            long timeout)
            throws MQClientException, RemotingException, MQBrokerException, InterruptedException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void send(Message msg, MessageQueueSelector selector, Object arg, SendCallback sendCallback)
            throws MQClientException, RemotingException, InterruptedException {
        // Neither selector nor callback runs; the failure surfaces in the caller's thread.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void send(Message msg, MessageQueueSelector selector, Object arg, SendCallback sendCallback, long timeout)
            throws MQClientException, RemotingException, InterruptedException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void sendOneway(Message msg, MessageQueueSelector selector, Object arg)
            throws MQClientException, RemotingException, InterruptedException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public TransactionSendResult sendMessageInTransaction(Message msg, LocalTransactionExecuter tranExecuter, Object arg) throws MQClientException {
        // tranExecuter is never run, so no local transaction executes and nothing is left
        // half-committed when this throws.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void createTopic(String key, String newTopic, int queueNum) throws MQClientException {
        // No topic is created, and key, name and queueNum are not checked. Even a queueNum of 0 or
        // a negative value yields this same exception.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void createTopic(
            String key,
            String newTopic,
            int queueNum,
            int topicSysFlag)
            throws MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public long searchOffset(MessageQueue mq, long timestamp) throws MQClientException {
        // Offset and store-time queries return no number at all. Callers cannot treat a failure as
        // offset 0 or -1 and must handle the exception.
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

    @Override
    public MessageExt viewMessage(String offsetMsgId)
            throws RemotingException, MQBrokerException, InterruptedException, MQClientException {
        // Lookup by id fails without consulting any broker, whatever offsetMsgId holds.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public QueryResult queryMessage(String topic, String key, int maxNum, long begin, long end) throws MQClientException, InterruptedException {
        // The begin/end range is not examined, so an inverted range or a maxNum of 0 gets the same
        // exception as a valid query.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public MessageExt viewMessage(
            String topic,
            String msgId)
            throws RemotingException, MQBrokerException, InterruptedException, MQClientException {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getProducerGroup() {
        // Even plain reads throw. Code that merely reads configuration, for example to log the
        // producer group, fails as soon as it touches a getter.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setProducerGroup(String producerGroup) {
        // Setters throw instead of storing the value, so this instance cannot be configured
        // through property binding. Any framework that calls setters while creating it fails at
        // that point, before start is reached.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getCreateTopicKey() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setCreateTopicKey(String createTopicKey) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getSendMsgTimeout() {
        // The send timeout is unavailable as a value, so callers cannot read it to size their own
        // waits.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setSendMsgTimeout(int sendMsgTimeout) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getCompressMsgBodyOverHowmuch() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setCompressMsgBodyOverHowmuch(int compressMsgBodyOverHowmuch) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public DefaultMQProducerImpl getDefaultMQProducerImpl() {
        // Reaching past the public API into DefaultMQProducerImpl is blocked too. The caller gets
        // this exception rather than a null reference.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public boolean isRetryAnotherBrokerWhenNotStoreOK() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setRetryAnotherBrokerWhenNotStoreOK(boolean retryAnotherBrokerWhenNotStoreOK) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getMaxMessageSize() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setMaxMessageSize(int maxMessageSize) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getDefaultTopicQueueNums() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setDefaultTopicQueueNums(int defaultTopicQueueNums) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getRetryTimesWhenSendFailed() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setRetryTimesWhenSendFailed(int retryTimesWhenSendFailed) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public boolean isSendMessageWithVIPChannel() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setSendMessageWithVIPChannel(boolean sendMessageWithVIPChannel) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public long[] getNotAvailableDuration() {
        // No array is returned or kept. An array passed to setNotAvailableDuration or
        // setLatencyMax is never retained, so later changes to it by the caller have no effect
        // here.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setNotAvailableDuration(long[] notAvailableDuration) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public long[] getLatencyMax() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setLatencyMax(long[] latencyMax) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public boolean isSendLatencyFaultEnable() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setSendLatencyFaultEnable(boolean sendLatencyFaultEnable) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public int getRetryTimesWhenSendAsyncFailed() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setRetryTimesWhenSendAsyncFailed(int retryTimesWhenSendAsyncFailed) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setKey(String key) {
        // Key, publisher id, db id and caller bundle name accessors are disabled the same way as
        // the broker-related properties.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getKey() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getPublisherId() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setPublisherId(String publisherId) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getDbId() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setDbId(String dbId) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getCallerBundleName() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setCallerBundleName(String bundleName) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String buildMQClientId() {
        // No client id can be derived from this instance, so nothing can identify or register it
        // by id.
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

    @Override
    public void resetClientConfig(ClientConfig cc) {
        // cc is ignored and never copied in; resetting configuration is impossible.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public ClientConfig cloneClientConfig() {
        // No copy is returned, so configuration cannot be cloned out of this producer either.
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
    public void setClientCallbackExecutorThreads(int clientCallbackExecutorThreads) {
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
        // Heartbeat and polling intervals are never used, because start does nothing and so no
        // periodic work is scheduled.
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
    public void setPersistConsumerOffsetInterval(int persistConsumerOffsetInterval) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String getUnitName() {
        // Unit name and unit mode accessors fail like the rest, so unit-based routing settings
        // cannot be read or changed.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setUnitName(String unitName) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public boolean isUnitMode() {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setUnitMode(boolean unitMode) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public boolean isVipChannelEnabled() {
        // The VIP channel flag is neither readable nor settable, matching
        // isSendMessageWithVIPChannel above.
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public void setVipChannelEnabled(boolean vipChannelEnabled) {
        throw new NotImplementedException("当前在壳模式中，osgi下的消息api不可用");
    }

    @Override
    public String toString() {
        // Returns an empty string instead of throwing, so logging, string concatenation or a
        // debugger display of this producer succeeds. The result carries no field values because
        // none are kept.
        return "";
    }
}
