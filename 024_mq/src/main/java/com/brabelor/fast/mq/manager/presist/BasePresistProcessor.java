/*
 * Base for processors that subscribe to one internal topic and persist what they receive.
 * subscribe registers a listener that decodes the first message body as UTF-8 and hands it to the
 * subclass's presistProcess. A false result asks the broker to redeliver. Two helpers recover the
 * original published message: one by offset message id from the broker through a short-lived pull
 * consumer, one by broker name and commit log offset from a database row holding the message as
 * hex text.
 */
package com.brabelor.fast.mq.manager.presist;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.manager.presist.service.ICommitLogService;
import com.brabelor.fast.mq.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.consumer.ConsumerImpl;
import org.apache.rocketmq.client.consumer.DefaultMQPullConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.manager.pojo.CommitLogPojo;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.List;

/**
* <p>描述:基础持久化处理器。</p>
*/
public abstract class BasePresistProcessor {
    //系统运行日志。
    private Logger logger = LogManager.getLogger(BasePresistProcessor.class);

    //消息消费者。
    private IConsumer consumer = null;
    //消息消费者订阅信息。
    private ConsumerReqInfo info = null;

    /**
     * 启动处理器。
     * @return 启动成功返回true，其它返回false。
     */
    public abstract boolean start();
    
    /**
     * 停止处理器。
     * @return 停止成功返回true，其它返回false。
     */
    public abstract boolean stop();

    /**
     * 消费者接收到消息后对应在本方法中进行相关处理。
     * @param message 需要持久化的消息格式化为字符串。
     * @return 处理成功返回true，其它返回false。
     */
    public abstract boolean presistProcess(String message);

    /**
     * 订阅某内部消息Topic。<br>
     * @param topic 消息主题。
     * @return 订阅成功返回true，其它返回false。
     */
    protected boolean subscribe(String topic) {
        // Each call replaces the consumer and info fields. The listener is an inner class, so it
        // calls presistProcess on this same processor instance.
        consumer = new ConsumerImpl();
        info = new ConsumerReqInfo(topic, new ConsumerCallbackListener());
        try {
            consumer.consumeQueueMsg(info);
        } 
        catch(MQClientException e) {
            // Only MQClientException is caught here. Returning false lets the subclasses' start
            // report a failed startup.
            logger.log("\u8ba2\u9605[{}]\u6301\u4e45\u5316\u6d88\u606f\u5f02\u5e38\u3002", new Object[]{topic, e});
            return false;
        }
        //订阅成功。
        return true;
    }
    
    /**
     * 收到服务端消息后，进行消息持久化处理回调。
     */
    private class ConsumerCallbackListener implements YssMsgListener {

        public ConsumerCallbackListener() {
        }

        /**
	     * 消息监听器处理过程。
	     * @param msgs 消息体。
	     * @param context 消息上下文信息对象。
	     * @return 消息处理结果(ConsumeConcurrentlyStatus.CONSUME_SUCCESS-消息处理成功,ConsumeConcurrentlyStatus.RECONSUME_LATER-消息处理失败)。
	     */
	    public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
	        // A null or empty list skips straight to CONSUME_SUCCESS, so it is acknowledged
	        // without processing. Otherwise only the first element is decoded, and the returned
	        // status applies to the list passed in.
	        String strMessageContent = null;

	        //获得消息并对消息进行持久化操作。
	        if (msgs != null && !msgs.isEmpty()) {
	        	//本处固定为取集合中第一条。
	            try {
	            	strMessageContent = new String(msgs.get(0).getBody(), "UTF-8");
	            } catch (Exception e) {
	            	//解码失败，要求重新传送给本消息接收者接收。
	            	logger.log("\u63a5\u6536\u5230\u6301\u4e45\u5316\u6d88\u606f\uff0c\u4f46\u89e3\u7801\u5f02\u5e38.", e);
	            	// When UTF-8 decoding fails, RECONSUME_LATER asks for the message to be
	            	// delivered again.
	            	return ConsumeConcurrentlyStatus.RECONSUME_LATER;
	            }

	            //持久化处理消息。
	            if (!presistProcess(strMessageContent)) {
	            	//持久化处理失败，要求重新传送给本消息接收者接收。
	            	return ConsumeConcurrentlyStatus.RECONSUME_LATER;
	            }
	        }

	        //消息指定处理成功，继续处理其它消息。
	        return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
	    }
    }

    /**
     * 根据Offset消息ID通过DefaultMQPullConsumer从Broker拉取该消息。<br>
     * @param offsetMsgId Offset消息ID。
     * @return 拉取成功返回消息对象，其它返回null。
     */
    protected MessageExt getMessageFromBroker(String offsetMsgId) {
    	// The fresh UUID serves as both consumer group and instance name, so each call builds a
    	// client of its own.
    	String strUUID = Util.getNewUUID();
    	DefaultMQPullConsumer defaultMQPullConsumer = null;
    	MessageExt messageExt = null;
   	
    	defaultMQPullConsumer = new DefaultMQPullConsumer(strUUID);
		defaultMQPullConsumer.setInstanceName(strUUID);
		defaultMQPullConsumer.setNamesrvAddr(FastMqConfig.getNamesrvAddress());
		try {
			// If start fails, the method returns before the try/finally below, so shutdown is not
			// called for this consumer.
			defaultMQPullConsumer.start();
		}
		catch (MQClientException e) {
			logger.log("\u6536\u5230\u6d88\u606f\u53d1\u5e03\u6301\u4e45\u5316\u6d88\u606f\u65f6\u542f\u52a8\u62c9\u53d6\u578b\u8ba2\u9605\u8005\u5f02\u5e38\u3002", e);
			return null;
		}
		try {
			// viewMessage looks the message up by its offset message id. On any failure null is
			// returned, and the finally block still shuts the consumer down. Errors from shutdown
			// are only logged.
			messageExt = defaultMQPullConsumer.viewMessage(offsetMsgId);
		} 
		catch (Exception e) {
			logger.log("\u6536\u5230\u6d88\u606f\u53d1\u5e03\u6301\u4e45\u5316\u6d88\u606f\u65f6\u62c9\u53d6\u539f\u53d1\u5e03\u7684\u6d88\u606f\u5f02\u5e38\u3002", e);
			return null;
		}
		finally {
			//不再拉取后关闭拉取型消息订阅者。
			try {
				defaultMQPullConsumer.shutdown();
			}
			catch (Exception e) {
				logger.log("\u91ca\u653e\u8ba2\u9605\u8005\u65f6\u5f02\u5e38\u3002", e);
			}
		}
		return messageExt;
    }

    /**
     * 根据BrokerName和CommitLogOffset从数据库查询该消息。<br>
     * @param brokerName   Broker名称。
     * @param commitLogOffset 从Broker首地址开始计数。
     * @return 查询成功返回消息对象，其它返回null。
     */
	protected MessageExt getMessageFromDb(String brokerName, long commitLogOffset) {
		CommitLogPojo commitLogPojo = null;
		ICommitLogService commitLogService = null;
		//反序列化从数据库中读取数据，并将二进制数据转换为服务端原消息对象。
		MessageExt msg = null;

		// null comes back in three cases: the creator yields no service, no row matches broker
		// name and offset, or the stored hex text cannot be converted back into a MessageExt.
		if ((commitLogService = ServiceCreator.createCommitLogService()) == null) {
			return null;
		}
		commitLogPojo = commitLogService.query(brokerName, commitLogOffset);
		if (commitLogPojo == null) {
			//没找到记录。
			return null;
		}

		//反序列化将二进制数据转换为服务端原消息对象。
		msg = (MessageExt) Util.hexStringToObject(commitLogPojo.getC_MESSAGE_EXT(), MessageExt.class);
		if (msg == null) {
			//反序列化转换错误。
			return null;
		}
		return msg;
	}
}
