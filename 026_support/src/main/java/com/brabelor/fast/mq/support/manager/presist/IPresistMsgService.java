/*
 * Declares the persistence operations the message-queue support layer relies on. These cover
 * reading stored messages for a topic, subscriber, group and partition between a start and an end
 * offset, recording consume offsets and retry offset ranges, reporting the backing database type,
 * and logging client online and offline events. Each write operation reports back through a String
 * return value.
 */
package com.brabelor.fast.mq.support.manager.presist;

import com.brabelor.fast.mq.support.manager.bo.PresistResultBo;

public interface IPresistMsgService
{
	PresistResultBo  getPresistMsg(String topicCode , String userCode , String subscriber , String groupName , 
			                       String msgType , Integer consumePartition , Long startOffset , Long endOffset) ;
	/**
	 * Unlike the Long offsets taken by the other methods, the consume offset recorded here is
	 * passed as a Double.
	 */
	String updateConsumeOffset(String topicCode , String subscriberId , String groupName , String msgType , 
			                           String clientId , Integer partition , Double offset);
	
	String saveRetryOffsetRange(String topicCode , String configGroupName , String subscriberId , 
			                              String clientId , String msgType , Integer partition ,
			                              Long startOffset , Long endOffset);
	
	String getPresistDataBaseType();
	
	String saveClientOnlineLog(String topicCode, String clientId , String returnCode , Long logTime); 
	String saveClientOfflineLog(String topicCode, String clientId , String returnCode , String userCode , Long logTime);
}
