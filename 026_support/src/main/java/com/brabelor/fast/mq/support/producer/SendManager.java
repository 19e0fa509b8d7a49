/*
 * Holds a lazily created singleton that sends each string in a request through the producer the
 * request already carries. Calls with a null request, producer or message list, or an empty list,
 * return silently. Errors are logged and never thrown. Messages on the MSGCENTER topic are also
 * stored in the message center.
 */
package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.common.message.Message;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.mq.support.usermsgcenter.MessageCenter;
import com.brabelor.framework.api.util.StringUtil;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendManager {
     private static SendManager sm=null;
     final static Logger log = LoggerFactory.getLogger("FastMqTransaction");
     final String PRODUCE_GROUP_PRE="PRODUCER_GROUP_";
     

     
     private  SendManager(){
     
     }
     
     /**
      * Every call takes the class lock, so at most one instance is ever created.
      */
     public  static SendManager getInstance(){
                 synchronized(SendManager.class){
                 if(sm==null){
                      sm=new SendManager();
                 }
                 }
         return sm;
     }
     
 	public void SendMsg(ProducerReqInfo req) {
 		if (null == req || null == req.getProducer() || null == req.getMsgs() || req.getMsgs().size() < 1) {
 			return;
 		}

 		try {

 			// One Message is reused for all items, and only its body is replaced on each pass.
 			Message sendMsg = new Message();

 			sendMsg.setTopic(req.getTopic().toString());

 			if (!StringUtil.IsNullOrEmpty(req.getTag())) {
 				sendMsg.setTags(req.getTag());
 			}

 			SendResult sendResult = null;
			for (int i = 0; i < req.getMsgs().size(); i++) {

				String msg = req.getMsgs().get(i);
				sendMsg.setBody(msg.getBytes("UTF-8"));

				sendResult = req.getProducer().send(sendMsg);

				//原系统使用消息中心（内置消息中心和租户的消息中心）
				if (TopicConstants.MSGCENTER.toString().equalsIgnoreCase(req.getTopic().toString())) {
					MessageCenter.getInstance().insertIntoDb(msg, sendResult.getMsgId(), req.getTopic().toString());
				}


				log.info(sendResult.toString());

			}

		}catch (UnsupportedEncodingException e) {
			log.error("Client has a problem while encoding msg:"+e.getMessage(), e);
		}  catch (Exception e) {
			log.error("SendMsg Error:" + e.getMessage() + req.getMsgs(), e);
		}

 	}


}
