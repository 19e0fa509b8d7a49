/*
 * Carries a message text together with the set of user codes it targets, for delivery through the
 * message center.
 */
package com.brabelor.fast.mq.support.clientproxy;

import java.util.HashSet;

/**
 * 发送给消息中心的消息
 *
 */
public class MessageCenterMessage {
    /**
     * 消息
     */
    private String msg;
    /**
     * 该消息的目标用户
     */
    private HashSet<String> targetUser;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HashSet<String> getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(HashSet<String> targetUser) {
        this.targetUser = targetUser;
    }


}
