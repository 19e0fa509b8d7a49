/*
 * Builds one robot monitor response that describes a file scan, serializes it to JSON and
 * publishes it once to the robot monitor response topic. The MQ config is initialized and given
 * its name server address before the producer is built. The scan time comes from the current
 * clock, and the same two paths are listed both as created and as existing file names.
 */
package com.brabelor.fast;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.pojo.robot.base.FileMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.mq.MessageQueueException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RobitMessageTest {
    static DefaultMQProducer producer ;
    static long totalCost;
    static AtomicInteger msgCount = new AtomicInteger(1);
    public static void main(String[] args) throws MQClientException, MessageQueueException {
        FastMqConfig.init();
        FastMqConfig.setNamesrvAddress("192.168.1.77:11911");

        MonitorResponseMess objMonitorResponseMess = new MonitorResponseMess();

        FileMessage  ojbFileMessage = new FileMessage();
        ojbFileMessage.setScanTime(DateUtil.getCurrent());

        List<String> createFileNames = new ArrayList<String>(){
            {
                add("d/test.txt");
                // Each doubled backslash in the literal is one backslash at runtime, so the value
                // is a Windows-style directory path with non-ASCII characters, which pass through
                // the JSON serialization.
                add("D:\\test\\公募基金数据20150429-20150901\\180322\\GH");
            }
        };

        List<String> existsFileNames = new ArrayList<String>(){
            {
                add("d/test.txt");
                add("D:\\test\\公募基金数据20150429-20150901\\180322\\GH");
            }
        };

        ojbFileMessage.setCreateFileNames(createFileNames);
        ojbFileMessage.setExistFileNames(existsFileNames);

        objMonitorResponseMess.setFileMessage(ojbFileMessage);
        // The monitor id is the process code and the task id joined by a comma, matching the
        // values passed to the two setters below.
        objMonitorResponseMess.setMonitorId("P201802061016474789,automaticImpTask1");
        objMonitorResponseMess.setTaskId("automaticImpTask1");
        objMonitorResponseMess.setProcessCode("P201802061016474789");
        // The return code is passed through as a fixed string, and its meaning is left to the
        // consumer.
        objMonitorResponseMess.setRetCode("A001");

        IProducer p = new ProducerImpl();
        ProducerReqInfo req = new ProducerReqInfo(TopicConstants.ROBOT_MONITOR_RES);
        req.setMsgs(new ArrayList<String>() {{add(JsonUtil.toString(objMonitorResponseMess));}});
        // Send failures are not caught and leave main as an MQClientException.
        p.produceMsg(req);
    }

}
