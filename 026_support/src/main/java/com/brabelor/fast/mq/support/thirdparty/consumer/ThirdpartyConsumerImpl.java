/*
 * Starts consumers on a third-party broker whose type is read once from the runtime property
 * thirdParty.mq.type when the class loads. Both entry points stamp a message model on the caller's
 * request, then build a MyKafkaConsumer from it and call consumer(). Broadcast uses BROADCASTING
 * and queue uses CLUSTERING, which selects how createGroupId names the group. Any configured type
 * other than "kafka" raises MQClientException with code 1. The broadcast path first rejects a null
 * request or listener with code 13, and rejects an empty type.
 */
package com.brabelor.fast.mq.support.thirdparty.consumer;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.protocol.heartbeat.MessageModel;
import com.brabelor.fast.mq.support.api.IThirdpartyConsumer;
import com.brabelor.fast.mq.support.kafka.MyKafkaConsumer;
import com.brabelor.fast.mq.support.thirdparty.IBaseThirdpartyConsumer;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyConsumerReqInfo;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyProducerReqInfo;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThirdpartyConsumerImpl implements IThirdpartyConsumer {

    private final static Logger log = LoggerFactory.getLogger(ThirdpartyConsumerImpl.class);

    /**
     * Starts empty. The static block below replaces it with the trimmed property value, with "" as
     * the fallback.
     */
    static String thirdPartyMqType = "";  //第三方mq类型

    /*
     * 加载第三方mq的配置类型
     */
    static {
        initThridPartyType();
    }

    private static void initThridPartyType(){
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        // If reading the property throws, the value stays empty. Broadcast then reports it as
        // unconfigured, and the queue path reports a wrong type.
        try{
            thirdPartyMqType = propertiesUtil.getRuntimeProperty("thirdParty.mq.type","").trim();
        }catch (Exception e){}
    }

    @Override
    public void consumeBroadCastMsg(ThirdpartyConsumerReqInfo info) throws MQClientException {
        // 检验参数是否合法
        if (null == info || null == info.getListener()) {
            throw new MQClientException(13, "参数错误.");
        }
        if (StringUtil.IsNullOrEmpty(thirdPartyMqType)){   //如果第三方消息类型为空
            throw new MQClientException(1,"启动第三方消息消费者失败，未配置第三方消息类型");
        }
        if (ThirdpartyMqType.kafka.name().equals(thirdPartyMqType)){ //如果是kafka
            // The model must be set before the consumer is built, because createGroupId reads it
            // to choose a random per-call group name.
            info.setMessageModel(MessageModel.BROADCASTING);
            IBaseThirdpartyConsumer creator = new MyKafkaConsumer(info);
            creator.consumer();
        }else{
            throw new MQClientException(1,"启动第三方消息消费者失败，第三方消息类型配置错误：" + thirdPartyMqType);
        }
    }

    @Override
    public void consumeQueueMsg(ThirdpartyConsumerReqInfo info) throws MQClientException {
        if (ThirdpartyMqType.kafka.name().equals(thirdPartyMqType)){   //如果是第三方mq类型是kafka
            // CLUSTERING makes the group name depend on topic and listener class, so repeated
            // starts with the same listener class share one group.
            info.setMessageModel(MessageModel.CLUSTERING);
            IBaseThirdpartyConsumer creator = new MyKafkaConsumer(info);
            creator.consumer();
        }else{
            throw new MQClientException(1,"启动第三方消息消费者失败，第三方消息类型配置错误：" + thirdPartyMqType);
        }
    }

    private void validateInfo(ThirdpartyProducerReqInfo info) throws MQClientException{
        if (null == info || null == info.getTopic()){
            throw new MQClientException(13,"参数错误.");
        }

        if (StringUtil.IsNullOrEmpty(thirdPartyMqType)){   //如果第三方消息类型为空
            throw new MQClientException(1,"启动第三方消息消费者失败，未配置第三方消息类型");
        }
    }

    /**
     * Matched against the configured type through name(), which is case-sensitive: "kafka" matches
     * but "Kafka" does not.
     */
    public enum ThirdpartyMqType{
        kafka
    }
}
