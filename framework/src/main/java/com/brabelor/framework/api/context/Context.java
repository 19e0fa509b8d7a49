package com.brabelor.framework.api.context;

import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;
import java.util.List;

/** What the code asks of an application's context. */
public interface Context {

	/** The list heads of a menu (an empty list where none are configured). */
	ListHeadDtl getListHeadMap(String menuId);

	IApplication getLocalAppInfo();

	/** This node's platform: its address and web port. */
	IApplication getPlatformInfo();

	String getUserCode();

	/** The menu (function) of the current request. */
	String getMenuId();

	LoggingInfo getLogInfo();

	/** Whether logins are kept in the cluster-wide UCOSession (else in the HTTP session). */
	default boolean isUserGlobalCache() {
		return AppContext.getInstance().isUserGlobalCache();
	}

	/** The applications known on this node. */
	default java.util.List<IApplication> getApps() {
		return AppContext.getInstance().getApps();
	}

	/** Every login (one entry per dynamic id) now online on this node. */
	default java.util.List<com.brabelor.framework.api.common.pi.IUser> getAllOnlineDynamicUser() {
		return AppContext.getInstance().getAllOnlineDynamicUser();
	}

	default void removeOnlineUser(com.brabelor.framework.api.common.pi.IUser user) {
		AppContext.getInstance().removeOnlineUser(user);
	}

	default void removeOnlineUserById(String userDynamicId) {
		AppContext.getInstance().removeOnlineUserById(userDynamicId);
	}

	/** The users online (one entry per user code). */
	default java.util.List<com.brabelor.framework.api.common.pi.IUser> getAllOnlineUser() {
		return AppContext.getInstance().getAllOnlineUser();
	}

	default com.brabelor.framework.api.common.pi.IUser getOnlineUserByCode(String userCode) {
		return AppContext.getInstance().getOnlineUserByCode(userCode);
	}

	/** Takes every login of the user off line. */
	default void removeOnlineUserByCode(String userCode) {
		AppContext.getInstance().removeOnlineUserByCode(userCode);
	}

	/** The licence this node runs under; null where none was loaded. */
	default com.brabelor.framework.api.license.License4Client getLicense() {
		return YssContextFactory.getInstance().getLicense();
	}

	/** Takes the user's remaining (stale) logins off line. */
	default void removeDirtyUser(String userCode) {
		AppContext.getInstance().removeOnlineUserByCode(userCode);
	}
}
