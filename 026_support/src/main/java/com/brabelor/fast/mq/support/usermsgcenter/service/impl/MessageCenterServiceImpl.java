package com.brabelor.fast.mq.support.usermsgcenter.service.impl;

import com.brabelor.fast.mq.support.clientproxy.ClientProxy;
import com.brabelor.fast.mq.support.clientproxy.FastMqMessage;
import com.brabelor.fast.mq.support.clientproxy.SocketClientProxy;
import com.brabelor.fast.mq.support.usermsgcenter.mgr.dao.UserMessageDao;
import com.brabelor.fast.mq.support.usermsgcenter.mgr.dao.UserMessageSqlBuilder;
import com.brabelor.fast.mq.support.usermsgcenter.service.IMessageCenterService;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;

import io.netty.channel.ChannelHandlerContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息中心服务: keeps the message-center (MSGCENTER) messages in T_S_MESSAGE and hands them to the
 * socket clients of their users.
 */
public class MessageCenterServiceImpl implements IMessageCenterService {
	static final Logger log = LoggerFactory.getLogger("FastMqNonJavaClient");

	/** True when the message is addressed to the user: its user code or one of its targets. */
	@Override
	public boolean processMsg(FastMqMessage fastMqMessage, String userCode, String msgId) {
		UserMessageImpl um = toUserMessage(fastMqMessage == null ? null : fastMqMessage.getMsg());
		if (um == null || userCode == null) {
			return false;
		}
		return userCode.equalsIgnoreCase(um.getUserCode()) || (um.getTargets() != null && um.getTargets().contains(userCode));
	}

	/** Stores the message under its bus message id when it asks to be logged (log2Db). */
	@Override
	public void insertIntoDb(String userMessageStr, String msgId, String topic) {
		UserMessageImpl um = toUserMessage(userMessageStr);
		if (um == null || !um.isLog2Db()) {
			return;
		}
		um.setId(msgId);
		if (um.getSendDate() == null) {
			um.setSendDate(new Date());
		}
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
		list.add(um);
		createDao().insert(list);
	}

	/** Sends the user's unread messages to the client that has just connected (connType 0: long connection). */
	@Override
	public void pushMsgFromDb(String topic, String userCode, int connType, String remoteAddr) {
		for (UserMessageImpl um : createDao().queryUnReadMsgByUserCode(userCode)) {
			FastMqMessage msg = new FastMqMessage();
			msg.setTopic(topic);
			msg.setSendUser(userCode);
			msg.setMsg(JsonUtil.toString(um));
			if (connType == 0) {
				ChannelHandlerContext ctx = ClientProxy.getInstance().getChannel(remoteAddr);
				if (ctx != null) {
					ctx.writeAndFlush(msg);
				}
			} else {
				String[] ipPort = remoteAddr.split(":");
				new SocketClientProxy().sendToClient(ipPort[0], Integer.parseInt(ipPort[1]), msg);
			}
		}
	}

	private UserMessageImpl toUserMessage(String json) {
		try {
			return JsonUtil.toBean(json, UserMessageImpl.class);
		} catch (Exception e) {
			log.error("消息中心消息格式错误：" + e.getMessage());
			return null;
		}
	}

	private UserMessageDao createDao() {
		return new UserMessageDao(DbPoolFactory.getInstance().getPool(), new UserMessageSqlBuilder());
	}
}
