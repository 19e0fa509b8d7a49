/*
 * Delivers consumed messages to one user's connected clients. consumeMessage wraps the first
 * message body in a FastMqMessage and filters it by registration time, target user, message-center
 * processing and IM receivers. For IM messages it records receipt state. It then pushes the
 * message over the user's long connections held by ClientProxy and through a new SocketClientProxy
 * to each short-connection address. It returns CONSUME_SUCCESS when the message is filtered out,
 * when any client accepted it, or when it is this user's own offline notice, and RECONSUME_LATER
 * otherwise. Long connections whose write fails are dropped from ClientProxy.
 */
package com.brabelor.fast.mq.support.clientproxy;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.oms.msg.BaseMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.BaseMsgSend;
import com.brabelor.fast.mq.support.oms.msg.ImBaseMsgReceive;
import com.brabelor.fast.mq.support.oms.service.IImSendMsgService;
import com.brabelor.fast.mq.support.oms.service.impl.ImSendMsgServiceImpl;
import com.brabelor.fast.mq.support.reqvo.ClientBaseMsgBody;
import com.brabelor.fast.mq.support.usermsgcenter.MessageCenter;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientProxyListener implements YssMsgListener{
	static final Logger log = LoggerFactory.getLogger("FastMqNonJavaClient");
	
	private String userCode;
	private String topic;
	private long bornTime;

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setBornTime(long bornTime) {
		this.bornTime = bornTime;
	}

	private FastMqMessage getFastMqMessageOut(List<MessageExt> msgs){
		try {
			String msgStr = new String(msgs.get(0).getBody(), "UTF-8");
			FastMqMessage msg = new FastMqMessage();
			msg.setTopic(topic);
			msg.setSendUser(userCode);
			msg.setMsg(msgStr);
			msg.setTargetUser(null);
			return msg;
		} catch (UnsupportedEncodingException e) {
			log.error("消息转换错误：" + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns true when the body has no parsable userCode or parsing throws. It returns false when
	 * the userCode names another user, or names this user (compared case-insensitively) with
	 * recHisMsg "0" and a message born before this listener.
	 */
	private boolean checkMsg(FastMqMessage msg, long msgBornTime) {
		boolean isSend = true;
		ClientBaseMsgBody info = null;
		try {
			info = JsonUtil.toBean(msg.getMsg(), ClientBaseMsgBody.class);
			if (info == null) {
				return isSend;
			}
			if (StringUtil.IsNullOrEmptyT(info.getUserCode())) {
				return isSend;
			} else {
				if (info.getUserCode().equalsIgnoreCase(userCode)) {
					if ("0".equalsIgnoreCase(info.getRecHisMsg())) {
						if (msgBornTime < bornTime) //记录消息时间小于注册时间的丢掉
						{
							isSend = false;
						}
					}
				} else {
					isSend = false;
				}
			}

		} catch (Exception e) {
		}
		return isSend;
	}

	@Override
	public  ConsumeConcurrentlyStatus consumeMessage(final List<MessageExt>  msgs,final ConsumeConcurrentlyContext context) {
		ConsumeConcurrentlyStatus returnFlag = ConsumeConcurrentlyStatus.RECONSUME_LATER;
		FastMqMessage msg = getFastMqMessageOut(msgs);
		boolean sendFlag = checkMsg(msg, msgs.get(0).getBornTimestamp());
		// Applies regardless of checkMsg: with bornTime 1000 and a message born at 900, the
		// message is acknowledged without delivery.
		if(bornTime>msgs.get(0).getBornTimestamp())
		{
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}
		if(TopicConstants.MSGCENTER.toString().equalsIgnoreCase(topic))
		{
			// For the message-center topic, MessageCenter's verdict replaces the one from
			// checkMsg.
			sendFlag = MessageCenter.getInstance().processMsg(msg, userCode, msgs.get(0).getMsgId());
		}
		if(sendFlag==false)
		{
			returnFlag=ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			return returnFlag;
		}
		log.info("【" + userCode + "】" + "接收到消息：" + JsonUtil.toString(msg));
		
		if (TopicConstants.OMS_IM_MSG.toString().equalsIgnoreCase(msg.getTopic())) {
			ImBaseMsgReceive imMsg = JsonUtil.toBean(msg.getMsg(), ImBaseMsgReceive.class);
			//首先判断消息是否是发送给本人的
			if (imMsg.getReceivers() == null || imMsg.getReceivers().size() < 1) {
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
			// The receiver check is exact and case-sensitive, unlike the userCode check in
			// checkMsg.
			if (imMsg.getReceivers().contains(userCode) == false) {
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
			
			String msgType = imMsg.getMsgType();
			if (msgType == null) {
				msgType = "";
			}
			// The startsWith tests also accept variants such as MsgVote-prefixed types, but only
			// with that exact casing.
			if (msgType.equalsIgnoreCase("MsgText") || msgType.equalsIgnoreCase("MsgImage") || msgType.equalsIgnoreCase("MsgFile") || msgType.equalsIgnoreCase("MsgVoice") || msgType.equalsIgnoreCase("MsgPrompt") || msgType.equalsIgnoreCase("MsgCancel") || msgType.equalsIgnoreCase("MsgVote") || msgType.startsWith("MsgVote") || msgType.equalsIgnoreCase("MsgForm") || msgType.startsWith("MsgForm")) {
				IImSendMsgService imSendMsgService = new ImSendMsgServiceImpl();

				//标记该用户已收到消息
				imSendMsgService.setMsgReceived(imMsg.getSessionID(), imMsg.getMsgSID(), imMsg.getSender(), userCode);
			}

			if (msgType.equalsIgnoreCase("MsgPrompt") || msgType.equalsIgnoreCase("MsgCancel")) {

				//把消息中的userCode替换为昵称
				IImSendMsgService imSendMsgService = new ImSendMsgServiceImpl();
				// Rewrites msg before it is sent to clients.
				imSendMsgService.replaceUserCode2NickName(userCode, msg);
			}
		} else if(TopicConstants.OMS_IM_SESSION.toString().equalsIgnoreCase(msg.getTopic())){
			BaseMsgReceive imMsg = JsonUtil.toBean(msg.getMsg(), BaseMsgReceive.class);
			//首先判断消息是否是发送给本人的
			if (imMsg.getReceivers() == null || imMsg.getReceivers().size() < 1) {
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
			if (imMsg.getReceivers().contains(userCode) == false) {
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
		}
		
        boolean longConsumerAliveFlag = false;
        ConcurrentSkipListSet<String> longIpPortSet = ClientProxy.getInstance().getLongConnectByUserCode(userCode);
        if(longIpPortSet!=null&&!longIpPortSet.isEmpty()) {
        	
        	//这段特长类型的topic，这里做特殊处理！
        	boolean isMsgPushClientTopic = "MsgPushClientTopic".equals(msg.getTopic());
        	String uniqueKey = null;
        	if(isMsgPushClientTopic){
        		
	        	try{
	        		// Takes the text between the first :" after clientUuid and the next ". For
	        		// example, {"clientUuid":"abc","a":1} gives abc. If no closing " follows, substring
	        		// throws and uniqueKey stays null.
	        		uniqueKey = msg.getMsg().substring(msg.getMsg().indexOf(":\"",msg.getMsg().indexOf("clientUuid"))+2,msg.getMsg().indexOf("\"",msg.getMsg().indexOf(":\"",msg.getMsg().indexOf("clientUuid"))+2));
	        	}catch(Exception e){
	        		log.error("获取uniqueKey 出错：" + e.getMessage(), e);
	        		log.error("获取uniqueKey 出错：msg={}",msg);
	        	}
        	}
    		boolean isSend = false;

    		for(String ipPort : longIpPortSet) {
	    		
        		ChannelHandlerContext ctx = ClientProxy.getInstance().getChannel(ipPort);
        		
        		if (!isMsgPushClientTopic) {
        			
	        		// The accumulated flag is passed in, so after one success a later failed
	        		// channel also returns true and is not removed.
	        		longConsumerAliveFlag =sendMsgToClient(msg, longConsumerAliveFlag, ipPort, ctx);
        		}else{
        			// Set before the uuid lookup, so a missing uuid or no matching connection
        			// still counts as delivered.
        			longConsumerAliveFlag = true;
        			//这段特长类型的topic，这里做特殊处理！
        			
        			if(StringUtil.IsNullOrEmpty(uniqueKey)){
        				continue;
        			}
   		        	
   		        	//该ip:port下注册的clientUuid
   	        		ConcurrentSkipListSet<String> clientUuids = ClientProxy.getInstance().IP_CLIENTUUID_MAP.get(ipPort);
   	        		
   	        		if(clientUuids == null || !clientUuids.contains(uniqueKey))
   	        			continue;
   	        		// Passing false means a failed write on the matched channel removes that
   	        		// connection.
   	        		longConsumerAliveFlag =sendMsgToClient(msg, false, ipPort, ctx);
   	        		
   	        		isSend =longConsumerAliveFlag||isSend;

   	        		break;
        		}        		
	    		
        	} 
        }	
        
        boolean shortConsumerAliveFlag = false;
        ConcurrentSkipListSet<String> shortIpSet = ClientProxy.getInstance().getShortConnectByUserCode(userCode);
        if(shortIpSet!=null&&!shortIpSet.isEmpty()){
        	for(String remoteAddr:shortIpSet){
        		// Expects host:port. A value without a colon throws here, and nothing in this
        		// method catches it.
        		String ip = remoteAddr.split(":")[0];
        		int port = Integer.valueOf(remoteAddr.split(":")[1]);
        		SocketClientProxy pro = new SocketClientProxy();
        		boolean flag=false;
        		flag=pro.sendToClient(ip, port, msg);
				if(flag) shortConsumerAliveFlag = true;
        	}
        }
		// The user's own offline notice is acknowledged even when no client is connected.
		if(isCurrUserOfflineMsg(msg)||longConsumerAliveFlag||shortConsumerAliveFlag){
			returnFlag = ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}
		
		return returnFlag;
	}

	// 是否反注册消息，特殊处理
	private boolean isCurrUserOfflineMsg(FastMqMessage msg){

		// Returns true in only two cases, both requiring the sender to be this listener's user.
		// The first is a MSGCENTER body whose msg is "offline[]" (any case) with sendType and
		// targetType 0. The second is an OMS_COM_MSG body whose msgType is "Offline". Parse errors
		// return false.
		UserMessageImpl um = null;
		BaseMsgSend omsBs = null;
		String sMsg = null;
		String sTopic = null;
		if(msg!=null&&msg.getTopic()!=null&&msg.getSendUser()!=null&&msg.getMsg()!=null) {
			if( msg.getTopic().trim().equals("") || msg.getSendUser().trim().equals("") || msg.getMsg().trim().equals("")) return false;
		}else return false;
		if(!msg.getSendUser().equals(userCode)) return false;//非本用户发送的消息，直接返回
		sMsg = msg.getMsg();sTopic = msg.getTopic();
		if(sTopic.equals(TopicConstants.MSGCENTER.toString())){
			try{
				um = JsonUtil.toBean(sMsg,UserMessageImpl.class);
				if(um==null|| um.getMsg()==null) return false;
				if(um.getMsg().equalsIgnoreCase("offline[]")&&um.getSendType()==0&&um.getTargetType()==0&&um.getSender()!=null&&
						um.getSender().equals(userCode)){
					return true;
				}else return false;
			}catch(Exception ex){
				return false;
			}
		}else if(sTopic.equals(TopicConstants.OMS_COM_MSG.toString())){
			try{
				omsBs = JsonUtil.toBean(sMsg,BaseMsgSend.class);
				if(omsBs==null|| omsBs.getSender()==null||omsBs.getMsgType()==null||!omsBs.getSender().equals(userCode)) return false;
				if(omsBs.getMsgType().equalsIgnoreCase("Offline")){
					return true;
				}else return false;
			}catch(Exception ex){
				return false;
			}
		}else return false;
	}

	/**
	 * Returns true if the incoming flag was already true or this write succeeded. When the result
	 * is still false (no context, removed context or failed write), the ipPort is dropped from
	 * ClientProxy.
	 */
	private boolean sendMsgToClient(FastMqMessage msg, boolean longConsumerAliveFlag, String ipPort,ChannelHandlerContext ctx) {
		try {
			if(ctx!=null&&(ctx.isRemoved()==false)){
				 ChannelFuture cf = ctx.writeAndFlush(msg);
				 // Blocks the calling pool thread until the write completes, so the success check
				 // below sees the final outcome.
				 cf.await();
				 if(cf.isSuccess()) longConsumerAliveFlag=true;
			}
			if(longConsumerAliveFlag==false){
				//消息发送失败，删除该ip端口的长连接
				ClientProxy.getInstance().longConnectOut(ipPort);
			}
		} catch (Exception e) {
			 log.error("长连接客户端消费消息出错：" + e.getMessage(), e);
		}
		return longConsumerAliveFlag;
	}
}
