/*
 * Declares the message-center operations: handle an incoming message for a client and app, store a
 * message body by topic and tag, and push stored messages page by page.
 */
package com.brabelor.fast.mq.support.usermsgcenter.service;

import com.brabelor.fast.mq.support.clientproxy.FastMqMessage;

/**
 * 消息中心接口
 */
public interface IMessageCenterService {
    boolean processMsg(FastMqMessage fastMqMessage, String clientName, String appId);

    /**
     * 将消息插入到数据库
     */
    public void insertIntoDb(String topic, String tag, String msgBody);

    public void pushMsgFromDb(String topic, String tag, int pageNum, String appId);
}
