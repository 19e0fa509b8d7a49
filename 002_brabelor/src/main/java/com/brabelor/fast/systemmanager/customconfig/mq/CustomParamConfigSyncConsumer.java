/*
 * Keeps each node's in-memory runtime property cache in step with custom parameter changes by
 * subscribing to the custom-param-config topic in broadcast mode. The eager singleton performs
 * that subscription once, during class initialisation, and getInstance only hands it back. Each
 * delivered batch goes to the inner listener. The listener parses the JSON body into a
 * name-to-value map. It then writes those entries into PropertiesUtil.runtimePropertiesCache or
 * removes them, depending on the message tag.
 */
package com.brabelor.fast.systemmanager.customconfig.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.List;
import java.util.Map;

public class CustomParamConfigSyncConsumer {
    /**
     * Created during class initialisation, so the constructor's subscription has run before
     * getInstance first returns. A wrapped MQClientException thrown here surfaces as an
     * ExceptionInInitializerError.
     */
    private static CustomParamConfigSyncConsumer instance = new CustomParamConfigSyncConsumer();
    protected static Logger logger = LogManager.getLogger(CustomParamConfigSyncConsumer.class);

    private CustomParamConfigSyncConsumer(){
        //获取消息消费者服务
        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.CUSTOM_PARAM_CONFIG,new ConsumerCallbackListener());
        try {
            //广播消费消息
            consumer.consumeBroadCastMsg(consumerReqInfo);
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }
    }

    public static CustomParamConfigSyncConsumer getInstance(){
        return instance;
    }

    class ConsumerCallbackListener implements YssMsgListener {

        public ConsumerCallbackListener(){}

        public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
            try{
                if (msgs != null && !msgs.isEmpty()){
                    // Only the first message of a delivered batch is read, and its tag decides the
                    // action taken below.
                    MessageExt msg = msgs.get(0);
                    //解析消息
                    String paramConfigSyncMsgStr =new String(msg.getBody(),"UTF-8");
                    if (!StringUtil.IsNullOrEmpty(paramConfigSyncMsgStr)){
                        CustomParamConfigSyncMsg paramConfigSyncMsg =JsonUtil.toBean(paramConfigSyncMsgStr,CustomParamConfigSyncMsg.class);
                        String action = msgs.get(0).getTags();
                        if (paramConfigSyncMsg != null && !paramConfigSyncMsg.getParamMap().isEmpty()){
                            // Tags are matched case-insensitively. Any other tag, including DELETE
                            // or a missing tag, takes the removal branch. For example, a map of
                            // {a=1} under UPDATE leaves the cache holding a=1, while the same map
                            // under DELETE removes key a.
                            if ("UPDATE".equalsIgnoreCase(action)){
                                for(Map.Entry<String, String> entry : paramConfigSyncMsg.getParamMap().entrySet()){
                                    PropertiesUtil.runtimePropertiesCache.put(entry.getKey(), entry.getValue());
                                }
                            }else{
                                for(Map.Entry<String, String> entry : paramConfigSyncMsg.getParamMap().entrySet()){
                                    if (PropertiesUtil.runtimePropertiesCache.containsKey(entry.getKey())){
                                        PropertiesUtil.runtimePropertiesCache.remove(entry.getKey());
                                    }
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                // Parse failures and a null map are only logged at debug level, and the method
                // still reports CONSUME_SUCCESS, so the broker does not redeliver the message.
                logger.debug("解析参数配置同步消息出错！",e);
            }
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }
    }

}
