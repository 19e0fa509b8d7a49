/*
 * Singleton processor for the subscriber-history internal topic. Each JSON notification is parsed
 * into a ConsumerPresistMessage, and the original message is located in two stages. It looks first
 * in the database by broker name and commit log offset, then falls back to the broker by offset
 * message id. The subscriber log record is then saved. A false result at any step sends the
 * notification back for redelivery.
 */
package com.brabelor.fast.mq.manager.presist;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.manager.presist.service.ILogSubscriberService;
import com.brabelor.fast.mq.manager.presist.service.impl.LogSubscriberServiceImpl;
import com.brabelor.fast.mq.support.manager.bo.ConsumerPresistMessage;
import com.brabelor.fast.mq.support.manager.util.InternalTopics;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

/**
* <p>描述:消息订阅者历史记录持久化处理器。</p>
*/
public class SubscriberPresistProcessor extends BasePresistProcessor {
    //系统运行日志。
    protected Logger logger = LogManager.getLogger(SubscriberPresistProcessor.class);

    //单件实例。
    private static SubscriberPresistProcessor subscriberPresistProcessor = null;

	/**
	* 获取单件实例对象。
	* @return 单件实例对象。
	*/
	public static SubscriberPresistProcessor getInstance() {
        // The lock guards only the creation check; the instance is returned after leaving it.
        synchronized(SubscriberPresistProcessor.class) {
            if(subscriberPresistProcessor == null) {
            	subscriberPresistProcessor = new SubscriberPresistProcessor();
            }
        }
		return subscriberPresistProcessor;
	}

	/**
	 * 启动处理器。
	 */
    public boolean start() {
    	//内部Topic订阅。
		if(!subscribe(InternalTopics.TOPIC_SUBSCRIBER_PRESIST.toString())) {
			// Startup fails when subscribing to the internal topic fails. On success, the
			// base-class listener feeds this processor's presistProcess.
			logger.error("\u542f\u52a8\u8ba2\u9605\u8005\u6d88\u606f\u6301\u4e45\u5316\u5904\u7406\u5668\u5931\u8d25.");
			return false;
		}
		logger.log("\u542f\u52a8\u8ba2\u9605\u8005\u6d88\u606f\u6301\u4e45\u5316\u5904\u7406\u5668\u6210\u529f.");
        return true;
    }

	/**
	 * 停止处理器。
	 */
    public boolean stop() {
        return true;
    }

    /**
     * 接收到消息后对应在本方法中进行持久化处理。
     * @param message 需要持久化的消息格式化为字符串。
     * @return 处理成功返回true，其它返回false。
     */
	public boolean presistProcess(String message) {
		ConsumerPresistMessage consumerPresistMessage = null;
		MessageExt messageExt = null;
		ILogSubscriberService logSubscriberService = null;

        //获得消息订阅持久化消息。
        if (StringUtil.IsNullOrEmptyT(message)) {
        	logger.warn("\u6536\u5230\u6d88\u606f\u8ba2\u9605\u6301\u4e45\u5316\u6d88\u606f\uff0c\u4f46\u6d88\u606f\u5185\u5bb9\u4e3a\u7a7a.");
        	// An empty notification returns true, so it is acknowledged and not redelivered. The
        	// same holds when the JSON parse below yields null.
        	return true;
		}
		consumerPresistMessage = JsonUtil.toBean(message, ConsumerPresistMessage.class);
		if (consumerPresistMessage == null) {
			logger.warn("\u6536\u5230\u6d88\u606f\u8ba2\u9605\u6301\u4e45\u5316\u6d88\u606f\uff0c\u4f46\u8f6c\u6362\u6210consumerPresistMessage\u5bf9\u8c61\u4e3anull.");
			return true;
		}

		//通过 BrokerName-CommitLogOffset从数据库获得原发布且被订阅的消息。
		messageExt = getMessageFromDb(consumerPresistMessage.getBrokerName(), consumerPresistMessage.getCommitLogOffset());
		if (messageExt == null) {
			//数据库中没有时从Broker拉取原发布消息。
			messageExt = getMessageFromBroker(consumerPresistMessage.getOffsetMsgId());
			// When both lookups fail, false makes the listener return RECONSUME_LATER, so both
			// lookups are tried again later.
			if (messageExt == null) {
				logger.error("\u6536\u5230\u6d88\u606f\u8ba2\u9605\u6301\u4e45\u5316\u6d88\u606f\u65f6\u62c9\u53d6\u539f\u8ba2\u9605\u7684\u6d88\u606f\u4e3anull\u3002");
				return false;
			}
		}

        try {
			// Failure to build the service returns false. Otherwise the result of save decides
			// between acknowledgment and redelivery.
			logSubscriberService = new LogSubscriberServiceImpl();
		} catch (Exception e) {
            logger.log("\u6536\u5230\u6d88\u606f\u8ba2\u9605\u6301\u4e45\u5316\u6d88\u606f\u65f6\u521b\u5efa\u4fdd\u5b58\u8ba2\u9605\u8005\u8ba2\u9605\u7684\u5386\u53f2\u6d88\u606f\u8bb0\u5f55\u670d\u52a1\u5f02\u5e38\u3002", e);
            return false;
		}

        //保存订阅消息记录。
    	return logSubscriberService.save(messageExt, consumerPresistMessage);
    }
}
