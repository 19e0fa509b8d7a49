/*
 * Forwards message-type registration, send-right checks, subscription checks and the
 * unsubscribed-type lookup to the IMsgMangerService from the base controller. It returns each
 * result unchanged and holds no state.
 */
package com.brabelor.fast.systemmanager.msgmanager.controller.impl;

import com.brabelor.framework.api.msgcenter.IMsgMangerService;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.msgcenter.controller.IMsgMangerController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.mvc.pojo.sysinit.MsgTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgMangerControllerImpl extends AbstractBaseController<IMsgMangerService> implements IMsgMangerController {

	@Override
	public void registerMsgType(List<MsgTypeInfo> msgInfoList) {
		getService().registerMsgType(msgInfoList);
	}

	/**
	 * Any exception the service throws reaches the caller unwrapped, since the method declares
	 * Exception.
	 */
	@Override
	public String isUserHaveRightToSendMsg(UserMessageImpl um) throws Exception {
		return getService().isUserHaveRightToSendMsg(um);
	}

	@Override
	public String isUserHaveSubscribedMsgType(String userCode, String msgType) {
		return getService().isUserHaveSubscribedMsgType(userCode, msgType);
	}

	@Override
	public ArrayList<String> getAllUnsubscribeMsgTypesByUserCode(String userCode) {
		return getService().getAllUnsubscribeMsgTypesByUserCode(userCode);
	}

}
