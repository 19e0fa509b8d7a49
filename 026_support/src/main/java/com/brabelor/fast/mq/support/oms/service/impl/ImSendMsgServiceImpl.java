/*
 * Processes group-chat instant messages carried as JSON text inside a FastMqMessage. sendMsg
 * parses the text by message type, checks it, and writes one message row per session member
 * through a NoSQL-backed DbOperatorService. It then rewrites the FastMqMessage with the new id,
 * the receiver list and the send date, and may push the message to members who have no registered
 * consumer. setMsgReceived stamps a receive time on one stored row, and replaceUserCode2NickName
 * re-serializes prompt and cancel messages. afterSendMsg runs after a vote or form reply and
 * publishes an end message once every active member has answered. The two DAO fields are created
 * lazily and shared by every call on an instance.
 */
package com.brabelor.fast.mq.support.oms.service.impl;

import com.brabelor.fast.mq.support.clientproxy.ClientProxy;
import com.brabelor.fast.mq.support.clientproxy.FastMqMessage;
import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.oms.dao.ImSessionMemberColumnName;
import com.brabelor.fast.mq.support.oms.dao.ImSessionMemberTableName;
import com.brabelor.fast.mq.support.oms.dao.ImSessionMsgColumnName;
import com.brabelor.fast.mq.support.oms.dao.ImSessionMsgTableName;
import com.brabelor.fast.mq.support.oms.mqmsg.OMSMQPublisher;
import com.brabelor.fast.mq.support.oms.msg.ImBaseMsgSend;
import com.brabelor.fast.mq.support.oms.msg.ImCancelMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImFileMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImFormEndMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImFormMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImFormPromptMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImFormRefMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImImageMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImPromptMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImPromptMsgSend;
import com.brabelor.fast.mq.support.oms.msg.ImTextMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImVoteEndMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImVoteMsgContent;
import com.brabelor.fast.mq.support.oms.msg.ImVoteMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImVotePromptMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImVotePublishMsgReceive;
import com.brabelor.fast.mq.support.oms.msg.ImVoteRefMsgReceive;
import com.brabelor.fast.mq.support.oms.pojo.ImSessionMemberPojo;
import com.brabelor.fast.mq.support.oms.pojo.ImSessionMsgPojo;
import com.brabelor.fast.mq.support.oms.service.IImSendMsgService;
import com.brabelor.fast.mq.support.oms.service.IMsgPushMgrService;
import com.brabelor.fast.mq.support.oms.util.OmsDbLinkUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-message state: every public method re-parses the JSON in the FastMqMessage it is
 * given. Any rewritten JSON is written back into that same object, so the caller sees the result.
 */
public class ImSendMsgServiceImpl implements IImSendMsgService {
	protected Logger logger = LogManager.getLogger(this.getClass());
	/**
	 * Null until createMsgDao runs, after which it is reused for every message-table query, save
	 * and update on this instance. memberDao below works the same way for the session-member
	 * table.
	 */
	private DbOperatorService msgDao = null;
	private DbOperatorService memberDao = null;
	
	/**
	 * Builds memberDao at most once per instance, because the null check is made while holding the
	 * instance lock. Every method that reads memberDao calls this first, so the field is never
	 * null when used.
	 */
	private void createMemberDao() {
		synchronized (this) {
			if(this.memberDao == null) {
				MQBaseDao sqlDao = null;
				INosqlService nosqlDao = null;
				// The NoSQL service is bound to the member table and to the OMS database link
				// named by OmsDbLinkUtil.
				nosqlDao = NoSqlServiceFactory.createService(ImSessionMemberTableName.tableInfo.toString(), OmsDbLinkUtil.getOmsDblinkName());
				// The SQL DAO argument is always null here, so the DbOperatorService works only
				// through the NoSQL service.
				this.memberDao = new DbOperatorService(nosqlDao, sqlDao);
			}
		}
	}
	
	private void createMsgDao() {
		synchronized (this) {
			if(this.msgDao == null) {
				MQBaseDao sqlDao = null;
				INosqlService nosqlDao = null;
				nosqlDao = NoSqlServiceFactory.createService(ImSessionMsgTableName.tableInfo.toString(), OmsDbLinkUtil.getOmsDblinkName());
				// Same construction as createMemberDao, but bound to the message table.
				this.msgDao = new DbOperatorService(nosqlDao, sqlDao);
			}	
		}
	}
	
	/**
	 * Returns the member name of the first member whose user code equals userCode, ignoring case.
	 * Returns "未知" when the list is null or empty, or when no member matches.
	 */
	private String getMemberNickName(List<?> memebers, String userCode) {
		String nickName = "未知";
		if(memebers == null || memebers.size() < 1) {
			return nickName;
		}
		
		for(Object item:memebers) {
			ImSessionMemberPojo memberPojo = (ImSessionMemberPojo)item;
			if(memberPojo.getC_USER_CODE().equalsIgnoreCase(userCode)) {
				nickName = memberPojo.getC_MEMBER_NAME();
				break;
			}
		}
		
		return nickName;
	}
	
	/**
	 * Returns content unchanged; the members list and receiveUserCode are not read. Callers
	 * therefore store and forward prompt and cancel text exactly as received.
	 */
	private String setPromptContentUser(List<?> members, String receiveUserCode, String content) {
		return content;
	}
	
	// 将提示消息中移除的成员，暂存在群聊成员列表中
	private void appendRemovedMembers(ImBaseMsgSend baseMsg, List<?> members, FastMqMessage msg) {
		// Acts only on MsgPrompt messages, matched case-insensitively. The raw JSON is parsed a
		// second time as ImPromptMsgSend so that its members map can be read. A parse failure is
		// only logged as a warning and leaves the list as it was.
		if(baseMsg.getMsgType().equalsIgnoreCase("MsgPrompt")) {
			ImPromptMsgSend promptMsgSend = null;
			try {
				promptMsgSend = JsonUtil.toBean(msg.getMsg(), ImPromptMsgSend.class);
			}catch(Exception ex) {
				logger.warn("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
			}
			if(promptMsgSend == null) {
				return;
			}
			if(promptMsgSend.getMembers() != null && promptMsgSend.getMembers().size() > 0) {
				// A list created here is visible only inside this method. That is why both callers
				// swap a null query result for an empty list before calling.
				if(members == null) {
					members = new ArrayList<>();
				}
				// Each map key becomes a member's user code and each value becomes the member
				// name. For example, {"u01":"Li"} appends one member with code u01 and name Li.
				// Such a member then counts as a receiver, even though the query found only
				// members who had not quit.
				Map<String, String> removedMembers = promptMsgSend.getMembers();
				for(Map.Entry<String, String> item:removedMembers.entrySet()) {
					ImSessionMemberPojo removedMemberPojo = new ImSessionMemberPojo();
					removedMemberPojo.setC_USER_CODE(item.getKey());
					removedMemberPojo.setC_MEMBER_NAME(item.getValue());
					((ArrayList<Object>)members).add(removedMemberPojo);
				}
			}
		}
	}
		
	@Override
	public boolean replaceUserCode2NickName(String receiveUserCode, FastMqMessage msg) {
		ImBaseMsgSend baseMsg = null;
		ImPromptMsgReceive promptMsg = null;
		ImCancelMsgReceive cancelMsg = null;
		
		HashMap<String, Object> condition = null;
		List<?> members = null;
		// A null message or empty JSON text fails at once, before any parsing or database access.
		if(msg == null || StringUtil.IsNullOrEmptyT(msg.getMsg())) {
			logger.error("替换工号成成员妮称的OMS即时通信消息时，消息内容非法.");
			return false;
		}
		
		// 解析OMS即时通信消息
		try {
			baseMsg = JsonUtil.toBean(msg.getMsg(), ImBaseMsgSend.class);
		}catch(Exception ex) {
			logger.error("替换工号成成员妮称的OMS即时通信消息时，消息内容非法.", ex);
			return false;
		}
		// Every later step needs the type to pick a branch. An empty sender is rejected here as
		// well.
		if(baseMsg == null || StringUtil.IsNullOrEmptyT(baseMsg.getMsgType()) || StringUtil.IsNullOrEmptyT(baseMsg.getSender())){
			logger.error("替换工号成成员妮称的OMS即时通信消息时，消息内容非法.");
			return false;
		}
		
		// The same JSON is parsed again into the type-specific class, which carries the content
		// field the base class lacks.
		if(baseMsg.getMsgType().equalsIgnoreCase("MsgPrompt")) {
			try {
				promptMsg = JsonUtil.toBean(msg.getMsg(), ImPromptMsgReceive.class);
			}catch(Exception ex) {
				logger.error("替换工号成成员妮称的OMS即时通信消息时，消息内容非法.", ex);
				return false;
			}
			if(promptMsg == null) {
				logger.error("替换工号成成员妮称的OMS即时通信消息时，消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgCancel")) {
			try {
				cancelMsg = JsonUtil.toBean(msg.getMsg(), ImCancelMsgReceive.class);
			}catch(Exception ex) {
				logger.error("替换工号成成员妮称的OMS即时通信消息时，消息内容非法.", ex);
				return false;
			}
			if(cancelMsg == null) {
				logger.error("替换工号成成员妮称的OMS即时通信消息时，消息内容非法.");
				return false;
			}	
		}else{
			logger.error("替换工号成成员妮称的OMS即时通信消息时，消息类型无效.");
			return false;
		}
		
		// 查询当前群聊会话所有成员
		condition = new HashMap<>();
		// The session-id key comes from the message-table column enum but is used against the
		// member table. n_IS_QUIT = 0 keeps only members who have not left the session.
		condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), baseMsg.getSessionID());
		condition.put(ImSessionMemberColumnName.n_IS_QUIT.toString(), 0);
		createMemberDao();
		members = this.memberDao.queryByCondition(condition, ImSessionMemberPojo.class);
		// 暂存管理动作被移除的群聊成员
		if(members == null) {
			members = new ArrayList<>();
		}
		appendRemovedMembers(baseMsg, members, msg);
		// members cannot be null at this point, so this test fires only when the session has no
		// active members and the message removed none.
		if(members == null || members.size() < 1) {
			logger.error("替换工号成成员妮称的OMS即时通信消息时,数据库中未查询到会话ID为[" + baseMsg.getSessionID() + "]的任何成员.");
			return false;
		}
		
		// 设置消息内容
		if(promptMsg != null) {
			// The content is set and the whole prompt object is serialized back into msg,
			// replacing the JSON the caller passed in.
			String content = setPromptContentUser(members, receiveUserCode, promptMsg.getMsgContent());
			promptMsg.setMsgContent(content);
			msg.setMsg(JsonUtil.toString(promptMsg));
			return true;
		}else if(cancelMsg != null){
			String content = setPromptContentUser(members, receiveUserCode, cancelMsg.getMsgContent());
			cancelMsg.setMsgContent(content);
			msg.setMsg(JsonUtil.toString(cancelMsg));
			return true;
		}else {
			return false;	
		}
	}

	// 发送消息-入口
	@Override
	public boolean sendMsg(FastMqMessage msg) {
		// At most one of these type-specific variables becomes non-null. The save loop and the
		// rewrite block test them in the same order to find the parsed type.
		ImBaseMsgSend baseMsg = null;
		ImTextMsgReceive textMsg = null;
		ImImageMsgReceive imageMsg = null;
		ImFileMsgReceive fileMsg = null;
		ImPromptMsgReceive promptMsg = null;
		ImCancelMsgReceive cancelMsg = null;
		ImVoteMsgReceive voteMsg = null;
		ImVoteEndMsgReceive voteEndMsg = null;
		ImVoteRefMsgReceive voteRefMsg = null;
		ImVotePublishMsgReceive votePublishMsg = null;
		ImVotePromptMsgReceive votePromptMsg = null;
		ImFormMsgReceive formMsg = null;
		ImFormPromptMsgReceive formPromptMsg = null;
		ImFormEndMsgReceive formEndMsg = null;
		ImFormRefMsgReceive formRefMsg = null;
		
		HashMap<String, Object> condition = null;
		List<?> members = null;
		List<String> receivers = null;
		List<String> unExistReceivers = null;
		String id = null;
				
		if(msg == null || StringUtil.IsNullOrEmptyT(msg.getMsg())) {
			logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
			return false;
		}
		
		// 解析OMS即时通信消息
		try {
			baseMsg = JsonUtil.toBean(msg.getMsg(), ImBaseMsgSend.class);
		}catch(Exception ex) {
			logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
			return false;
		}
		if(baseMsg == null || StringUtil.IsNullOrEmptyT(baseMsg.getMsgType()) || StringUtil.IsNullOrEmptyT(baseMsg.getSender())){
			logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
			return false;
		}
		
		// 根据消息类型，解析不同类型的消息
		if(baseMsg.getMsgType().equalsIgnoreCase("MsgText")) {
			try {
				textMsg = JsonUtil.toBean(msg.getMsg(), ImTextMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(textMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgImage")) {
			try {
				imageMsg = JsonUtil.toBean(msg.getMsg(), ImImageMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(imageMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgFile")
				|| baseMsg.getMsgType().equalsIgnoreCase("MsgVoice")) {
			try {
				fileMsg = JsonUtil.toBean(msg.getMsg(), ImFileMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(fileMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgPrompt")) {
			try {
				promptMsg = JsonUtil.toBean(msg.getMsg(), ImPromptMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(promptMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgCancel")) {
			try {
				cancelMsg = JsonUtil.toBean(msg.getMsg(), ImCancelMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(cancelMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgVote")) {
			try {
				voteMsg = JsonUtil.toBean(msg.getMsg(), ImVoteMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(voteMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgVotePrompt")) {
			try {
				votePromptMsg = JsonUtil.toBean(msg.getMsg(), ImVotePromptMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(votePromptMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
			// verifyVotePrompt rejects a vote whose MsgVote record is missing, or whose sender has
			// already voted. On success it also writes a vote order into the message content
			// before the content is stored.
			if(verifyVotePrompt(votePromptMsg) == false) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgVoteEnd")) {
			try {
				voteEndMsg = JsonUtil.toBean(msg.getMsg(), ImVoteEndMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(voteEndMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgVoteRef")) {
			try {
				voteRefMsg = JsonUtil.toBean(msg.getMsg(), ImVoteRefMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(voteRefMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgVotePublish")) {
			try {
				votePublishMsg = JsonUtil.toBean(msg.getMsg(), ImVotePublishMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(votePublishMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
			// handVotePublish updates the stored vote rows right away. These updates stay in place
			// even if the member check below later makes sendMsg return false.
			if(handVotePublish(votePublishMsg) == false) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgForm")) {
			try {
				formMsg = JsonUtil.toBean(msg.getMsg(), ImFormMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(formMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgFormPrompt")) {
			try {
				formPromptMsg = JsonUtil.toBean(msg.getMsg(), ImFormPromptMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(formPromptMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
			// Marks the sender's earlier form replies for this form as discarded before the new
			// reply is saved. Only the newest reply per sender stays live, and afterSendMsg counts
			// only live replies.
			if(handFormPrompt(formPromptMsg) == false) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgFormEnd")) {
			try {
				formEndMsg = JsonUtil.toBean(msg.getMsg(), ImFormEndMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(formEndMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else if(baseMsg.getMsgType().equalsIgnoreCase("MsgFormRef")) {
			try {
				formRefMsg = JsonUtil.toBean(msg.getMsg(), ImFormRefMsgReceive.class);
			}catch(Exception ex) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
				return false;
			}
			if(formRefMsg == null) {
				logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.");
				return false;
			}
		}else{
			logger.error("接收到客户端发来的OMS即时通信消息，但消息类型无效.");
			return false;
		}
		
		// 查询当前群聊会话所有成员
		condition = new HashMap<>();
		// Same active-member query as in replaceUserCode2NickName. For MsgPrompt, removed members
		// are then appended, so they receive the prompt as well.
		condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), baseMsg.getSessionID());
		condition.put(ImSessionMemberColumnName.n_IS_QUIT.toString(), 0);
		createMemberDao();
		members = this.memberDao.queryByCondition(condition, ImSessionMemberPojo.class);
		// 暂存管理动作被移除的群聊成员
		if(members == null) {
			members = new ArrayList<>();
		}
		appendRemovedMembers(baseMsg, members, msg);
		if(members == null || members.size() < 1) {
			logger.error("接收到客户端发来的OMS即时通信消息，但数据库中未查询到会话ID为[" + baseMsg.getSessionID() + "]的任何成员.");
			return false;
		}
		
		// 初始化消息DB操作实例
		createMsgDao();
		// 将消息按成员保存到消息表中
		Date now = new Date();
		receivers = new ArrayList<>();
		unExistReceivers = new ArrayList<>();
		ImSessionMsgPojo msgPojo = null;
		// One row is built per member, and each row is addressed to that member. The sender gets a
		// row too whenever the sender is in the member list.
		for(Object item:members) {
			ImSessionMemberPojo memberPojo = (ImSessionMemberPojo)item;
			msgPojo = new ImSessionMsgPojo();
			if(textMsg != null) {
				msgPojo.setC_MSG_CONTENT(textMsg.getMsgContent());
				msgPojo.setC_MSG_SID(textMsg.getMsgSID());
			}else if(imageMsg != null) {
				// Structured contents (image, file, vote, form and others) are stored as JSON
				// strings. Text, prompt, vote-end and form-end contents are already strings and
				// are stored as they are.
				msgPojo.setC_MSG_CONTENT(JsonUtil.toString(imageMsg.getMsgContent()));
				msgPojo.setC_MSG_SID(imageMsg.getMsgSID());
			}else if(fileMsg != null) {
				msgPojo.setC_MSG_CONTENT(JsonUtil.toString(fileMsg.getMsgContent()));
				msgPojo.setC_MSG_SID(fileMsg.getMsgSID());
			}else if(promptMsg != null) {
				String content = setPromptContentUser(members, memberPojo.getC_USER_CODE(), promptMsg.getMsgContent());
				msgPojo.setC_MSG_CONTENT(content);
				msgPojo.setC_MSG_SID(promptMsg.getMsgSID());
			}else if(cancelMsg != null) {
				String content = setPromptContentUser(members, memberPojo.getC_USER_CODE(), cancelMsg.getMsgContent());
				// Unlike the prompt branch, the cancel text goes through JsonUtil.toString before
				// it is stored.
				msgPojo.setC_MSG_CONTENT(JsonUtil.toString(content));
				msgPojo.setC_MSG_SID(cancelMsg.getMsgSID());
			}else if(voteMsg != null) {
				msgPojo.setC_MSG_CONTENT(JsonUtil.toString(voteMsg.getMsgContent()));
				msgPojo.setC_MSG_SID(voteMsg.getMsgSID());
			}else if(votePromptMsg != null) {
				msgPojo.setC_MSG_CONTENT(JsonUtil.toString(votePromptMsg.getMsgContent()));
				msgPojo.setC_MSG_SID(votePromptMsg.getMsgSID());
			}else if(voteEndMsg != null) {
				msgPojo.setC_MSG_CONTENT(voteEndMsg.getMsgContent());
				msgPojo.setC_MSG_SID(voteEndMsg.getMsgSID());
			}else if(voteRefMsg != null) {
				// The referenced vote is looked up by its message SID again for each member. The
				// found row, with its receiver cleared, is serialized and becomes this row's
				// content. It is also copied into voteRefMsg so the forwarded message carries it.
				// If no vote is found, the content is empty and voteRefMsg keeps its own content.
				ImSessionMsgPojo msgVote = getImSessionMsgPojoByVoteId(voteRefMsg.getVoteId());
				if(msgVote != null) {
					msgPojo.setC_MSG_CONTENT(JsonUtil.toString(msgVote));
					voteRefMsg.setMsgContent(msgPojo.getC_MSG_CONTENT());
				}else{
					msgPojo.setC_MSG_CONTENT("");
				}
				msgPojo.setC_MSG_SID(voteRefMsg.getMsgSID());
			}else if(votePublishMsg != null) {
				msgPojo.setC_MSG_CONTENT(JsonUtil.toString(votePublishMsg.getMsgContent()));
				msgPojo.setC_MSG_SID(votePublishMsg.getMsgSID());
			}else if(formMsg != null) {
				msgPojo.setC_MSG_CONTENT(JsonUtil.toString(formMsg.getMsgContent()));
				msgPojo.setC_MSG_SID(formMsg.getMsgSID());
			}else if(formPromptMsg != null) {
				msgPojo.setC_MSG_CONTENT(JsonUtil.toString(formPromptMsg.getMsgContent()));
				msgPojo.setC_MSG_SID(formPromptMsg.getMsgSID());
			}else if(formEndMsg != null) {
				msgPojo.setC_MSG_CONTENT(formEndMsg.getMsgContent());
				msgPojo.setC_MSG_SID(formEndMsg.getMsgSID());
			}else if(formRefMsg != null) {
				// Form references reuse the vote lookup: the form's id is matched against the
				// message SID, just as for votes.
				ImSessionMsgPojo msgForm = getImSessionMsgPojoByVoteId(formRefMsg.getVoteId());
				if(msgForm != null) {
					msgPojo.setC_MSG_CONTENT(JsonUtil.toString(msgForm));
					formRefMsg.setMsgContent(msgPojo.getC_MSG_CONTENT());
				}else{
					msgPojo.setC_MSG_CONTENT("");
				}
				msgPojo.setC_MSG_SID(formRefMsg.getMsgSID());	
			}
			// The fields below are the same for every type, apart from the receiver, which is the
			// member of this iteration.
			msgPojo.setC_MSG_TYPE(baseMsg.getMsgType());
			msgPojo.setC_RECEIVE_USER_CODE(memberPojo.getC_USER_CODE());
			msgPojo.setC_SEND_USER_CODE(baseMsg.getSender());
			msgPojo.setC_READ_STATE("UnRead");
			msgPojo.setC_SESSION_ID(baseMsg.getSessionID());
			msgPojo.setD_RECEIVE_DATE(null);
			msgPojo.setD_SEND_DATE(new Timestamp(now.getTime()));
			// The session index is fixed at 1 for every row. The rewritten message gets the same
			// value as 1L.
			msgPojo.setN_SESSION_INDEX(1.0);
			msgPojo.setN_READED_COUNT(0.0);
			// Every row counts all members except one. With 5 members (removed ones included),
			// each row gets 4.
			msgPojo.setN_RECEIVE_COUNT(members.size() - 1);
			msgPojo.setD_READ_DATE(null);
			msgPojo.setC_AT_USERS("");
			msgPojo.setD_UPDATE_DATE(new Timestamp(now.getTime()));
			if(textMsg != null) {
				// The ref flag is set only when it is non-zero, so a zero value leaves the row's
				// default in place.
				if(0 != textMsg.getIsRef()) {
					msgPojo.setN_IS_REF(textMsg.getIsRef());
				}
				// The @-mentioned users are stored as JSON. If serialization fails, the column
				// stays empty and the message is still saved.
				if(textMsg.getAtUsers() != null && textMsg.getAtUsers().size() > 0) {
					String strAtUsers = "";
					try {
						strAtUsers = JsonUtil.toString(textMsg.getAtUsers());
					}catch(Exception ex) {
						strAtUsers = "";
						logger.error("保存OMS即时通信消息获取@用户工号时异常.", ex);
					}
					msgPojo.setC_AT_USERS(strAtUsers);
				}
			}else if(votePromptMsg != null) {
				// Vote and form follow-ups store the vote id in its own column. The original
				// MsgVote and MsgForm rows get no vote id. They are found by message SID instead,
				// as handVotePublish, verifyVotePrompt and afterSendMsg do.
				msgPojo.setC_VOTE_ID(votePromptMsg.getVoteId());
			}else if(voteEndMsg != null) {
				msgPojo.setC_VOTE_ID(voteEndMsg.getVoteId());
			}else if(voteRefMsg != null) {
				msgPojo.setC_VOTE_ID(voteRefMsg.getVoteId());
			}else if(votePublishMsg != null) {
				msgPojo.setC_VOTE_ID(votePublishMsg.getVoteId());
			}else if(formPromptMsg != null) {
				msgPojo.setC_VOTE_ID(formPromptMsg.getVoteId());
			}else if(formEndMsg != null) {
				msgPojo.setC_VOTE_ID(formEndMsg.getVoteId());
			}else if(formRefMsg != null) {
				msgPojo.setC_VOTE_ID(formRefMsg.getVoteId());
			}
			// For these two types the row is still built and still counted in receivers and the
			// push list. Because it is not saved, the id read below is whatever the unsaved object
			// holds.
			if(baseMsg.getMsgType().equalsIgnoreCase("MsgCancel") 
					|| baseMsg.getMsgType().equalsIgnoreCase("MsgVotePublish")) {
				// 取消发言消息或者投票结果发布消息不在DB生成消息记录
			}else{
				this.msgDao.save(msgPojo);
			}
			// Keeps the first non-null row id. That single id is what the forwarded message
			// carries, even though each member has its own row.
			if(id == null) {
				id = msgPojo.getId();
			}
			// Every member becomes a receiver, muted and removed members included.
			receivers.add(memberPojo.getC_USER_CODE());
			// 组织一份未注册到MQ队列中的用户列表，方便推送消息
			if(ClientProxy.getInstance().existConsumer(memberPojo.getC_USER_CODE()) == false && memberPojo.getN_IS_MUTE() == 0) {
				// 被禁言的成员不需要推送消息
				unExistReceivers.add(memberPojo.getC_USER_CODE());
			}
		}
		
		// msg is overwritten with the parsed object plus id, receivers, send date and session
		// index 1. The caller therefore forwards the enriched JSON, not the client's original
		// text.
		if(textMsg != null) {
			textMsg.setId(id);
			textMsg.setReceivers(receivers);
			textMsg.setSendDate(now);
			textMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(textMsg));
		}else if(imageMsg != null) {
			imageMsg.setId(id);
			imageMsg.setReceivers(receivers);
			imageMsg.setSendDate(now);
			imageMsg.setSessionIndex(1L);
			imageMsg.getMsgContent().setDetailThumbImage(imageMsg.getMsgContent().getDetailThumbImage());
			msg.setMsg(JsonUtil.toString(imageMsg));
		}else if(fileMsg != null) {
			fileMsg.setId(id);
			fileMsg.setReceivers(receivers);
			fileMsg.setSendDate(now);
			fileMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(fileMsg));
		}else if(promptMsg != null) {
			promptMsg.setId(id);
			promptMsg.setReceivers(receivers);
			promptMsg.setSendDate(now);
			promptMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(promptMsg));
		}else if(cancelMsg != null) {
			cancelMsg.setId(id);
			cancelMsg.setReceivers(receivers);
			cancelMsg.setSendDate(now);
			cancelMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(cancelMsg));
		}else if(voteMsg != null) {
			voteMsg.setId(id);
			voteMsg.setReceivers(receivers);
			voteMsg.setSendDate(now);
			voteMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(voteMsg));
		}else if(votePromptMsg != null) {
			votePromptMsg.setId(id);
			votePromptMsg.setReceivers(receivers);
			votePromptMsg.setSendDate(now);
			votePromptMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(votePromptMsg));
		}else if(voteEndMsg != null) {
			voteEndMsg.setId(id);
			voteEndMsg.setReceivers(receivers);
			voteEndMsg.setSendDate(now);
			voteEndMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(voteEndMsg));
		}else if(voteRefMsg != null) {
			voteRefMsg.setId(id);
			voteRefMsg.setReceivers(receivers);
			voteRefMsg.setSendDate(now);
			voteRefMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(voteRefMsg));
		}else if(votePublishMsg != null) {
			votePublishMsg.setId(id);
			votePublishMsg.setReceivers(receivers);
			votePublishMsg.setSendDate(now);
			votePublishMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(votePublishMsg));
		}else if(formMsg != null) {
			formMsg.setId(id);
			formMsg.setReceivers(receivers);
			formMsg.setSendDate(now);
			formMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(formMsg));
		}else if(formPromptMsg != null) {
			formPromptMsg.setId(id);
			formPromptMsg.setReceivers(receivers);
			formPromptMsg.setSendDate(now);
			formPromptMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(formPromptMsg));
		}else if(formEndMsg != null) {
			formEndMsg.setId(id);
			formEndMsg.setReceivers(receivers);
			formEndMsg.setSendDate(now);
			formEndMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(formEndMsg));
		}else if(formRefMsg != null) {
			formRefMsg.setId(id);
			formRefMsg.setReceivers(receivers);
			formRefMsg.setSendDate(now);
			formRefMsg.setSessionIndex(1L);
			msg.setMsg(JsonUtil.toString(formRefMsg));
		}
		
		// Push is tried only for text, image, file and voice messages, and only when some member
		// lacks a consumer. If the service factory returns null, push is skipped and the send
		// still succeeds.
		if((baseMsg.getMsgType().equalsIgnoreCase("MsgText")	
				|| baseMsg.getMsgType().equalsIgnoreCase("MsgImage")
				||	baseMsg.getMsgType().equalsIgnoreCase("MsgFile")	
				|| baseMsg.getMsgType().equalsIgnoreCase("MsgVoice")
				) && null != unExistReceivers  && unExistReceivers.size() > 0) {
			IMsgPushMgrService iMsgPushMgrService = YssServiceFactory.getInstance().createService(IMsgPushMgrService.class);
			if (null!= iMsgPushMgrService) {
				// msgPojo here is the row built in the last loop pass. For members [A, B, C] it is
				// the row whose receiver is C, whichever members are in unExistReceivers.
				iMsgPushMgrService.pushMsg(msgPojo,	unExistReceivers);
			}
		}
		// True means rows were saved and msg was rewritten. It says nothing about whether any push
		// happened.
		return true;
	}
	
	// 设置消息已被客户端接收
	@Override
	public boolean setMsgReceived(String sessionID, String msgSID, String sendUserCode, String receiveUserCode) {
		Date now = new Date();
		
		HashMap<String, Object> condition = new HashMap<>();
		condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), sessionID);
		condition.put(ImSessionMsgColumnName.c_MSG_SID.toString(), msgSID);
		condition.put(ImSessionMsgColumnName.c_SEND_USER_CODE.toString(), sendUserCode);
		condition.put(ImSessionMsgColumnName.c_RECEIVE_USER_CODE.toString(), receiveUserCode);
		
		createMsgDao();
		List<?> msgs = this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
		if(msgs == null || msgs.size() < 1) {
			logger.error("更新消息服务端已接收的时间失败，未查询到要更新接收时间的消息记录.");
			return false;
		}else {
			ImSessionMsgPojo pojo = (ImSessionMsgPojo)msgs.get(0);
			pojo.setD_RECEIVE_DATE(new Timestamp(now.getTime()));
			return this.msgDao.update(pojo, condition);
		}
	}
	
	/**
	 * Matches on message SID alone, in any session. Since sendMsg stores one row per member with
	 * the same SID, several rows can match, and the first is returned with its receiver code set
	 * to empty. Returns null when nothing matches.
	 */
	private ImSessionMsgPojo getImSessionMsgPojoByVoteId(String voteId)
	{
		createMsgDao();
		HashMap<String, Object> condition = null;
		List<?> msgs = null;
		
		condition = new HashMap<String, Object>();
		condition.put(ImSessionMsgColumnName.c_MSG_SID.toString(), voteId);
		msgs = this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
		if(msgs != null && msgs.size() > 0)
		{
			ImSessionMsgPojo msgPojo = (ImSessionMsgPojo) msgs.get(0);
			msgPojo.setC_RECEIVE_USER_CODE("");
			return msgPojo;
		}
		return null;
	}
	
	/**
	 * Finds this sender's live (discard flag 0) MsgFormPrompt rows in this session for this form
	 * and sets the discard flag to 1 on each. Always returns true, even when there was nothing to
	 * discard.
	 */
	private boolean handFormPrompt(ImFormPromptMsgReceive msg)
	{
		createMsgDao();
		HashMap<String, Object> condition = null;
		List<?> msgs = null;
		
		condition = new HashMap<String, Object>();
		condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), msg.getSessionID());
		condition.put(ImSessionMsgColumnName.c_VOTE_ID.toString(), msg.getVoteId());
		condition.put(ImSessionMsgColumnName.c_SEND_USER_CODE.toString(), msg.getSender());
		condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgFormPrompt");
		condition.put(ImSessionMsgColumnName.n_DISCARD.toString(), 0);
		msgs = this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
		if(msgs != null)
		{
			for(Object item:msgs) 
			{
				ImSessionMsgPojo pojo = (ImSessionMsgPojo)item;
				// Adding the row's SID narrows each update to that row's message. The put replaces
				// the SID from the previous pass, so one condition map serves the whole loop.
				condition.put(ImSessionMsgColumnName.c_MSG_SID.toString(), pojo.getC_MSG_SID());
				pojo.setN_DISCARD(1);
				pojo.setD_UPDATE_DATE(new Timestamp(new Date().getTime()));
				this.msgDao.update(pojo, condition);
			}
		}
		
		return true;
	}
	
	/**
	 * Finds every stored copy of the MsgVote message whose SID is the vote id; there is one per
	 * member. Each copy's content is parsed, given the incoming publish flag and written back.
	 * Always returns true, even when no vote row exists.
	 */
	private boolean handVotePublish(ImVotePublishMsgReceive msg) {
		createMsgDao();
		HashMap<String, Object> condition = null;
		List<?> msgs = null;
		
		condition = new HashMap<String, Object>();
		condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), msg.getSessionID());
		condition.put(ImSessionMsgColumnName.c_MSG_SID.toString(), msg.getVoteId());
		condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgVote");
		msgs = this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
		if(msgs != null)
		{
			for(Object item:msgs) 
			{
				ImSessionMsgPojo pojo = (ImSessionMsgPojo)item;
				// The receiver code is added to the condition so that each update hits that
				// member's copy only. Each pass overwrites the previous receiver.
				condition.put(ImSessionMsgColumnName.c_RECEIVE_USER_CODE.toString(), pojo.getC_RECEIVE_USER_CODE());
				ImVoteMsgContent msgContent = JsonUtil.toBean(pojo.getC_MSG_CONTENT(), ImVoteMsgContent.class);
				// If the stored content does not parse into vote content, only the update date
				// changes for that row.
				if(msgContent != null)
				{
					msgContent.setN_PUBLISH(msg.getMsgContent().getN_PUBLISH());
					pojo.setC_MSG_CONTENT(JsonUtil.toString(msgContent));
				}
				pojo.setD_UPDATE_DATE(new Timestamp(new Date().getTime()));
				this.msgDao.update(pojo, condition);
			}
		}
		
		return true;
	}
	
	/**
	 * Runs three queries. The first requires that the vote exists. The second rejects a sender who
	 * already sent a vote reply. The third counts the reply rows this sender has received to set a
	 * vote order.
	 */
	private boolean verifyVotePrompt(ImVotePromptMsgReceive msg) {
		createMsgDao();
		HashMap<String, Object> condition = null;
		List<?> msgs = null;
		
		condition = new HashMap<String, Object>();
		condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), msg.getSessionID());
		condition.put(ImSessionMsgColumnName.c_MSG_SID.toString(), msg.getVoteId());
		condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgVote");
		msgs = this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
		if(msgs == null || msgs.size() < 1) {
			logger.error("进行投票失败, 未查询到对应投票消息记录");
			return false;
		}else {
			condition = new HashMap<String, Object>();
			condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), msg.getSessionID());
			condition.put(ImSessionMsgColumnName.c_VOTE_ID.toString(), msg.getVoteId());
			condition.put(ImSessionMsgColumnName.c_SEND_USER_CODE.toString(), msg.getSender());
			condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgVotePrompt");
			msgs = this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
			if(msgs != null && msgs.size() > 0)
			{
				logger.error("进行投票失败, 用户已投票");
				return false;
			}
			
			condition = new HashMap<String, Object>();
			condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), msg.getSessionID());
			condition.put(ImSessionMsgColumnName.c_VOTE_ID.toString(), msg.getVoteId());
			condition.put(ImSessionMsgColumnName.c_RECEIVE_USER_CODE.toString(), msg.getSender());
			condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgVotePrompt");
			msgs = this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
			if(msgs != null)
			{
				// Each earlier reply stored one row per member, so the rows received by this
				// sender equal the earlier votes. For example, 2 earlier voters give 2 rows and
				// order 3.
				msg.getMsgContent().setVoteOrder(msgs.size() + 1);
			}
			
			return true;
		}
	}	
	
	// 发送消息后处理
	@Override
	public boolean afterSendMsg(FastMqMessage msg) 
	{
		ImBaseMsgSend baseMsg = null;
		ImVotePromptMsgReceive votePromptMsg = null;
		ImFormPromptMsgReceive formPromptMsg = null;
		List<?> members = null;
		List<String> receivers = null;
		
		try {
			baseMsg = JsonUtil.toBean(msg.getMsg(), ImBaseMsgSend.class);
		}catch(Exception ex) {
			logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
			return false;
		}
		
		if(baseMsg == null) {
			return false;
		}
		
		String msgType = baseMsg.getMsgType();
		if("MsgVotePrompt".equalsIgnoreCase(msgType) || "MsgFormPrompt".equalsIgnoreCase(msgType)) 
		{
			HashMap<String, Object> condition = new HashMap<>();
			condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), baseMsg.getSessionID());
			condition.put(ImSessionMemberColumnName.n_IS_QUIT.toString(), 0);
			createMemberDao();
			// These active members are the people who must all have answered before the vote or
			// form ends.
			members = this.memberDao.queryByCondition(condition, ImSessionMemberPojo.class);
			if(members != null)
			{
				receivers = new ArrayList<String>();
				for(Object member:members)
				{
					ImSessionMemberPojo memberPojo = (ImSessionMemberPojo)member;
					receivers.add(memberPojo.getC_USER_CODE());
				}
			}
			
			if("MsgVotePrompt".equalsIgnoreCase(baseMsg.getMsgType())) {
				try {
					votePromptMsg = JsonUtil.toBean(msg.getMsg(), ImVotePromptMsgReceive.class);
				}catch(Exception ex) {
					logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
					return false;
				}
				
				if(votePromptMsg == null) {
					return false;
				}
				
				createMsgDao();
				String creater = "";
				condition = new HashMap<>();
				condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgVote");
				condition.put(ImSessionMsgColumnName.c_MSG_SID.toString(), votePromptMsg.getVoteId());
				// The original vote is found by SID alone, and its sender is taken as the creator.
				List<ImSessionMsgPojo> msgs = (List<ImSessionMsgPojo>) this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
				
				if(msgs == null || msgs.size() < 1) {
					return false;
				}
				
				creater = msgs.get(0).getC_SEND_USER_CODE();
				
				condition = new HashMap<>();
				condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), votePromptMsg.getSessionID());
				condition.put(ImSessionMsgColumnName.c_VOTE_ID.toString(), votePromptMsg.getVoteId());
				// Replies are counted through the creator's copies. Since every member, the
				// creator included, gets one copy of each reply, their senders list every member
				// who has voted.
				condition.put(ImSessionMsgColumnName.c_RECEIVE_USER_CODE.toString(), creater);
				condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgVotePrompt");
				msgs = (List<ImSessionMsgPojo>) this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
				List<String> msgSenders = new ArrayList<>();
				if(msgs != null)
				{
					for(ImSessionMsgPojo msgPojo:msgs)
					{
						msgSenders.add(msgPojo.getC_SEND_USER_CODE());
					}
				}
				
				// 投票结束
				if(msgs != null)
				{
					// One active member missing from the senders is enough to stop. For members A,
					// B, C with A and B voted, C is missing, so nothing is published. The current
					// reply is counted only if sendMsg has already stored it.
					for(String receiver:receivers)
					{
						if(msgSenders.contains(receiver) == false)
						{
							return false;
						}
					}
					
					try
					{
						// Waits 100 ms before publishing. Any exception from the sleep,
						// interruption included, is ignored.
						Thread.sleep(100);
					}catch(Exception ex)
					{
						
					}
					
					OMSMQPublisher publisher = new OMSMQPublisher();
					// The end message goes to all active members and names the sender of the reply
					// that completed the vote.
					publisher.sendIMVoteEndMsg(votePromptMsg.getSessionID(), votePromptMsg.getVoteId(), votePromptMsg.getSender(), receivers);
				}
				
			}else if("MsgFormPrompt".equalsIgnoreCase(baseMsg.getMsgType())) 
			{
				try {
					formPromptMsg = JsonUtil.toBean(msg.getMsg(), ImFormPromptMsgReceive.class);
				}catch(Exception ex) {
					logger.error("接收到客户端发来的OMS即时通信消息，但消息内容非法.", ex);
					return false;
				}
				
				if(formPromptMsg == null) {
					return false;
				}
				
				createMsgDao();
				String creater = "";
				condition = new HashMap<>();
				condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgForm");
				condition.put(ImSessionMsgColumnName.c_MSG_SID.toString(), formPromptMsg.getVoteId());
				List<ImSessionMsgPojo> msgs = (List<ImSessionMsgPojo>) this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
				
				if(msgs == null || msgs.size() < 1) {
					return false;
				}
				
				creater = msgs.get(0).getC_SEND_USER_CODE();
				
				condition = new HashMap<>();
				condition.put(ImSessionMsgColumnName.c_SESSION_ID.toString(), formPromptMsg.getSessionID());
				condition.put(ImSessionMsgColumnName.c_VOTE_ID.toString(), formPromptMsg.getVoteId());
				condition.put(ImSessionMsgColumnName.c_RECEIVE_USER_CODE.toString(), creater);
				condition.put(ImSessionMsgColumnName.c_MSG_TYPE.toString(), "MsgFormPrompt");
				// Unlike the vote branch, only live replies count, so a sender whose older replies
				// handFormPrompt discarded is counted once, through the newest reply.
				condition.put(ImSessionMsgColumnName.n_DISCARD.toString(), 0);
				msgs = (List<ImSessionMsgPojo>) this.msgDao.queryByCondition(condition, ImSessionMsgPojo.class);
				List<String> msgSenders = new ArrayList<>();
				if(msgs != null) {
					for(ImSessionMsgPojo msgPojo:msgs) {
						msgSenders.add(msgPojo.getC_SEND_USER_CODE());
					}
				}
				
				// 表单结束
				if(msgs != null) {
					for(String receiver:receivers) {
						if(msgSenders.contains(receiver) == false) {
							return false;
						}
					}
					try {
						Thread.sleep(100);
					}catch(Exception ex) {
						
					}
					OMSMQPublisher publisher = new OMSMQPublisher();
					// Same completion rule and delay as for votes, but publishes the form end
					// message.
					publisher.sendIMFormEndMsg(formPromptMsg.getSessionID(), formPromptMsg.getVoteId(), formPromptMsg.getSender(), receivers);
				}
			}
		}
		
		// Every branch ends here or returns false earlier, so the result never reports whether an
		// end message was sent.
		return false;
	}

}
