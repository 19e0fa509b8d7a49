package com.brabelor.framework.api.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * The login session kept in the global user cache (used where runtime.properties turns the global
 * user cache on), keyed by the HTTP session id, so that it outlives a node's servlet session.
 */
public class UCOSession {

	private static final Map<String, UCOSession> SESSIONS = new ConcurrentHashMap<String, UCOSession>();

	private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

	/** The session of the request's HTTP session, made on first use. */
	public static UCOSession getInstance(HttpServletRequest request) {
		String id = request.getSession().getId();
		UCOSession session = SESSIONS.get(id);
		if (session == null) {
			SESSIONS.putIfAbsent(id, new UCOSession());
			session = SESSIONS.get(id);
		}
		return session;
	}

	/** The attribute, or null when it is absent or not of the class. */
	public <T> T getAttribute(String name, Class<T> clazz) {
		Object value = attributes.get(name);
		return clazz.isInstance(value) ? clazz.cast(value) : null;
	}
}
