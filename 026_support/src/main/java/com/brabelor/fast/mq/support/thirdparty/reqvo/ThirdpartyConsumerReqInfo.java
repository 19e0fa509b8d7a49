/*
 * Consumer request holding the topic (passed to ReqInfo) and the listener, plus polling settings
 * with defaults: one thread, a 5000 ms wait when idle, 1000 for the poll period and 500 records
 * per poll. The message model has no default. ThirdpartyConsumerImpl sets it before each consumer
 * is built.
 */
package com.brabelor.fast.mq.support.thirdparty.reqvo;

import org.apache.rocketmq.common.protocol.heartbeat.MessageModel;
import com.brabelor.fast.mq.support.reqvo.ReqInfo;
import com.brabelor.framework.msg.cluster.MsgListener;

public class ThirdpartyConsumerReqInfo extends ReqInfo {

    public ThirdpartyConsumerReqInfo(String topic,MsgListener listener){
        super(topic);
        this.listener = listener;
    }

    private MsgListener listener;

    /**
     * Stays null until set. createGroupId only checks for BROADCASTING, so a null model gets the
     * topic-plus-listener-class group name.
     */
    private MessageModel messageModel;

    private int threadCount = 1;  //消费线程数

    private int timeOutWhenNoMessage = 5000; //当队列中没消息时，超时消费timeout毫秒，进行下一次消费

    private int poolPeiod = 1000;  //consumer长连接拉消息的消费时长

    private int maxPollRecords = 500;  //一次消费多少条消息

    public MsgListener getListener() {
        return listener;
    }

    public void setListener(MsgListener listener) {
        this.listener = listener;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public int getTimeOutWhenNoMessage() {
        return timeOutWhenNoMessage;
    }

    public void setTimeOutWhenNoMessage(int timeOutWhenNoMessage) {
        this.timeOutWhenNoMessage = timeOutWhenNoMessage;
    }

    public int getPoolPeiod() {
        return poolPeiod;
    }

    public void setPoolPeiod(int poolPeiod) {
        this.poolPeiod = poolPeiod;
    }

    public int getMaxPollRecords() {
        return maxPollRecords;
    }

    public void setMaxPollRecords(int maxPollRecords) {
        this.maxPollRecords = maxPollRecords;
    }
}
