/*
 * Provides the message-center operations: marking messages read, the date-range, date-type and
 * search queries, the unread list and count for a user, and batch insertion. Every method passes
 * its arguments in the same order to the IMessageOperService returned by getService and returns
 * that result unchanged. The class adds no filtering, conversion or state of its own, so defaults
 * and empty-input handling belong to the service.
 */
package com.brabelor.fast.systemmanager.mq.controller.impl;

import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.messagecenter.controller.IMessageOperController;
import com.brabelor.platform.support.messagecenter.service.IMessageOperService;

import java.util.List;

/**
 * 消息操作接口实现
 *
 */
public class MessageOperControllerImpl extends AbstractBaseServiceBusController<UserMessageImpl, IMessageOperService> implements IMessageOperController {
	
	@Override
	public String readMessage(String[] ids) {
		return this.getService().readMessage(ids);
	}

	@Override
	public List<UserMessageImpl> getUserMessage(String sender, String receiver, String startDate, String endDate,
			String keyword) {
		return this.getService().getUserMessage(sender, receiver, startDate, endDate, keyword);
	}

	/**
	 * dateType and sdate pass through as plain strings. The service decides what each dateType
	 * value means.
	 */
	@Override
	public List<UserMessageImpl> getMessageByDate(String dateType, String sdate) {

		return this.getService().getMessageByDate(dateType,sdate);
	}

	@Override
	public List<UserMessageImpl> getSearchMessage(String receiver, String sender, String msgType, String startDate, String endDate, String keyword) {
		return this.getService().getSearchMessage(receiver,sender,msgType,startDate,endDate,keyword);
	}

	@Override
	public List<UserMessageImpl> queryUnReadMsgByUserCode(String userCode) {
		return this.getService().queryUnReadMsgByUserCode(userCode);
	}

	/**
	 * The unread count arrives from the service already as a String and is returned without
	 * parsing.
	 */
	@Override
	public String queryUnReadMsgCountByUserCode(String userCode) {
		return this.getService().queryUnReadMsgCountByUserCode(userCode);
	}

	/**
	 * No ids or status come back from the service, so a caller learns of a failure only through an
	 * exception.
	 */
	@Override
	public void insertUserMessage(List<UserMessageImpl> umList) {
		this.getService().insertUserMessage(umList);
	}
}
