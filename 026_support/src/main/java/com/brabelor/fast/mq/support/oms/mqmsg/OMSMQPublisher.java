/*
 * Builds form-ended and vote-ended instant messages, turns each into JSON and publishes it to the
 * OMS_IM_MSG topic through an IProducer from the service factory. It then passes the same JSON to
 * ImSendMsgServiceImpl as a FastMqMessage record. Both public send methods follow one path: check
 * sessionID, sender and receivers, and fill a message bean with a new UUID as msgSID, session
 * index 1 and the current date. They then call publishMsg, which looks up a producer on every call
 * and wraps the single JSON string in a ProducerReqInfo. publishMsg counts any status other than
 * SEND_OK as failure and logs every failure path.
 */
package com.brabelor.fast.mq.support.oms.mqmsg;

import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.clientproxy.FastMqMessage;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.oms.msg.ImFormEndMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImVoteEndMsgReceive;
import com.brabelor.fast.mq.support.oms.service.IImSendMsgService;
import com.brabelor.fast.mq.support.oms.service.impl.ImSendMsgServiceImpl;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.producer.SendStatus;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.random.UUIDGenerator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.osgi.framework.FrameworkUtil;

public final class OMSMQPublisher {
	
    private Logger logger = LogManager.getLogger(getClass());

    /**
   	 * 发送即时消息 填表已结束
   	 * @param sessionID
   	 * @param voteId
   	 * @param sender
   	 * @param receivers
   	 * @return
   	 */
       public boolean sendIMFormEndMsg(String sessionID,String voteId,String sender, List<String> receivers){
   		
   		ImFormEndMsgReceive msg = null;
   		String msgContentText = null;

   		// sessionID is checked before sender and receivers, so it is the error logged when several
   		// arguments are missing; voteId is not checked and is passed through as given.
   		if(StringUtil.IsNullOrEmptyT(sessionID)){
   			logger.error("发送即时消息阅读状态消息失败,参数sessionID不能为空.");
   			return false;
   		}
   		
   		if(sender == null){
   			logger.error("发送即时消息阅读状态消息失败,参数sender不能为空.");
   			return false;
   		}else if(receivers==null || receivers.size()<1){
   			logger.error("发送用户状态消息失败,参数receivers不能为空.");
   			return false;
   		}else{
   			// Each call generates its own UUID for msgSID, so two calls with identical arguments
   			// still produce distinct messages.
   			String msgSID = new UUIDGenerator().generatorId();
   			msg = new ImFormEndMsgReceive();
   			msg.setMsgType("MsgFormEnd");
   			msg.setSessionID(sessionID);
   			msg.setMsgSID(msgSID);
   			msg.setSender(sender);
   			msg.setVoteId(voteId);
   			msg.setMsgContent("填表已结束");
   			msg.setReceivers(receivers);
   			msg.setSendDate(new Date());
   			msg.setSessionIndex(1L);
   			// msgContentText is assigned only in this branch; every earlier branch has already
   			// returned false.
   			msgContentText = JsonUtil.toString(msg);
   		}
   		
   		// The boolean returned by publishMsg is not used here; the record below is written
   		// whatever it returns.
   		publishMsg(TopicConstants.OMS_IM_MSG.toString(), msgContentText);

   		//记录数据
   		IImSendMsgService imSendMsgService = new ImSendMsgServiceImpl();
   		// The record holds the same topic and JSON as the published message, with sender as the
   		// send user.
   		FastMqMessage fastMqMessage = new FastMqMessage();
   		fastMqMessage.setSendUser(sender);
   		fastMqMessage.setTopic(TopicConstants.OMS_IM_MSG.toString());
   		fastMqMessage.setMsg(msgContentText);
   		imSendMsgService.sendMsg(fastMqMessage);
   		
   		return true;
   	}
   	
       /**
        * Same flow as sendIMFormEndMsg but builds an ImVoteEndMsgReceive with type MsgVoteEnd and
        * its own content text; both go to the same topic, so consumers can tell them apart only by
        * msgType.
        */
       public boolean sendIMVoteEndMsg(String sessionID,String voteId,String sender, List<String> receivers){
   		
   		ImVoteEndMsgReceive msg = null;
   		String msgContentText = null;

   		if(StringUtil.IsNullOrEmptyT(sessionID)){
   			logger.error("发送即时消息阅读状态消息失败,参数sessionID不能为空.");
   			return false;
   		}
   		
   		if(sender == null){
   			logger.error("发送即时消息阅读状态消息失败,参数sender不能为空.");
   			return false;
   		}else if(receivers==null || receivers.size()<1){
   			logger.error("发送用户状态消息失败,参数receivers不能为空.");
   			return false;
   		}else{
   			String msgSID = new UUIDGenerator().generatorId();
   			msg = new ImVoteEndMsgReceive();
   			msg.setMsgType("MsgVoteEnd");
   			msg.setSessionID(sessionID);
   			msg.setMsgSID(msgSID);
   			msg.setSender(sender);
   			msg.setVoteId(voteId);
   			msg.setMsgContent("投票已结束");
   			msg.setReceivers(receivers);
   			msg.setSendDate(new Date());
   			msg.setSessionIndex(1L);
   			msgContentText = JsonUtil.toString(msg);
   		}
   		
   		publishMsg(TopicConstants.OMS_IM_MSG.toString(), msgContentText);
   		
   	//记录数据
   		IImSendMsgService imSendMsgService = new ImSendMsgServiceImpl();
   		FastMqMessage fastMqMessage = new FastMqMessage();
   		fastMqMessage.setSendUser(sender);
   		fastMqMessage.setTopic(TopicConstants.OMS_IM_MSG.toString());
   		fastMqMessage.setMsg(msgContentText);
   		imSendMsgService.sendMsg(fastMqMessage);
   		
   		return true;
   	}
    /**
	 * 发布消息
	 * @param topic
	 * @param msgContent
	 * @return
	 */
	private boolean publishMsg(String topic,String msgContent){
		
		SendResult sendResult = null;
	    IProducer producer = null;
	    List<String> msgList = null;
	    ProducerReqInfo info = null;

	    // Topic is checked before content, so when both are empty only the topic error is logged.
	    if(StringUtil.IsNullOrEmptyT(topic)){
	            logger.error("发送消息失败,发送的消息主题不能为空.");
	            return false;
	    }else if(StringUtil.IsNullOrEmptyT(msgContent)){
	            logger.error("发送消息失败,发送的消息内容不能为空.");
	            return false;
	    }
	    try{
	            // A new producer is requested from the factory on each publish; a thrown exception
	            // and a null result each log the topic and message and return false.
	            producer = YssServiceFactory.getInstance().createService(IProducer.class);
	    }catch(Exception ex){
	            logger.error("发送消息失败[topic="+ topic + ",msg="+ msgContent +"].",ex);
	            return false;
	    }
	    if(producer == null){
	            logger.error("发送消息失败[topic="+ topic + ",msg="+ msgContent +"],没有成功创建IProducer实例.");
	            return false;
	    }

	    // The request carries a one-element list holding the single JSON string for this publish.
	    msgList = new ArrayList<String>();
	    msgList.add(msgContent);
	    info = new ProducerReqInfo(topic);
	    info.setMsgs(msgList);
	    // The caller bundle comes from the OSGi bundle that loaded this class, and the publisher
	    // id is always the fixed value OMSPublisher.
	    info.setCallerBundleName(FrameworkUtil.getBundle(getClass()).toString());
	    info.setPublisherId("OMSPublisher");

	    try{
	            sendResult = producer.produceMsg(info);
	    }catch(Exception ex){
	            logger.error("发送消息异常[topic="+ topic + ",msg="+ msgContent +"].",ex);
	            return false;
	    }
	    // Only SEND_OK counts as success; statuses such as FLUSH_DISK_TIMEOUT or
	    // SLAVE_NOT_AVAILABLE return false even though the broker returned a result.
	    if(sendResult.getSendStatus() != SendStatus.SEND_OK){
	            logger.error("发送消息失败[topic="+ topic + ",msg="+ msgContent +"].");
	            return false;
	    }else
	    logger.debug("发送消息成功[topic="+ topic + ",msg="+ msgContent +"]," + sendResult);
	    return true;
	}
}
