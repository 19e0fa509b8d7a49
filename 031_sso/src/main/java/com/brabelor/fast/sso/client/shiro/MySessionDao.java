/*
 * Extends Shiro's in-memory session store and keeps the most recently constructed instance in a
 * static field. A static call can then end every active session whose primary principal equals a
 * given user code.
 */
package com.brabelor.fast.sso.client.shiro;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.MemorySessionDAO;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.support.DefaultSubjectContext;

/**
 * shiro 会话DAO（shiro.ini 中的 sessionDAO），可按用户编码删除该用户的会话
 *
 */
public class MySessionDao extends MemorySessionDAO {

	private static MySessionDao instance;

	public MySessionDao() {
		// Each construction overwrites this field, so deleteSessionByUserCode works on whichever
		// instance was made last.
		instance = this;
	}

	/**
	 * 删除用户的全部会话（集群消息 WEBPLUS_SESSION_DELETE），用户需重新登录
	 *
	 * @param userCode 用户编码（shiro 登录主体）
	 */
	public static void deleteSessionByUserCode(String userCode) {
		MySessionDao dao = instance;
		if (dao == null || userCode == null) {
			return;
		}
		for (Session session : dao.getActiveSessions()) {
			PrincipalCollection principals = (PrincipalCollection) session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY);
			// Sessions with no stored principals, such as ones that never logged in, are skipped.
			if (principals != null && userCode.equals(principals.getPrimaryPrincipal())) {
				dao.delete(session);
			}
		}
	}
}
