/*
 * Declares what can be read and changed in a signed-in user's session: the user's LoggingInfo,
 * functions by key, rights tables, posts, loose attributes, the timeout and the last access time.
 * Most values come in getter and setter pairs, and IAppSessionController offers the same calls as
 * REST endpoints.
 */
package com.brabelor.framework.api.context;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;

/** The signed-in user's session: user, functions, rights, posts and attributes. */
public interface AppSessionService {

	boolean checkAuth(String funCodeAndOper);

	LoggingInfo getUser();

	void setUser(LoggingInfo user);

	Map<String, SysFun> getUserFunList();

	void setUserFunList(Map<String, SysFun> funs);

	Map<String, Hashtable<String, List<String>>> getRights();

	void setRights(Map<String, Hashtable<String, List<String>>> rights);

	Map<String, List<String>> getUserRights();

	List<String> getUserPosts();

	void setUserPosts(List<String> posts);

	String getUserPost();

	List<Post> getUserPostList();

	void setUserPostList(List<Post> posts);

	/**
	 * Keys are typed Object, so any object may key an attribute; getAttribute and removeAttribute
	 * take the same keys.
	 */
	Collection<Object> getAttributeKeys();

	Object getAttribute(Object key);

	void setAttribute(Object key, Object value);

	Object removeAttribute(Object key);

	SysFun getCurrentSysFun(String funCode);

	long getTimeout();

	Date getLastAccessTime();
}
