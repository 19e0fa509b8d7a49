/*
 * Creates and starts push consumers for a topic, in broadcast or clustering mode, and returns them
 * to the caller. Before the broker path, each public method checks the REST config for stream
 * mode; when it is on, they hand the listener to the Fomp context and skip everything below.
 * Otherwise a consumer is built by createDefaultConsumer and named per mode. For external callers
 * using the message center, subscribe rights are checked first, and after start the consumer
 * replays stored unconsumed messages under a distributed lock, between semaphoreAcquire and
 * semaphoreRelease. A static counter tracks started consumers for log output.
 */
package com.brabelor.fast.mq.support.consumer;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageClientExt;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.message.MessageQueue;
import org.apache.rocketmq.common.protocol.heartbeat.MessageModel;
import com.brabelor.fast.mq.support.api.IConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.store.OffsetStore;
import com.brabelor.fast.mq.support.fomp.FompMessageConsumer;
import com.brabelor.fast.mq.support.fomp.FompMessageContext;
import com.brabelor.fast.mq.support.manager.bo.BaseBo;
import com.brabelor.fast.mq.support.manager.bo.PresistResultBo;
import com.brabelor.fast.mq.support.manager.bo.ValidResult;
import com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService;
import com.brabelor.fast.mq.support.manager.pojo.BrokerTopicQueueNumbersPojo;
import com.brabelor.fast.mq.support.manager.pojo.CommitLogPojo;
import com.brabelor.fast.mq.support.manager.presist.IPresistMsgService;
import com.brabelor.fast.mq.support.manager.subscribe.SystemMQPushConsumer;
import com.brabelor.fast.mq.support.manager.subscribe.UserMQPushConsumer;
import com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService;
import com.brabelor.fast.mq.support.manager.util.DistributedLock;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.TransactionLevel;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.IRestfulConfigService;
import com.brabelor.framework.api.restful.RestfulConfigServiceImpl;
import com.brabelor.framework.api.restful.config.MicroServiceConfig;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConsumerImpl implements IConsumer{

	/**
	 * Named logger shared by all instances, so these lines appear under "FastMqClient" rather than
	 * under the class name.
	 */
	private static final Logger log = LoggerFactory.getLogger("FastMqClient");

    /**
     * Static, so it counts across all ConsumerImpl instances: raised after each successful start
     * and lowered by each non-null shutdown; only used in log text.
     */
    private static AtomicInteger count = new AtomicInteger(0);
    private final String BROADCAST_GROUP_PRE = "BROADCAST_GROUP_";
    /**
     * Prefix for both the clustering group name and the random instance name in consumeQueueMsg.
     */
    private final String QUEUE_GROUP_PRE = "QUEUE_GROUP_";
    /**
     * Compared case-insensitively against the string replies of the cache and persist services.
     */
    private final String TRUE = "TRUE";
    private final String FALSE = "FALSE";
    


    /**
     * Broadcast subscription: every consumer gets its own group derived from the topic and
     * instance name, so each receives every message.
     */
    @Override
    public DefaultMQPushConsumer consumeBroadCastMsg(ConsumerReqInfo info) throws MQClientException {

    	// 设置Stream模式 
    	IRestfulConfigService restfulConfigService = new RestfulConfigServiceImpl();
    	MicroServiceConfig restfulConfig = restfulConfigService.getConfig();
    	// Stream mode returns before info is checked, so none of the validation, naming or replay
    	// below applies there.
    	if(restfulConfig.isStream()){
    		return consumerByShell(info);
    	}
    	
        if(null == info || null == info.getListener()){
            throw new MQClientException(13, "参数错误.");
        }
        
        // This three-part condition (non-internal topic, caller bundle name set, message center in
        // use) also gates the replay step further down; both must stay in step.
        if(!Util.isInternalTopic(info.getTopic())
    			&& !StringUtil.IsNullOrEmptyT(info.getCallerBundleName()) && Util.isUseMsgCenter()){
    		if(!this.validSubscriberIdAndTopic(info)){
    			throw new MQClientException(16, "订阅者" + info.getSubscriberId() + "没有订阅主题"+info.getTopic()+"的权限.");
    		}
    	}
        
        // 拼装DefaultMQPushConsumer 
        DefaultMQPushConsumer consumer = createDefaultConsumer(info);

        if (!StringUtils.isBlank(info.getInstanceName())) {
            consumer.setInstanceName(info.getInstanceName());
        } else {
            // With no explicit instance name, it is derived from the listener class: com.a.Foo$Bar
            // becomes COM_A_FOO-BAR, since uppercasing happens before dots become underscores and
            // dollars become dashes.
            String instanceName = info.getListener().getClass().getName().toUpperCase().replaceAll("\\.", "_").replaceAll("\\$", "-");;
            consumer.setInstanceName(instanceName);
        }
        // 订阅结果配置主题广播和topic名称统一，且consumer组中只有一个消费者 
        consumer.setConsumerGroup(info.getTopic() + "_" + consumer.getInstanceName()); 

        // Zero or negative thread counts fall back to 1, both for the maximum and the minimum.
        if (info.getMaxConsumerThread() > 0) {
            consumer.setConsumeThreadMax(info.getMaxConsumerThread());
        } else {
            consumer.setConsumeThreadMax(1);
        }
        if (info.getMinConsumerThread() > 0) {
            consumer.setConsumeThreadMin(info.getMinConsumerThread());
        } else {
            consumer.setConsumeThreadMin(1);
        }
        // Set after subscribe and before start, so the mode takes effect when the consumer starts.
        consumer.setMessageModel(MessageModel.BROADCASTING);
        
      //首先获取未消息列表，防止消息丢失加锁，仅限应用程序外部的启动的订阅程序
        if(!Util.isInternalTopic(info.getTopic())
    			&& !StringUtil.IsNullOrEmptyT(info.getCallerBundleName()) && Util.isUseMsgCenter()){
        	
        	// The semaphore is released on both paths: inside the catch before rethrowing, and
        	// after the try on success. A false result from the replay is turned into an exception
        	// so the same catch shuts the consumer down.
        	consumer.semaphoreAcquire();
        	try {
        		consumer.start();
        		if(!this.pushPresistMsg(info, consumer)){
        			log.error("推送未消息的持久化消息失败.");
        			throw new MQClientException(1, "推送过期未消费的持久化消息失败.");
        		}
			} 
        	catch (Exception e) {
        		log.error("启动订阅者失败.", e);
        		consumer.shutdown();
        		consumer.semaphoreRelease();
        		// The original cause is only logged; the caller receives code 1 with a generic
        		// message.
        		throw new MQClientException(1, "启动订阅者失败.");
			}
        	consumer.semaphoreRelease();
    	}
        else{
        	consumer.start();
        }
        // Reached only after a successful start, so failed starts never raise the counter.
        log.info("【" + count.incrementAndGet() + "】 new consumer join in:" + consumer.getInstanceName() 
        		+ "||" + info.getTopic());    
        return consumer;
    }

    /**
     * Queue subscription: all consumers of a topic share the group QUEUE_GROUP_<topic> in
     * clustering mode, so each message goes to one member of the group.
     */
    @Override
    public DefaultMQPushConsumer consumeQueueMsg(ConsumerReqInfo info) throws MQClientException {
    	
    	// 设置Stream模式 
    	IRestfulConfigService restfulConfigService = new RestfulConfigServiceImpl();
    	MicroServiceConfig restfulConfig = restfulConfigService.getConfig();
    	if(restfulConfig.isStream()){
    		return consumerByShell(info);
    	}	
    	
    	if(null == info || null == info.getListener())
        {
            throw new MQClientException(13, "参数错误.");
        }  
        
        if(!Util.isInternalTopic(info.getTopic())
    			&& !StringUtil.IsNullOrEmptyT(info.getCallerBundleName()) && Util.isUseMsgCenter()){
    		if(!this.validSubscriberIdAndTopic(info)){
    			throw new MQClientException(16, "没有权限.");
    		}
    	} 

        DefaultMQPushConsumer consumer = createDefaultConsumer(info);
        //前缀+UUID构成唯一的instanceName; 同一个consumerGroup下的instanceName必须唯一
        consumer.setConsumerGroup(QUEUE_GROUP_PRE + info.getTopic());
        // A fresh UUID per call, e.g. QUEUE_GROUP_3f2a...; repeated calls in one process therefore
        // never reuse an instance name within the shared group.
        consumer.setInstanceName(QUEUE_GROUP_PRE + UUID.randomUUID().toString());
        consumer.setMessageModel(MessageModel.CLUSTERING);
        
        if (info.getMaxConsumerThread() > 0) {
            consumer.setConsumeThreadMax(info.getMaxConsumerThread());
        } else {
            consumer.setConsumeThreadMax(1);
        }
        if (info.getMinConsumerThread() > 0) {
            consumer.setConsumeThreadMin(info.getMinConsumerThread());
        } else {
            consumer.setConsumeThreadMin(1);
        }       
        
      //首先获取未消息列表，防止消息丢失加锁，仅限应用程序外部的启动的订阅程序
        if(!Util.isInternalTopic(info.getTopic())
    			&& !StringUtil.IsNullOrEmptyT(info.getCallerBundleName()) && Util.isUseMsgCenter()){
        	
        	consumer.semaphoreAcquire();
        	try {
        		consumer.start();
        		if(!this.pushPresistMsg(info, consumer)){
        			log.error("推送未消息的持久化消息失败.");
        			throw new MQClientException(1, "推送过期未消费的持久化消息失败.");
        		}
			} 
        	catch (Exception e) {
        		log.error("启动订阅者失败.", e);
        		consumer.shutdown();
        		consumer.semaphoreRelease();
        		throw new MQClientException(1, "启动订阅者失败.");
			}
        	consumer.semaphoreRelease();
    	}
        else{
        	consumer.start();
        }
        log.info("【" + count.incrementAndGet() + "】 new consumer join in:" + consumer.getConsumerGroup() 
        + "||" + consumer.getInstanceName() + "||" + info.getTopic());
        
        return consumer;
    }
    

	/**
	 * System topics get a SystemMQPushConsumer carrying only the subscriber id; every other topic
	 * gets a UserMQPushConsumer that also carries the sending user code. The subscription is
	 * registered here, before callers set group and mode.
	 */
	private DefaultMQPushConsumer createDefaultConsumer(ConsumerReqInfo info) throws MQClientException{
		
		DefaultMQPushConsumer consumer = null;
		if(Util.isSystemMessage(info.getTopic())){
			consumer = new SystemMQPushConsumer();
			((SystemMQPushConsumer)consumer).setSubscriberId(info.getSubscriberId());
		}
		else{
			consumer = new UserMQPushConsumer();
			((UserMQPushConsumer)consumer).setSubscriberId(info.getSubscriberId());
			((UserMQPushConsumer)consumer).setSubscribeUserCode(info.getSendUser());
		}
		consumer.setCallerBundleName(info.getCallerBundleName());
		// Default name server address; replaced below when the request names a remote address.
		consumer.setNamesrvAddr(FastMqConfig.getNamesrvAddress());
        consumer.setConsumeFromWhere(info.getFirstOnLineConsumeLocation());
        consumer.setMessageListener(info.getListener());
        // A blank tag leaves the filter expression as the empty string rather than null.
        String tag = "";
        // tags过滤 
        if(!StringUtils.isBlank(info.getTag())) {
        	tag = info.getTag();
        }
        //指定了远程地址时覆盖默认的namesrv地址
        if(!StringUtils.isBlank(info.getRemoteAddr())){
        	consumer.setNamesrvAddr(info.getRemoteAddr());
        }
        consumer.subscribe(info.getTopic().toString(), tag);
		return consumer;
	}

    /**
     * In stream mode, and for a null consumer, nothing is shut down and the counter is left
     * unchanged.
     */
    @Override
    public void shutdown(DefaultMQPushConsumer consumer) {
    	// 设置Stream模式 
    	IRestfulConfigService restfulConfigService = new RestfulConfigServiceImpl();
    	MicroServiceConfig restfulConfig = restfulConfigService.getConfig();
    	if(restfulConfig.isStream()){
    		return;
    	}    	
    	
        if(null==consumer)
            return;
        log.info("【" + count.decrementAndGet() + "】 consumer log off:" + consumer.getConsumerGroup() + "||" + consumer.getInstanceName());
        consumer.shutdown();
    }

  
  
    /**
     * 验证订阅者ID和主题是否合法
     * @param info
     * @return
     */
    private boolean validSubscriberIdAndTopic(ConsumerReqInfo info){
    	//验证数据的有效性
    	ITopicConfigCacheService topicConfigCacheService = null;
    	// Filled from the cache service's string reply; getIdState then reads the verdict parsed
    	// from it.
    	ValidResult validResult = new ValidResult();
    	
    	// A missing listener fails validation here too, although the public methods have already
    	// rejected it.
    	if(info.getListener() == null){
    		log.error("消息订阅失败，未设置有效的消息接收监听器.");
    		return false;
    	}
    		
    	//用户订阅者不进行验证
    	if(Util.isSystemMessage(info.getTopic()))
    	{
    		// Only system topics are checked against the topic config cache; user topics return
    		// true without a lookup.
    		topicConfigCacheService = ServiceCreator.createTopicConfigCacheService();		
    		if(topicConfigCacheService == null){
    			log.error("连接消息总线获取缓存服务失败.");
    			return false;
    		}
    		
    		// Inside this branch the topic is a system topic, so the flag argument is always TRUE.
    		String sReult = topicConfigCacheService.validSubscriberIdAndTopic(info.getSubscriberId(), info.getTopic(), 
    								Util.isSystemMessage(info.getTopic()) ? TRUE : FALSE);
    		validResult.setValue(sReult);
    		
    		if(!validResult.getIdState()){
    			log.error("发布者Id[{}]无效或未配置可以订阅[{}]主题消息.",info.getSubscriberId(),info.getTopic());
    			return false;
    		}				
    	}
    	return true;
    }
    
    /**
     * 推送已保存的持久化消息
     * @param presistMsgService
     * @param brokerService
     * @param info
     * @param consumer
     * @return
     */
    private boolean pushPresistMsgByFileStore(IPresistMsgService presistMsgService, 
    			IBrokerService brokerService, ConsumerReqInfo info, DefaultMQPushConsumer consumer){
    		
    	// Walks every broker and queue of the topic, fetches stored messages for this consumer's
    	// mode, instance and group, and feeds them one at a time to the listener. Returns false on
    	// any failure that could not be recorded as a retry range.
    	OffsetStore offsetStore = null;
    	
    	long lBrokerMinOffset = -1; //默认为-1
    	int iTopicQueueCount = 0;
    	BrokerTopicQueueNumbersPojo pojo = null;
    	BaseBo brokerTopicQueueCount = null;
    	List<BasePojo> brokerTopicQueueNumbersPojoList = null;
    	List<BasePojo> presistPojoList = null;
    	String brokerName = null;

		// Queue counts per broker for the topic; a failed lookup aborts, while an empty or null
		// list means nothing to replay and counts as success.
		brokerTopicQueueCount = brokerService.getBrokerTopicQueueCount(info.getTopic());
		
		if(!brokerTopicQueueCount.getOperateResult()){
			log.error("推送未消息的消费给应用系统时获取所有broker各主题队列数失败");
			return false;
		}
		//无队列，直接返回成功
		if(brokerTopicQueueCount.getPojoList() == null || brokerTopicQueueCount.getPojoList().size() < 1)
			return true;
		
		offsetStore = consumer.getOffsetStore();
		brokerTopicQueueNumbersPojoList = brokerTopicQueueCount.getPojoList();
		
		for(BasePojo brokerTopicQueueNumbersPojoItem : brokerTopicQueueNumbersPojoList){
			
			pojo = (BrokerTopicQueueNumbersPojo)brokerTopicQueueNumbersPojoItem;
			brokerName = pojo.getC_BROKER_NAME();
			// The broker's minimum offset is read before the queue count is checked, but a
			// negative value only aborts for brokers that have at least one queue.
			lBrokerMinOffset = brokerService.getMinOffset(brokerName); //获取broker最小偏移量
			iTopicQueueCount = (int)pojo.getN_QUEUE_NUMS();
			
			if(iTopicQueueCount < 1){
				continue;
			}
			if(lBrokerMinOffset < 0){
				log.error("推送未消息的消费给应用系统时获取broker[{}]的最小持久化文件最小偏移值失败.", brokerName);
				return false;
			}
			
			// Queue ids run from 0 to count-1, e.g. 4 queues gives ids 0,1,2,3; each gets its own
			// fetch and its own final offset update.
			for(int queueId = 0; queueId< iTopicQueueCount; queueId++)
			{
				double maxQueueOffset = 0;
				// Stays 0 in this method and is passed to both the fetch and the retry save
				// alongside lBrokerMinOffset.
				long lQueueOffsetByFile = 0;
				PresistResultBo presistResultBo = null;
				
				MessageQueue mq = new MessageQueue(info.getTopic(), brokerName, queueId);
				
				// 获取队列过期未消费的消息
			    presistResultBo = presistMsgService.getPresistMsg(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
			    		consumer.getConsumerGroup(),brokerName, info.getTopic(),queueId,lQueueOffsetByFile,lBrokerMinOffset);
			    
			    //获取数据失败
			    if(!presistResultBo.getOperateResult()){
			    	// A failed fetch is recorded as a retry range; only a reply of FALSE, in any
			    	// case, aborts. Any other reply, including null, skips to the next queue.
			    	if(FALSE.equalsIgnoreCase(presistMsgService.saveRetryOffsetRange(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
								consumer.getConsumerGroup(),brokerName, info.getTopic(), queueId, lQueueOffsetByFile, lBrokerMinOffset) ) ){
			    		log.error("推送未消息的消费给应用系统时获取[broker={},topic={},queueid={}]的未消费消费失败.",brokerName, info.getTopic(),queueId);
						return false; 		
			    	}
			    	continue;
			    }
			    //数据为空
			    else if(presistResultBo.getPojoList() == null || presistResultBo.getPojoList().size() < 1){
			    	continue;
			    }
				
			    presistPojoList = presistResultBo.getPojoList();
			    BasePojo basePojo;
				// Messages are handled in list order; a RECONSUME_LATER reply or an exception
				// stops the rest of this queue's list.
				for(Iterator iterator = presistPojoList.iterator();iterator.hasNext();){
					 basePojo = (BasePojo)iterator.next();
					//调用监听器进行数据接收处理
			    	long timestamp  = Util.getCurrentTimestamp();
					boolean bSaveRetryResult = false;
			    	//nQueueOffset：表示当前队列号偏移
			    	CommitLogPojo commitLogPojo = (CommitLogPojo)basePojo;
			    	Object messageExtObject = null;
			    	MessageExt messageExt4Push = null;
			    	List<MessageExt> messageExtList4Push = null;
				    MessageQueue messageQueue4Push = null;
				    String strSubscriberId = null;
				    String strSubscribeUserCode = null;
				    
				    // Raised before the message is processed, so after the loop the queue's offset
				    // is written as the highest offset reached, including a message that failed or
				    // was put off.
				    if(maxQueueOffset < commitLogPojo.getN_QUEUE_OFFSET())
				    {
				    	maxQueueOffset = commitLogPojo.getN_QUEUE_OFFSET();
				    }
				    try {
				    	// The stored message is a hex-encoded serialized MessageExt; a null result
				    	// saves its offset for retry, advances the offset and moves on, unless the
				    	// save did not return TRUE.
				    	messageExtObject = Util.hexStringToObject(commitLogPojo.getC_MESSAGE_EXT(), MessageExt.class);
						if(messageExtObject == null){
							//反序列化失败，保存当前偏移值到重试列表
					    	bSaveRetryResult = TRUE.equalsIgnoreCase(presistMsgService.saveRetryOffsetRange(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
					    			consumer.getConsumerGroup(), brokerName, info.getTopic(), queueId, (long)commitLogPojo.getN_QUEUE_OFFSET(), lBrokerMinOffset) ); 
					    	//更新消费偏移
							presistMsgService.updateConsumeOffset(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
									consumer.getConsumerGroup(), brokerName, info.getTopic(), queueId, commitLogPojo.getN_QUEUE_OFFSET());
							
							//保存失败
							if(! bSaveRetryResult){
								log.error("推送未消费的消息至应用系统出现异常");
								return false;
							}
							continue;
						}
						
				    	messageExt4Push = (MessageExt)messageExtObject;
				    	messageExtList4Push = new ArrayList<MessageExt>();
				    	messageExtList4Push.add(messageExt4Push);
				    	// Built from the message's own topic and queue id plus the loop's broker
				    	// name; it is not passed to the listener below.
				    	messageQueue4Push = new MessageQueue();
				    	messageQueue4Push.setBrokerName(brokerName);
				    	messageQueue4Push.setTopic(messageExt4Push.getTopic());
				    	messageQueue4Push.setQueueId(messageExt4Push.getQueueId());
				    	
				    	//系统订阅者
						if(Util.isSystemMessage(info.getTopic())){
							// Both branches set the same subscriber id; only user topics also set
							// the user code, so it stays null for system topics.
							strSubscriberId = info.getSubscriberId();
						}
						else{
							strSubscriberId = info.getSubscriberId();
							strSubscribeUserCode = info.getSendUser();
						}
						
						//事务消息需要发送接收确认消息一次
						if( TransactionLevel.Received.toString().equalsIgnoreCase(
								messageExt4Push.getProperty("transactionLevel"))){
							// Received-level transactions are confirmed before the listener runs;
							// if publishing fails, the whole replay returns false without the
							// queue's final offset update.
							try {
								consumer.publishTransaction((MessageClientExt)messageExt4Push, 
										strSubscriberId, strSubscribeUserCode, timestamp);
							} 
							catch (Exception e) {
								log.warn("推送未消费的消息前发布确保被接收的事务确认消息时失败。");
								return false;
							}
						}
						
						// The listener gets a one-element list and a null context. RECONSUME_LATER
						// saves this offset for retry, advances the consume offset and breaks out
						// of this queue.
						if( ConsumeConcurrentlyStatus.RECONSUME_LATER == info.getListener().consumeMessage(messageExtList4Push,null) )
						{
							bSaveRetryResult = TRUE.equalsIgnoreCase(
									presistMsgService.saveRetryOffsetRange(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
											consumer.getConsumerGroup(), brokerName, info.getTopic(), queueId, (long)commitLogPojo.getN_QUEUE_OFFSET(), lBrokerMinOffset)); 
							//更新消费偏移
							presistMsgService.updateConsumeOffset(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
									consumer.getConsumerGroup(), brokerName, info.getTopic(), queueId, commitLogPojo.getN_QUEUE_OFFSET());
							//保存失败
							if(! bSaveRetryResult){
								log.error("保存延迟推送的未消费消息失败。");
								return false;
							}
							break;
						}
						
						try {
							// Sent only after the listener accepted the message, carrying the
							// message id, commit log offset, client IP and the timestamp taken for
							// this message.
							consumer.publishConsumePresist( messageExt4Push.getMsgId(), brokerName, 
									messageExt4Push.getCommitLogOffset(),
									strSubscriberId, strSubscribeUserCode, consumer.getClientIP(), timestamp);
						} 
						catch (Exception e) {
							log.warn("推送未消费的消息前发布确保接收者已处理完毕的事务确认消息时失败。");
							return false;
						}
						//事务消息需要发送处理完毕确认消息一次
						if( TransactionLevel.Processed.toString().equalsIgnoreCase(
								messageExt4Push.getProperty("transactionLevel")) ){
							// Processed-level transactions are confirmed only after the listener's
							// success and the persist notice above.
							try {
								consumer.publishTransaction((MessageClientExt)messageExt4Push, 
										strSubscriberId, strSubscribeUserCode, timestamp);
							} 
							catch (Exception e) {
								log.warn("推送未消费的消息前发布确保接收者已处理完毕的事务确认消息时失败。");
								return false;
							}
						}						
						
					} 
				    catch (Exception e) {
						//出现异常，保存当前偏移值到重试列表
				    	bSaveRetryResult = TRUE.equalsIgnoreCase(presistMsgService.saveRetryOffsetRange(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
				    			consumer.getConsumerGroup(), brokerName, info.getTopic(), queueId, (long)commitLogPojo.getN_QUEUE_OFFSET(), lBrokerMinOffset) ) ; 
				    	//更新消费偏移
				    	presistMsgService.updateConsumeOffset(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
				    			consumer.getConsumerGroup(), brokerName, info.getTopic(), queueId, commitLogPojo.getN_QUEUE_OFFSET());
						
				    	// Any exception in processing, including a failed cast, saves the offset
				    	// for retry and advances it; the replay aborts only when that save does
				    	// not return TRUE, otherwise this queue stops.
				    	if(! bSaveRetryResult){
				    		log.error("推送未消费的消息至应用系统出现异常",e);
				    		return false;
				    	}
						break;
				    	
					}
					
				}
				 //仅更新消息偏移
				presistMsgService.updateConsumeOffset(consumer.getMessageModel().toString(), consumer.getInstanceName(), 
						consumer.getConsumerGroup(), brokerName, info.getTopic(), queueId, maxQueueOffset);
			}			
		}  
    	return true;
    }
    
    /**
     * 推送已保存的持久化消息
     * @param info
     * @param consumer
     * @return
     */
    private boolean pushPresistMsg(ConsumerReqInfo info, DefaultMQPushConsumer consumer){
    	
    	//连接消息总线，获取Broker服务
    	IBrokerService brokerService = ServiceCreator.createBrokerService();
    	//持久化消息
    	IPresistMsgService presistMsgService = ServiceCreator.createPresistMsgService();
    	
    	//根据主题获取消费者组未消息的持久化消息
    	boolean bReturnCode = false;
    	
    	//分布式锁名称
    	String strLockName = getLockName(consumer.getConsumerGroup(),info.getTopic());
    	
    	//连接消息总线获取Broker服务
    	if(brokerService == null){
			// Without a broker service no replay is attempted and no lock is taken.
			log.error("推送未消费的迟久化消息给应用系统时连接消息总线获取Broker服务失败.");
			return false;
    	}
    	//获取锁失败
    	if( !DistributedLock.getInstance().getLock(strLockName) ){
    		log.error("根据主题获取消费者组未消费的持久化消息时获取分布式锁失败.");
			return false;
    	}
    	
    	//从文件存储中取数据
		try {
			// The lock is released on every exit: here for runtime exceptions, which are rethrown,
			// and in both branches below.
			bReturnCode = pushPresistMsgByFileStore(presistMsgService, brokerService, info, consumer);
		} catch (RuntimeException e) {
			DistributedLock.getInstance().releaseLock(strLockName);
			throw e;
		}
		
		// A false result is logged and returned; the caller turns it into a startup failure.
		if(!bReturnCode){
			log.error("应用系统推送未消费的持久化消息出现异常.");
			DistributedLock.getInstance().releaseLock(strLockName);
			return false;
		}
    	else{
    		//持久化消息返回成功
    		DistributedLock.getInstance().releaseLock(strLockName);
    		return true;
    	}
    }
    
    /**
     * 获取锁名称
     * @param consumerGroup
     * @param topic
     * @return
     */
    private String getLockName(String consumerGroup, String topic){
    	// Example: group QUEUE_GROUP_a.b and topic a.b give MQ_CONSUMERIMPL_QUEUE_GROUP_a_b_a_b.
    	// Names longer than 256 characters are cut, so two pairs sharing the same first 256
    	// characters share one lock.
    	int MAX_FILENAME_LEN = 256;
    	String strLockName = "MQ_CONSUMERIMPL_" + formatName(consumerGroup) + "_" +
    			formatName(topic);
    	if(strLockName.length() > MAX_FILENAME_LEN)
    		strLockName = strLockName.substring(0, MAX_FILENAME_LEN);    		
    	
    	return strLockName;
    }
    
    /**
     * 格式化名称
     * @param value
     * @return
     */
    private String formatName(String value){
    	// Null becomes the empty string, so a missing group or topic still yields a lock name;
    	// dashes, dots and both slash kinds all map to underscore.
    	return value == null ? "" : value.replace("-", "_").replace(".", "_").replace("\\", "_").replace("/", "_");
    }
    
    /**
     * Stream-mode path: registers the listener with the Fomp context and returns a Fomp consumer
     * without starting it or reading any other request field.
     */
    private DefaultMQPushConsumer consumerByShell(ConsumerReqInfo info){
    	
    	FompMessageContext.addYssMsgListener(info.getListener());
    	
    	FompMessageConsumer  fompMessageConsumer = new FompMessageConsumer ();
    	// The listener's class name is the key, so two listeners of the same class get the same
    	// key.
    	fompMessageConsumer.setListenerKey(info.getListener().getClass().getName());
    	
    	return fompMessageConsumer;
    }

}
