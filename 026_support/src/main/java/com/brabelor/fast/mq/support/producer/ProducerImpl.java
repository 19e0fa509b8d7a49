/*
 * Publishes string messages to a RocketMQ-style bus or, when the restful configuration reports
 * stream mode, through a FOMP sender instead. produceMsg looks up or creates a cached producer for
 * each topic, plus an optional remote name server, and stores it on the request. It then hands
 * over to produceMultiMsg, which validates the request and may check publishing rights through the
 * topic cache service. produceMultiMsg then adds user properties and sends each body in turn,
 * recording a persistence message and a message-center entry after each send. Every public method
 * rereads the stream flag on each call.
 */
package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.client.producer.SendResult;
import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.fomp.FompMessageProducer;
import com.brabelor.fast.mq.support.fomp.FompMessageSender;
import com.brabelor.fast.mq.support.fomp.pojo.MessageToFomp;
import com.brabelor.fast.mq.support.manager.bo.PublishPresistMessage;
import com.brabelor.fast.mq.support.manager.bo.ValidResult;
import com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService;
import com.brabelor.fast.mq.support.manager.client.ClientManager;
import com.brabelor.fast.mq.support.manager.util.InternalTopics;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.TransactionLevel;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.mq.support.usermsgcenter.MessageCenter;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.restful.IRestfulConfigService;
import com.brabelor.framework.api.restful.RestfulConfigServiceImpl;
import com.brabelor.framework.api.restful.config.MicroServiceConfig;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息生产者实现类
 */
public class ProducerImpl implements IProducer {
	private static final Logger log = LoggerFactory.getLogger("FastMqTransaction");
	static final Logger log2 = LoggerFactory.getLogger(StringUtil.class) ;
	
	/**
	 * Joined with the topic to form the producer group, so topic "ORDER" gives group
	 * "PRODUCER_GROUP_ORDER".
	 */
	private final String PRODUCE_GROUP_PRE="PRODUCER_GROUP_";
	
	/**
	 * Passed as text to validPublisherIdAndTopic as the system-message flag.
	 */
	private final String TRUE ="TRUE";
	private final String FALSE ="FALSE" ;
	
	
	/**
	 * In stream mode this returns a FompMessageProducer without checking the request or starting
	 * anything. Otherwise it needs a non-null request with a topic, else it throws code 13, and it
	 * builds and starts a new producer on every call. The reuse of producers happens in
	 * produceMsg, not here.
	 */
	@Override
	public DefaultMQProducer start(ProducerReqInfo producerReqInfo) throws MQClientException 
	{
		IRestfulConfigService restfulConfigService = new RestfulConfigServiceImpl() ;
		MicroServiceConfig restfulConfig = restfulConfigService.getConfig() ;
		if(restfulConfig.isStream()) {
			return new FompMessageProducer() ;
		}else {
			DefaultMQProducer defaultMQProducer = null;
			if (null == producerReqInfo||StringUtil.IsNullOrEmptyT(producerReqInfo.getTopic())) {
				log.error("生产者上线失败，消息对象为null或主题为空.");
				throw new MQClientException(13, "发布消息失败，消息对象为null或主题为空.");

			}

			defaultMQProducer = new DefaultMQProducer();
			//设置系统调用方bundleName
			defaultMQProducer.setCallerBundleName(producerReqInfo.getCallerBundleName());
			// 设置发布者ID
			defaultMQProducer.setPublisherId(producerReqInfo.getPublisherId());
			// 设置生产组名
			defaultMQProducer.setProducerGroup(PRODUCE_GROUP_PRE + producerReqInfo.getTopic());
			
			// 为了隔离不同的生产者,使用主题名加上一个随机生成的UUID作为标识,相同的生产者不能有相同的instanceName
			defaultMQProducer.setInstanceName(defaultMQProducer.getProducerGroup() + UUID.randomUUID().toString()+System.currentTimeMillis()); 
			// A blank remote address falls back to the name server configured in FastMqConfig; a
			// given address points this producer at that cluster instead.
			if (StringUtil.IsNullOrEmptyT(producerReqInfo.getRemoteAddr())) {
				// 默认集群设置
				// 获取动态配置的命令服务器ip地址
				defaultMQProducer.setNamesrvAddr(FastMqConfig.getNamesrvAddress());

			} else {
				// 设置为远程集群服器地址
				defaultMQProducer.setNamesrvAddr(producerReqInfo.getRemoteAddr());
			}

			// 启动生产者服务
			defaultMQProducer.start();
			// Returned already started; produceMsg puts it into ClientManager so later sends with
			// the same key reuse it.
			return defaultMQProducer;
			
		}
	}

	/**
	 * Does nothing in stream mode, because start then returns a FompMessageProducer without
	 * starting a client. It also does nothing when given null.
	 */
	@Override
	public void shutdown(DefaultMQProducer defaultMQProducer)
	{
		IRestfulConfigService restfulConfigService = new RestfulConfigServiceImpl() ;
		MicroServiceConfig restfulConfig = restfulConfigService.getConfig() ;
		if(restfulConfig.isStream()) {
			return ;
		}
		if (null == defaultMQProducer) {
			return;
		}
		
		//关闭生产者
		defaultMQProducer.shutdown();
	}
	/**
	 * Sends each message through FompMessageSender under one id shared by the whole call,
	 * "fomp-shell-" plus a random UUID. The status becomes SEND_OK only when every send returned
	 * true, and is otherwise left unset. A null or empty list sends nothing and still counts as
	 * SEND_OK. Each message that did go out is stored in the message center unless the topic is a
	 * system message topic.
	 */
	private SendResult sendByFompShell(ProducerReqInfo producerReqInfo ) {
		String topic = producerReqInfo.getTopic() ;
		List<String>messages =  producerReqInfo.getMsgs() ;
		SendResult sendResult = new SendResult() ;
		sendResult.setMsgId("fomp-shell-"+UUID.randomUUID().toString());
		boolean isAllSendOk = true ;
		if(CollectionUtils.isNotEmpty(messages)) {
			for(String message:messages) {
				MessageToFomp msg = new MessageToFomp() ;
				msg.setTopic(topic);
				msg.setId(sendResult.getMsgId());
				msg.setMessage(message);
				msg.setTag(producerReqInfo.getTag());
				if(!FompMessageSender.sendMessage(msg)) {
					isAllSendOk = false ;
				}else {
					//消息中心参数记录
					if(!Util.isSystemMessage(producerReqInfo.getTopic())){
						MessageCenter.getInstance().insertIntoDb(message,sendResult.getMsgId(),producerReqInfo.getTopic() );
					}
				}
			}
		}
		if(isAllSendOk) {
			sendResult.setSendStatus(SendStatus.SEND_OK);
		}
		
		return sendResult ;
	}
	/**
	 * In stream mode this goes straight to produceMultiMsg, which reaches sendByFompShell.
	 * Otherwise it rejects a null request, a blank topic or an empty message list with code 13. It
	 * then attaches a cached or newly started producer before sending.
	 */
	@Override
	public SendResult produceMsg(ProducerReqInfo producerReqInfo) throws MQClientException
	{
		IRestfulConfigService restfulConfigService = new RestfulConfigServiceImpl() ;
		MicroServiceConfig restfulConfig = restfulConfigService.getConfig() ;
		
		if(restfulConfig.isStream()) {
			return produceMultiMsg(producerReqInfo) ;
		}else {
			
			String strKey = null ;
			DefaultMQProducer defaultMQProducer = null ;
			if (null == producerReqInfo||StringUtil.IsNullOrEmptyT(producerReqInfo.getTopic())) {
				log.error("发布消息失败，消息对象为null或主题为空.");
				throw new MQClientException(13, "发布消息失败，消息对象为null或主题为空.");
			}
			
			if (null == producerReqInfo.getMsgs() || producerReqInfo.getMsgs().size() < 1) {
				log.error("发布消息失败，要发布的消息列表为空.");
				throw new MQClientException(13,"发布消息失败，要发布的消息列表为空.");
			}
			
			// 根据key从ClientManager里找到对应的生产者对象，如果ClientManager里没有该生产者对象，则重新创建生产者。
			if(StringUtil.IsNullOrEmptyT(producerReqInfo.getRemoteAddr())) {
				strKey = producerReqInfo.getTopic() ;
			}else {
				// The cache key separates producers by target cluster: topic "T" with remote
				// address "A" gives "T&A", while a blank address gives just "T".
				strKey = producerReqInfo.getTopic()+"&"+producerReqInfo.getRemoteAddr()  ;
			}
			
			defaultMQProducer = ClientManager.getInstance().getProducer(strKey);
			if(defaultMQProducer == null ) {
				// Double-checked creation: the interned key string serves as the lock, so
				// concurrent first sends on the same key start only one producer. The second
				// lookup inside the lock catches a producer another thread has just stored.
				synchronized (strKey.intern())
				{
					defaultMQProducer = ClientManager.getInstance().getProducer(strKey);
					if(defaultMQProducer == null) {
						log2.info("开始创建生成这。key:{}"+strKey) ;
						defaultMQProducer = this.start(producerReqInfo);
						log2.info( "结束创建生成这。key:{}"+strKey);
						ClientManager.getInstance().putProducer(strKey, defaultMQProducer);
						defaultMQProducer.setKey(strKey);
					}
				}
			}
			
			// produceMultiMsg rejects a request without a producer, so it must be set before the
			// call.
			producerReqInfo.setProducer(defaultMQProducer);
			
			return produceMultiMsg(producerReqInfo) ;
			
		}
	}
	
	/**
	 * Expects the request to carry a started producer, as produceMsg supplies. In stream mode it
	 * goes to sendByFompShell instead. Validation failures throw codes 13 or 16, encoding failures
	 * code 4, and any other failure is wrapped.
	 */
	@Override
	public SendResult produceMultiMsg(ProducerReqInfo producerReqInfo) throws MQClientException 
	{
		IRestfulConfigService restfulConfigService = new RestfulConfigServiceImpl() ;
		MicroServiceConfig restfulConfig = restfulConfigService.getConfig() ;
		
		if(restfulConfig.isStream()) {
			return sendByFompShell(producerReqInfo) ;
		}else {
			
			Message objSendMsg = null ;
			SendResult sendResult = null ;
			// A blank caller bundle name marks an older caller. Such calls skip the permission
			// check, the user properties and the persistence record.
			boolean isOldSystem = StringUtil.IsNullOrEmptyT(producerReqInfo.getCallerBundleName());
			
			if (null == producerReqInfo||StringUtil.IsNullOrEmptyT(producerReqInfo.getTopic())) {
				log.error("发布消息失败，消息对象为null或主题为空.");
				throw new MQClientException(13, "发布消息失败，消息对象为null或主题为空.");

			}

			if (null == producerReqInfo.getMsgs() || producerReqInfo.getMsgs().size() < 1) {
				log.error("发布消息失败，要发布的消息列表为空.");
				throw new MQClientException(13, "发布消息失败，要发布的消息列表为空.");

			}
			
			if(producerReqInfo==null||producerReqInfo.getProducer()==null||StringUtil.IsNullOrEmptyT(producerReqInfo.getTopic())) {
				log.error("发布消息失败，消息对象为null或消息的生产者为null或主题为空.");
				throw new MQClientException(13, "发布消息失败，消息对象为null或消息的生产者为null或主题为空.");
			}

			// 内部主题不需要消息中心
			if(!Util.isInternalTopic(producerReqInfo.getTopic())){
				// The rights check runs only when the message center is in use and the topic is
				// not internal. A false result throws code 16, but msgMgrCenterProcess either
				// returns true or throws itself.
				if(!isOldSystem&&Util.isUseMsgCenter()){// 是否使用消息中心框架
					if(!this.msgMgrCenterProcess(producerReqInfo))
						throw new MQClientException(16, "没有发布权限，请检查发布者[" + producerReqInfo.getPublisherId() + "]是否可以发布本主题[" + producerReqInfo.getTopic()+"].");
				}
			}

			try {
				
				// 封装基础信息发布
				objSendMsg = new Message();

				// 消息的主题代表了一类消息的集合，不同的主题消息需要订阅相关主题的消费者才能够收到发布的消息，实现了消息的隔离。
				objSendMsg.setTopic(producerReqInfo.getTopic());

				// 消息中附带标签代表了更细粒度的消息类别，相比于主题而言，消费者过滤消息的方式更加简洁高效。
				if (!StringUtil.IsNullOrEmptyT(producerReqInfo.getTag())) {
					objSendMsg.setTags(producerReqInfo.getTag());
				}
				// Empty values are dropped by putUserProperty, so for example an unset
				// transactionId adds no property.
				if (!isOldSystem&&!Util.isInternalTopic(producerReqInfo.getTopic())) {
					putUserProperty(objSendMsg, "version", "1.0");
					putUserProperty(objSendMsg, "publisherId", producerReqInfo.getPublisherId());
					putUserProperty(objSendMsg, "sendUser", producerReqInfo.getSendUser());
					putUserProperty(objSendMsg, "durability", String.valueOf(producerReqInfo.getDurability()));
					putUserProperty(objSendMsg, "transactionLevel", producerReqInfo.getTransactionLevel().toString());
					putUserProperty(objSendMsg, "transactionId", producerReqInfo.getTransactionId());
				}

				// One Message object is reused and only its body changes, so topic, tag and
				// properties are the same for every item. The returned SendResult belongs to the
				// last message.
				for (String strMsgItem : producerReqInfo.getMsgs()) {

					objSendMsg.setBody(strMsgItem.getBytes("UTF-8"));

					// 使用发布者发送消息
					sendResult = producerReqInfo.getProducer().send(objSendMsg);
					
					if(sendResult!=null){
						// 内部主题不记录持久化
						if(!isOldSystem&&!Util.isInternalTopic(producerReqInfo.getTopic())){
	        				 // Publishes the persistence record for each message sent. The boolean
	        				 // returned by publishPresistMessage is not read here, so a failed
	        				 // record does not fail the send.
	        				 publishPresistMessage(sendResult.getMessageQueue().getBrokerName(),sendResult.getOffsetMsgId(),producerReqInfo.getCallerBundleName());
						}
						//消息中心参数记录
		        		if(!Util.isSystemMessage(producerReqInfo.getTopic())){
							MessageCenter.getInstance().insertIntoDb(strMsgItem,sendResult.getMsgId(),producerReqInfo.getTopic() );
		        		}
					
						log.info(sendResult.toString());
					
					}

				}

			}catch (UnsupportedEncodingException e) {
				log.error("Client has a problem while encoding msg:"+e.getMessage(), e);
				throw new MQClientException(4, "因客户端编码问题导致发布消息失败.");
			} catch (Exception e) {
				log.error("SendMsg Error:" + e.getMessage() + producerReqInfo.getMsgs(), e);
				// Any failure, including a send error partway through the list, stops the loop.
				// Messages already sent stay sent.
				throw new MQClientException("发布消息失败.", e);
			}

			return sendResult;
			
		}
	}
	
	/** The bus refuses empty property values, so an unset one is left out. */
	private static void putUserProperty(Message msg, String name, String value) {
		// Both null and empty strings are skipped.
		if (!StringUtil.IsNullOrEmptyT(value)) {
			msg.putUserProperty(name, value);
		}
	}

	/**
	 * 发布主题的消息持久化
	 * @param brokerName
	 * @param offsetMsgId
	 * @param callerBundleName
	 * @return
	 */
	private boolean publishPresistMessage(String brokerName, String offsetMsgId,String callerBundleName){

		String strMsgItem = null;
		// The characters after the first 16 of the offset message id are read as a hex commit-log
		// offset. For example, a final "0000000000001F40" gives 8000.
		long commitLogOffset = Util.hexStringToLong(offsetMsgId.substring(16));
		
		ArrayList<String> msgList = new ArrayList<String>();
		PublishPresistMessage publishPresistMessage =new PublishPresistMessage(); 
		IProducer producer = new ProducerImpl();
		// The record goes to an internal topic through a fresh ProducerImpl. produceMultiMsg skips
		// persistence for internal topics, so this nested send does not publish another record.
		ProducerReqInfo info = new ProducerReqInfo(InternalTopics.TOPIC_PUBLISHER_PRESIST.toString());
		publishPresistMessage.setOffsetMsgId(offsetMsgId);
		publishPresistMessage.setCommitLogOffset(commitLogOffset);
		publishPresistMessage.setBrokerName(brokerName);
		
		strMsgItem = JsonUtil.toString(publishPresistMessage);
		msgList.add(strMsgItem);
		
		info.setMsgs(msgList);
		info.setCallerBundleName(callerBundleName);
		try {
			producer.produceMsg(info);
		} catch (MQClientException e) {
			log.error("为原消息[brokerName=" + brokerName + ",commitLogOffset=" + commitLogOffset + "]发布主题为PUBLISHER_PRESIST的消息异常.", e);
			// The failure is logged and reported only through the return value.
			return false;
		}

		return true;

	}
	
	/**
	 * Validates the publisher through the topic config cache service and stores the durability it
	 * reports on the request. For transactional requests it also subscribes the caller's listener
	 * to the matching transaction topic. It returns true or throws: code 4 when the service or the
	 * subscription fails, code 13 for missing transaction inputs, code 16 for an invalid
	 * publisher.
	 */
	private boolean msgMgrCenterProcess(ProducerReqInfo producerReqInfo ) throws MQClientException
	{
		ITopicConfigCacheService mITopicConfigCacheService =null;
		ValidResult mValidResult = new ValidResult();
		String strTransactionTopic = null ;
		
		
		mITopicConfigCacheService = ServiceCreator.createTopicConfigCacheService();
				
		if(mITopicConfigCacheService==null){
			log.error("连接消息总线获取缓存服务失败.");
			throw new MQClientException(4, "发送失败，内部错误.");
		}
		
		if(Util.isSystemMessage(producerReqInfo.getTopic())){
			// In this branch the flag is always TRUE, and the topic itself is what gets checked.
			String sResult = mITopicConfigCacheService.validPublisherIdAndTopic(producerReqInfo.getPublisherId(), producerReqInfo.getTopic(),Util.isSystemMessage(producerReqInfo.getTopic())? TRUE:FALSE) ;
			mValidResult.setValue(sResult) ;
			if (!mValidResult.getIdState()) // 发布者ID无效，返回的结果
			{
				log.error("发布者Id[{}]无效或未配置可以发布[{}]主题消息.",producerReqInfo.getPublisherId(),producerReqInfo.getTopic());
				throw new MQClientException(16, "发布者Id[" + producerReqInfo.getPublisherId() + "]无效或未配置可以发布[" + producerReqInfo.getTopic()	+ "]主题消息");
			}
			strTransactionTopic =  Util.getTransactionTopic(producerReqInfo.getTopic());
		}else{
			// For other topics only the first message is parsed as a UserMessage, and its msgType
			// is checked and used for the transaction topic. The flag passed here is always FALSE.
			UserMessage userMessage = (UserMessage) JsonUtil.toBean(producerReqInfo.getMsgs().get(0), UserMessageImpl.class);
			// 检查发布者ID的有效性
			String sResult  = mITopicConfigCacheService.validPublisherIdAndTopic(producerReqInfo.getPublisherId(),userMessage.getMsgType(),Util.isSystemMessage(producerReqInfo.getTopic())? TRUE:FALSE) ;
			mValidResult.setValue(sResult) ;
			if (!mValidResult.getIdState()) // 发布者ID无效，返回的结果
			{
				log.error("发布者Id[{}]无效或未配置可以发布[{}]主题消息.",producerReqInfo.getPublisherId(),userMessage.getMsgType());
				throw new MQClientException(16, "发布者Id[" + producerReqInfo.getPublisherId() + "]无效或未配置可以发布[" + userMessage.getMsgType()	+ "]主题消息");
			}
			strTransactionTopic =  Util.getTransactionTopic(userMessage.getMsgType());
		}
		//set消息持久性
		producerReqInfo.setDurability(mValidResult.getDurability());
		
		// Any level other than None needs both a listener and a transaction id before subscribing.
		if (producerReqInfo.getTransactionLevel() != TransactionLevel.None)
		{
			if(producerReqInfo.getTransactionListener()==null) {
				log.error("getTransactionListener()为null，事务消息必须传入消息反馈监听对象.");
				throw new MQClientException(13, "事务消息必须传入消息反馈监听对象.");
			}
			if(StringUtil.IsNullOrEmptyT(producerReqInfo.getTransactionId())) {
				log.error("getTransactionId()为空，事务消息必须传入业务标识号.");
				throw new MQClientException(13, "事务消息必须传入业务标识号.");
			}
			
			 IConsumer consumer =YssServiceFactory.getInstance().createService(IConsumer.class);
			 // 定义消费者请求对象
			 
			 ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(strTransactionTopic, producerReqInfo.getTransactionListener());
			 // The feedback consumer on the transaction topic runs with up to 30 threads and
			 // delivers to the caller's transaction listener.
			 consumerReqInfo.setMaxConsumerThread(30);
			 consumerReqInfo.setCallerBundleName(producerReqInfo.getCallerBundleName());
			 
		    try {
				consumer.consumeQueueMsg(consumerReqInfo);
			} catch (MQClientException e) {
				// The topic is passed through logForging before it goes into the log line.
				strTransactionTopic =PreventInjectionUtility.logForging(strTransactionTopic) ;
				log.error("订阅事务消息反馈消息{}出现异常.",strTransactionTopic, e);
				throw new MQClientException(4, "订阅事务消息反馈消息出现异常.");
				
			}
		}
		

		return true ;
	}
	
	//事务消息反馈监听，将收到的消息转交给调用方的事务监听对象（上下文传null）
	class TransactionMsgListener implements YssMsgListener{
		/**
		 * Holds the request whose transaction listener receives the feedback messages.
		 */
		private ProducerReqInfo producerReqInfo = null  ;
		
		public TransactionMsgListener(ProducerReqInfo producerReqInfo )
		{
			this.producerReqInfo = producerReqInfo ;
		}
	/**
	 * Exceptions from the caller's listener are logged and swallowed.
	 */
	@Override
	public  ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs,ConsumeConcurrentlyContext context)
	{
		try {
			this.producerReqInfo.getTransactionListener().consumeMessage(msgs, null) ;
		}catch (Exception e) {
			log.error("通知应用系统收到了事务消息的反馈时出现异常.", e);
		}
		
		// Success is reported even when forwarding failed, so the consumer does not ask for
		// redelivery of those messages.
		return ConsumeConcurrentlyStatus.CONSUME_SUCCESS ;
	}
	
}

}
