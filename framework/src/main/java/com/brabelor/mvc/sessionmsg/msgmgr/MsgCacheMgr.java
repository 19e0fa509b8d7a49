package com.brabelor.mvc.sessionmsg.msgmgr;

import javax.servlet.http.HttpServletRequest;

/** The message cache of each HTTP session, kept as a session attribute. */
public class MsgCacheMgr {

	private static final String ATTRIBUTE = MsgCache.class.getName();

	private static final MsgCacheMgr INSTANCE = new MsgCacheMgr();

	public static MsgCacheMgr newInstance() {
		return INSTANCE;
	}

	/** The request's session cache, made on first use; a fresh one when there is no request. */
	public MsgCache getCache(HttpServletRequest request) {
		if (request == null) {
			return new MsgCache();
		}
		synchronized (this) {
			MsgCache cache = (MsgCache) request.getSession().getAttribute(ATTRIBUTE);
			if (cache == null) {
				cache = new MsgCache();
				request.getSession().setAttribute(ATTRIBUTE, cache);
			}
			return cache;
		}
	}
}
