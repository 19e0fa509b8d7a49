/*
 * Singleton processor for the publisher-history internal topic. For each JSON notification it
 * stamps an end time and pulls the original message from the broker. If the message's durability
 * property is "true", it stores the serialized message through the commit log service. It then
 * always writes a publisher log record. Any false result leads to redelivery and a later retry.
 * The static updateMinOffset separately records a minimum offset for the configured broker name.
 */
package com.brabelor.fast.mq.manager.presist;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.manager.presist.service.ICommitLogService;
import com.brabelor.fast.mq.manager.presist.service.ILogPublisherService;
import com.brabelor.fast.mq.manager.presist.service.IMinOffsetService;
import com.brabelor.fast.mq.manager.presist.service.impl.CommitLogServiceImpl;
import com.brabelor.fast.mq.manager.presist.service.impl.LogPublisherServiceImpl;
import com.brabelor.fast.mq.manager.presist.service.impl.MinOffsetServiceImpl;
import com.brabelor.fast.mq.support.manager.bo.PublishPresistMessage;
import com.brabelor.fast.mq.support.manager.util.InternalTopics;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

/**
* <p>描述:消息发布者历史记录持久化处理器。</p>
*/
public class PublisherPresistProcessor extends BasePresistProcessor {
    //系统运行日志。
    protected static Logger logger = LogManager.getLogger(PublisherPresistProcessor.class);

    //单件实例。
    private static PublisherPresistProcessor publisherPresistProcessor = null;

    //表明持久化消息不成功的字符串。
    private final static String FALSE = "FALSE";

	/**
	* 获取单件实例对象。
	* @return 单件实例对象。
	*/
	public static PublisherPresistProcessor getInstance() {
        // Only creation is guarded by the lock; the reference is read after the lock is released.
        synchronized(PublisherPresistProcessor.class) {
            if(publisherPresistProcessor == null) {
            	publisherPresistProcessor = new PublisherPresistProcessor();
            }
        }
		return publisherPresistProcessor;
	}

	/**
	 * 启动处理器。
	 */
    public boolean start() {
		// On success the base-class listener begins delivering this topic's messages to
		// presistProcess. On failure start logs an error and returns false.
		if(!subscribe(InternalTopics.TOPIC_PUBLISHER_PRESIST.toString())) {
			logger.error("\u542f\u52a8\u53d1\u5e03\u8005\u6d88\u606f\u6301\u4e45\u5316\u5904\u7406\u5668\u5931\u8d25.");
			return false;
		}
		logger.log("\u542f\u52a8\u53d1\u5e03\u8005\u6d88\u606f\u6301\u4e45\u5316\u5904\u7406\u5668\u6210\u529f.");
        return true;
    }

	/**
	 * 停止处理器。
	 */
    public boolean stop() {
        return true;
    }

    /**
     * 更新本服务器最小持久化文件偏移值。
     * @param minOffset	最小持久化文件偏移值。
     * @return	更新成功返回true，其它返回false。
     */
	public static boolean updateMinOffset(long minOffset) {
        IMinOffsetService minOffsetService = null;
        try {
        	// Returns false only if the service constructor throws. Otherwise it returns the
        	// result of update for the broker name taken from FastMqConfig.
        	minOffsetService = new MinOffsetServiceImpl();
		} catch (Exception e) {
            logger.log("\u6536\u5230\u5220\u9664\u6587\u4ef6\u578b\u6301\u4e45\u5316CommitLog\u6587\u4ef6\u540e\uff0c\u66f4\u65b0\u6700\u5c0f\u6301\u4e45\u5316\u6587\u4ef6\u504f\u79fb\u503c\u521b\u5efa\u670d\u52a1\u5f02\u5e38\u3002", e);
            return false;
		}

        return minOffsetService.update(FastMqConfig.getBrokerName(), minOffset);
	}

    /**
     * 接收到消息后对应在本方法中进行持久化处理。
     * @param message 需要持久化的消息格式化为字符串。
     * @return 处理成功返回true，其它返回false。
     */
	public boolean presistProcess(String message) {
        //序列化将服务端的消息为二进制数据，并保存到数据库中。
		ICommitLogService commitLogService = null;
		//日志记录服务。
		ILogPublisherService logPublisherService = null;
		PublishPresistMessage publishPresistMessage = null;
		MessageExt messageExt = null;

		//获得接收到的消息发布持久化消息。
		if (StringUtil.IsNullOrEmptyT(message)) {
			logger.warn("\u6536\u5230\u6d88\u606f\u53d1\u5e03\u6301\u4e45\u5316\u6d88\u606f\uff0c\u4f46\u6d88\u606f\u5185\u5bb9\u4e3a\u7a7a.");
			// Returning true makes the listener report CONSUME_SUCCESS, so an empty notification
			// is dropped rather than redelivered.
			return true;
		}
		publishPresistMessage = JsonUtil.toBean(message, PublishPresistMessage.class);
		if (publishPresistMessage == null) {
			logger.warn("\u6536\u5230\u6d88\u606f\u53d1\u5e03\u6301\u4e45\u5316\u6d88\u606f\uff0c\u4f46\u8f6c\u6362\u6210publishPresistMessage\u5bf9\u8c61\u4e3anull.");
			// A notification whose JSON cannot be turned into PublishPresistMessage is also
			// acknowledged and dropped.
			return true;
		}
		// The end time is the moment of processing. It is set before either save, so both the
		// commit log and the publisher record receive it.
		publishPresistMessage.setEndTime(Util.getCurrentDate());

		//从Broker拉取原发布消息。
		messageExt = getMessageFromBroker(publishPresistMessage.getOffsetMsgId());
		if (messageExt == null) {
			logger.log("\u6536\u5230\u6d88\u606f\u53d1\u5e03\u6301\u4e45\u5316\u6d88\u606f\u65f6\u62c9\u53d6\u539f\u53d1\u5e03\u7684\u6d88\u606f\u4e3anull\u3002");
			// false here becomes RECONSUME_LATER, so the broker lookup is retried when the
			// notification is delivered again.
			return false;
		}

        try {
			logPublisherService = new LogPublisherServiceImpl();
		} catch (Exception e) {
            logger.log("\u6536\u5230\u6d88\u606f\u53d1\u5e03\u6301\u4e45\u5316\u6d88\u606f\u65f6\u521b\u5efa\u4fdd\u5b58\u53d1\u5e03\u8005\u53d1\u5e03\u7684\u5386\u53f2\u6d88\u606f\u8bb0\u5f55\u670d\u52a1\u5f02\u5e38\u3002", e);
            return false;
		}
        
		//判断如果使用了持久化消息则保存持久化消息。
		if ("true".equalsIgnoreCase(messageExt.getProperty("durability"))) {
			// equalsIgnoreCase treats "TRUE" as durable. A missing property reads as null and
			// fails the comparison, so nothing is written to the commit log.
			try {
		        	commitLogService = new CommitLogServiceImpl();
			} catch (Exception e) {
		        logger.log("\u6536\u5230\u6d88\u606f\u53d1\u5e03\u6301\u4e45\u5316\u6d88\u606f\u65f6\u521b\u5efa\u6301\u4e45\u5316\u670d\u52a1\u5f02\u5e38\u3002", e);
		        return false;
			}
	        // save returns a string, and only "FALSE" in any case counts as failure; null or any
	        // other value passes. The message is stored as hex text, the form getMessageFromDb
	        // reads back with hexStringToObject.
	        if (FALSE.equalsIgnoreCase(commitLogService.save(Util.serializeToHexString(messageExt), publishPresistMessage))) {
	            	logger.error("\u6536\u5230\u6d88\u606f\u53d1\u5e03\u6301\u4e45\u5316\u6d88\u606f\u65f6\u4fdd\u5b58\u6301\u4e45\u5316\u6d88\u606f\u5931\u8d25\u3002");
				return false;
	        	}
        }

    	//保存非持久化或持久化消息记录到发布信息表中。
		if (!logPublisherService.save(messageExt, publishPresistMessage)) {
			// The publisher record is written for durable and non-durable messages alike. Its
			// failure also triggers redelivery, and the whole method then runs again, including
			// any commit log save.
			logger.error("Failed to save the publisher record of the published message.");
			return false;
		}
		return true;
    }
}
