/*
 * Sends one MSGCENTER message to a single fixed client endpoint a million times in a row, each
 * time through a new SocketClientProxy, and discards every result.
 */
package com.brabelor.fast.mq.support.clientproxy;

import com.brabelor.fast.mq.support.constants.TopicConstants;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class TestClass {

    public static void main(String[] args) {
        FastMqMessage msg = new FastMqMessage();
        msg.setTopic(TopicConstants.MSGCENTER.toString());
        msg.setSendUser("demo_user");
        HashSet<String> targets = new HashSet<String>();
        targets.add("demo_user");
        msg.setTargetUser(targets);

        AtomicInteger count = new AtomicInteger(0);
        AtomicInteger count2 = new AtomicInteger(0);
        for (int i = 0; i < 1000000; i++) {
            SocketClientProxy pro = new SocketClientProxy();
            pro.sendToClient("192.168.1.80", 15560, msg);
        }


    }
}
