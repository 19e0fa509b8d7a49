/*
 * Builds one data-import trigger message that names a single interface and carries a date
 * parameter and an exec-type parameter. It then serializes the message to JSON and publishes it
 * once to the data-import monitor topic. The MQ config is initialized and given its name server
 * address before the producer and request are built. In the params map each constant key maps to a
 * list of strings, and here every list holds one element.
 */
package com.brabelor.fast;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.mq.MessageQueueException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DataimpMessageTest {
    static DefaultMQProducer producer ;
    static long totalCost;
    static AtomicInteger msgCount = new AtomicInteger(1);
    public static void main(String[] args) throws MQClientException, MessageQueueException {
        FastMqConfig.init();
        FastMqConfig.setNamesrvAddress("192.168.1.77:11911");

        DataimpTriggerMessage objDataimpTriggerMessage = new DataimpTriggerMessage();

        // Exactly one interface code is named, so the trigger targets a single interface.
        List<String> interfaces = new ArrayList<String>(){
            {
                add("INFI_JY_GH_SH");
            }
        };
        objDataimpTriggerMessage.setInterfaces(interfaces);

        Map<String, List<String>> params = new HashMap<>();

        List<String> dates = new ArrayList<String>(){
            {
                // The date is taken from the current clock in yyyy-MM-dd form, so each run
                // triggers for the day it runs on.
                add(DateUtil.getCurrDate("yyyy-MM-dd"));
            }
        };
        // Keys are the string forms of the parameter constants, not free text, so the receiver
        // must look them up the same way.
        params.put(ParamConstants.Date.toString(),dates);

        List<String> exec_Type = new ArrayList<String>(){
            {
                add("msg");
            }
        };
        params.put(ParamConstants.Exec_Type.toString(),exec_Type);
        objDataimpTriggerMessage.setParams(params);

        IProducer p = new ProducerImpl();
        ProducerReqInfo req = new ProducerReqInfo(TopicConstants.DATAIMP_MONITOR);
        // The request takes a list of message bodies; this list holds one JSON document, so one
        // message is sent.
        req.setMsgs(new ArrayList<String>() {{add(JsonUtil.toString(objDataimpTriggerMessage));}});
        // A client failure is not caught here and leaves main as an MQClientException.
        p.produceMsg(req);
    }
}
