/*
 * Generates message traffic on MQ topics. main sends execute messages to the task scheduler topic
 * in a loop, one message per iteration, and each message carries a one-port list and a
 * temporary-job flag. main2 instead submits Worker runnables to the shared cached thread pool, and
 * each Worker publishes one task-state message from its own thread. Messages from main2 therefore
 * reach the topic in whatever order the pool threads finish. Both entry points build a fresh
 * producer and request for every message.
 */
package com.brabelor.fast;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import com.brabelor.fast.task.support.task.pojo.TaskExecuteMessage;
import com.brabelor.fast.task.support.task.pojo.TaskMessageInfo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.mq.MessageQueueException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MqClientTest {
    static DefaultMQProducer producer ;
    static long totalCost;
    static AtomicInteger msgCount = new AtomicInteger(1);
    static ExecutorService executor = Executors.newCachedThreadPool();
    public static void main(String[] args) {
        FastMqConfig.init();
        FastMqConfig.setNamesrvAddress("192.168.1.31:11921");
        // i is both the port suffix and the loop bound, so it runs from 1 to 1999 and sends 1999
        // messages, port1 through port1999.
        int i=1;
        while (i<2000){
            List<String> ports = new ArrayList<>();
            ports.add("port"+i);

            // A new producer and request are created on every pass, so nothing carries over
            // between messages.
            IProducer producer = new ProducerImpl();
            ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.TASKSCHEDULER);
            String isTempJob = "true";
            TaskExecuteMessage taskExecuteMessage = new TaskExecuteMessage();
            taskExecuteMessage.setDispatchCode("et");
            taskExecuteMessage.setParams(new HashMap<>());
            // The params map holds the port list under "ports", so each message names exactly one
            // port.
            taskExecuteMessage.getParams().put("ports",ports);
            taskExecuteMessage.setTempJobFlag(isTempJob);
            // Iterations 1701 to 1999 (299 messages) switch to the second dispatch code, and the
            // first 1700 keep "et".
            if(i>1700){
                taskExecuteMessage.setDispatchCode("ZCSJQS");
            }
            String message = JsonUtil.toString(taskExecuteMessage);
            List<String> msgList = new ArrayList<>();
            msgList.add(message);
            producerReqInfo.setMsgs(msgList);
            // Every message in this loop is tagged "Execute", which lets consumers filter it on
            // the topic.
            producerReqInfo.setTag("Execute");
            try {
                producer.produceMsg(producerReqInfo);
                // i advances only after a successful send, and a client exception is not retried:
                // it is rethrown as a RuntimeException and ends main.
                i++;
            } catch (MQClientException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs two rounds, j = 1 and j = 2. Each round submits two batches of five Workers, one per
     * business date, and each batch gets its own fresh UUID, so 20 messages are sent in all.
     */
    public static void main2(String[] args) throws MQClientException, MessageQueueException {
        List<String> bizDateList = new ArrayList<String>();
        bizDateList.add("2018-11-07");
        bizDateList.add("2018-11-08");
        bizDateList.add("2018-11-09");
        bizDateList.add("2018-11-10");
        bizDateList.add("2018-11-11");

        String portCodeStr = "0001,11ab,123ab";
        for (int j=1;j<3;j++){
            // The second round drops the last port code, leaving two codes in the comma-separated
            // string.
            if(j == 2){
                portCodeStr = "0001,11ab";
            }
            String uuid = UUID.randomUUID().toString();
            for(int i = 1;i<=5;i++){
                boolean isEnd = false;
                // Only the fifth Worker of a batch is flagged isEnd, and exeOrder 1 to 5 matches
                // the date at index i-1.
                if (i == 5){
                    isEnd = true;
                }
                MqClientTest.Worker w = new MqClientTest.Worker(bizDateList.get(i-1),i,isEnd,uuid,portCodeStr);
                executor.execute(w);
            }
            uuid = UUID.randomUUID().toString();
            for(int i = 1;i<=5;i++){
                boolean isEnd = false;
                if (i == 5){
                    isEnd = true;
                }
                MqClientTest.Worker w2 = new MqClientTest.Worker(bizDateList.get(i-1),i,isEnd,uuid,portCodeStr);
                executor.execute(w2);
            }
        }
    }

    /**
     * Holds one batch member's date, order, end flag, batch UUID and port codes, which run turns
     * into a single task-state message.
     */
    static class Worker implements Runnable{
        private String bizDate;
        private int exeOrder;
        private boolean isEnd = false;
        private String uuid;
        private String portCodeStr;
        public Worker(String bizDate, int exeOrder,boolean isEnd,String uuid,String portCodeStr){
            this.bizDate = bizDate;
            this.exeOrder = exeOrder;
            this.isEnd = isEnd;
            this.uuid = uuid;
            this.portCodeStr = portCodeStr;
        }
        @Override
        public void run() {
            TaskMessageInfo info = new TaskMessageInfo();
            info.setEvent(TaskEvent.NET_VALUE_OF_CONFIRMATION);
            Map<String,Object> params = new HashMap<>();
            // Keys are fixed strings read by the consumer: the trade date, plan code, order within
            // the batch, batch UUID and end flag, plus a trigger type that points to the
            // comma-separated port codes.
            params.put("dTrade",this.bizDate);
            params.put("planCode","et");
            params.put("exeOrder",this.exeOrder);
            params.put("uuid",this.uuid);
            params.put("isEnd",this.isEnd);
            params.put("triggerType","USE_SPEC_PORTS");
            params.put("portCode",this.portCodeStr);
            info.setParams(params);
            // The Worker for the first date waits five seconds before sending, so the
            // first-ordered message is normally published after the rest of its batch. An
            // interrupt cuts the wait short and the send still happens.
            if(this.bizDate.equalsIgnoreCase("2018-11-07")){
                try {
                    TimeUnit.SECONDS.sleep(5);
                } catch (InterruptedException e) {
                }
            }
            IProducer p = new ProducerImpl();
            ProducerReqInfo req = new ProducerReqInfo(TopicConstants.GZ_TASK_STATE);
            req.setMsgs(new ArrayList<String>() {{add(JsonUtil.toString(info));}});
            try {
                p.produceMsg(req);
            } catch (MQClientException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
