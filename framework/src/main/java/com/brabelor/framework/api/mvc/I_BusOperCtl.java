package com.brabelor.framework.api.mvc;

import com.brabelor.mvc.sessionmsg.msgmgr.MsgCache;

/** A business-operation control that reports messages through the session message cache. */
public interface I_BusOperCtl {

	void setMsgCache(MsgCache msgCache);
}
