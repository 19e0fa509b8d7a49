/*
 * Contract for IM message handling: sending a FastMqMessage, a follow-up step after sending,
 * swapping user codes for nicknames within a session, and setting read state; each returns a
 * boolean.
 */
package com.brabelor.fast.mq.support.oms.service;

import com.brabelor.fast.mq.support.clientproxy.FastMqMessage;

public interface IImSendMsgService {

    /**
     * 用用户昵称代替用户代码
     */
    boolean replaceUserCode2NickName(String sessionSid, FastMqMessage request);

    /**
     * 发送IM消息主方法
     */
    boolean sendMsg(FastMqMessage request);

    /**
     * 设置已读或未读状态
     */
    boolean setMsgReceived(String msgSids,String sessionId,String userCode,String isAudio);

    /**
     * 发送消息后的后续处理
     */
    boolean afterSendMsg(FastMqMessage request);


}
