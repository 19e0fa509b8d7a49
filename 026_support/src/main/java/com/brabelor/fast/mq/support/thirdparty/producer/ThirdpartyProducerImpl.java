/*
 * Publishes a list of messages to one topic on the configured third-party broker. It validates the
 * request, then compares the type against the consumer's enum and, for "kafka", sends through the
 * KafkaProducerFactory singleton. The broker type is a separate static copy, read from
 * thirdParty.mq.type at class load just as the consumer side reads it.
 */
package com.brabelor.fast.mq.support.thirdparty.producer;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IThirdpartyProducer;
import com.brabelor.fast.mq.support.kafka.KafkaProducerFactory;
import com.brabelor.fast.mq.support.thirdparty.consumer.ThirdpartyConsumerImpl;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyProducerReqInfo;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThirdpartyProducerImpl implements IThirdpartyProducer {

    private final static Logger log = LoggerFactory.getLogger(ThirdpartyProducerImpl.class);

    /**
     * Stays empty if the property is absent or reading it throws. validateInfo then rejects every
     * publish with code 1.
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
        try{
            thirdPartyMqType = propertiesUtil.getRuntimeProperty("thirdParty.mq.type","").trim();
        }catch (Exception e){}
    }

    @Override
    public void produceMsg(ThirdpartyProducerReqInfo info) throws MQClientException {

        // 校验参数
        validateInfo(info);

        // The comparison reuses the consumer's enum, so both sides accept the same type names.
        if (ThirdpartyConsumerImpl.ThirdpartyMqType.kafka.name().equals(thirdPartyMqType)){   //如果是第三方mq类型是kafka
            // Topic and message list go to the factory as given. The non-empty checks have already
            // run in validateInfo.
            KafkaProducerFactory.getInstance().sendMsg(info.getTopic() , info.getMsgs());
        }else{
            throw new MQClientException(1,"启动第三方消息消费者失败，第三方消息类型配置错误：" + thirdPartyMqType);
        }
    }

    private void validateInfo(ThirdpartyProducerReqInfo info) throws MQClientException{
        // A null request, or a topic rejected by StringUtil.IsNullOrEmptyT, fails with code 13 and
        // is logged.
        if (null == info || StringUtil.IsNullOrEmptyT(info.getTopic())){
            log.error("发布消息失败，消息对象为null或主题为空.");
            throw new MQClientException(13,"发布消息失败，消息对象为null或主题为空.");
        }

        // A null or empty message list also fails with code 13. Parameter errors are reported
        // before the configuration check below.
        if (null == info.getMsgs() || info.getMsgs().size() < 1){
            log.error("发布消息失败，要发布的消息列表为空.");
            throw new MQClientException(13,"发布消息失败，要发布的消息列表为空.");
        }

        if (StringUtil.IsNullOrEmpty(thirdPartyMqType)){   //如果第三方消息类型为空
            throw new MQClientException(1,"启动第三方消息消费者失败，未配置第三方消息类型");
        }
    }
}
