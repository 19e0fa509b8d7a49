package com.brabelor.framework.api.msgcenter;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;
import java.util.Date;
import java.util.List;

/** Sends messages to users through the message centre. */
public class UserInfoProducer {

	private static final UserInfoProducer INSTANCE = new UserInfoProducer();

	public static UserInfoProducer getInstance() throws MessageQueueException {
		return INSTANCE;
	}

	/** A message (text msg, about data dataId) of an application's function to users. */
	public static UserMessage createMessage(String msg, Application app, SysFun fun, String dataId) throws MessageQueueException {
		UserMessage message = new UserMessageImpl();
		message.setSender(app == null ? null : app.getAppCode());
		message.setFunCode(fun == null ? null : fun.getC_FUN_CODE());
		message.setMsg(msg);
		message.setDataId(dataId);
		message.setSendDate(new Date());
		return message;
	}

	/** A message (text msg, about data dataId) that a user sends. */
	public static UserMessage createMessage(String msg, User user, SysFun fun, String dataId) throws MessageQueueException {
		UserMessage message = createMessage(msg, (Application) null, fun, dataId);
		message.setSender(user == null ? null : user.getC_USER_CODE());
		return message;
	}

	/** Sends the message to each of the users on the MSGCENTER topic. */
	public void sendtoUsers(UserMessage msg, List<User> users) throws MessageQueueException {
		try {
			IFrameworkPublisher publisher = YssServiceFactory.getInstance().createService(IFrameworkPublisher.class);
			for (User user : users) {
				msg.setUserCode(user.getC_USER_CODE());
				publisher.send(msg, TopicNames.MSGCENTER);
			}
		} catch (MessageQueueException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageQueueException(e);
		}
	}

	/** Sends the message to one user. */
	public void send(UserMessage msg, User user) throws MessageQueueException {
		try {
			sendtoUsers(msg, java.util.Collections.singletonList(user));
		} catch (MessageQueueException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageQueueException(e);
		}
	}

	/** Sends the message to each user of the posts (a user of two posts gets it once). */
	public void send2UserByPosts(UserMessage msg, List<com.brabelor.framework.api.common.co.Post> posts) throws MessageQueueException {
		try {
			com.brabelor.framework.api.dataservice.IUserDataService userData = YssServiceFactory.getInstance()
					.createService(com.brabelor.framework.api.dataservice.IUserDataService.class);
			java.util.Map<String, User> users = new java.util.LinkedHashMap<String, User>();
			for (com.brabelor.framework.api.common.co.Post post : posts) {
				for (User user : userData.getUsersByPostCode(post.getC_POST_CODE())) {
					users.putIfAbsent(user.getC_USER_CODE(), user);
				}
			}
			sendtoUsers(msg, new java.util.ArrayList<User>(users.values()));
		} catch (MessageQueueException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageQueueException(e);
		}
	}
}
