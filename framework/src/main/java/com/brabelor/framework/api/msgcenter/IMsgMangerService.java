/*
 * Declares what the message centre asks of the msg manger service: it registers message types and
 * checks, by user code, a user's right to send and the user's subscriptions. IMsgMangerController
 * exposes the same four operations over REST.
 */
package com.brabelor.framework.api.msgcenter;

import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.mvc.pojo.sysinit.MsgTypeInfo;
import java.util.ArrayList;
import java.util.List;

/** The msg manger service (implemented by the system manager bundle). */
public interface IMsgMangerService {

	void registerMsgType(List<MsgTypeInfo> msgInfoList);

	String isUserHaveRightToSendMsg(UserMessageImpl um) throws Exception;

	String isUserHaveSubscribedMsgType(String userCode, String msgType);

	ArrayList<String> getAllUnsubscribeMsgTypesByUserCode(String userCode);
}
