/*
 * Declares the message operations that back IMessageOperController, using plain Java types and no
 * HTTP binding.
 */
package com.brabelor.platform.support.messagecenter.service;

import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;
import java.util.List;

/** The message oper service (implemented by the system manager bundle). */
public interface IMessageOperService extends IServiceBus {

	/**
	 * This is the one method here without a matching route in IMessageOperController. It pairs a
	 * condition map with a PageInation and returns a QueryRes.
	 */
	QueryRes queryByCondition(HashMap<String, Object> paraMap,PageInation page);

	List<UserMessageImpl> getUserMessage(String sender, String receiver, String startDate, String endDate, String keyword);

	String readMessage(String[] ids);

	List<UserMessageImpl> getMessageByDate(String dateType, String sdate);

	List<UserMessageImpl> getSearchMessage(String receiver, String sender, String msgType, String startDate, String endDate, String keyword);

	List<UserMessageImpl> queryUnReadMsgByUserCode(String userCode);

	String queryUnReadMsgCountByUserCode(String userCode);

	void insertUserMessage(List<UserMessageImpl> messages);
}
