package com.brabelor.mvc.controls;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.ICacheRefreshDataService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.log.annotations.OperLog;

/** What a call brings about beside its result: cache refreshes and whether it is logged. */
public class ControlAssistance {

	/** Refreshes the groups through the cache bundle's service, where one runs. */
	public void sendCacheRefreshInfo(CacheRefreshInfo info) throws Exception {
		if (!YssServiceFactory.getInstance().hasOsgiService(ICacheRefreshDataService.class)) {
			return;
		}
		ICacheRefreshDataService cache = YssServiceFactory.getInstance().getSingletonService(ICacheRefreshDataService.class);
		for (CacheGroup group : info.getGroups()) {
			cache.refresh(group.name());
		}
	}

	public boolean IsIgnoreOperLog(Method method) {
		OperLog log = method.getAnnotation(OperLog.class);
		return log != null && log.Ignore();
	}

	public boolean isIngnoreOperLog(Class<?> clazz) {
		OperLog log = clazz.getAnnotation(OperLog.class);
		return log != null && log.Ignore();
	}

	/** The arguments whose parameters are not marked @OperLog(Ignore = true). */
	public Object[] getNotIgnoreParams(Method method, Object[] args) {
		List<Object> kept = new ArrayList<Object>();
		Annotation[][] marks = method.getParameterAnnotations();
		for (int i = 0; args != null && i < args.length; i++) {
			boolean ignored = false;
			for (Annotation a : marks[i]) {
				ignored |= a instanceof OperLog && ((OperLog) a).Ignore();
			}
			if (!ignored) {
				kept.add(args[i]);
			}
		}
		return kept.toArray();
	}

	/**
	 * Refreshes the caches a call changed: those of the method's @CacheRefresh always, else those of
	 * the class's @DefaultCacheRefresh for save*, update*, check*, uncheck* and del* methods.
	 */
	public void IsReloadCache(com.brabelor.framework.api.mvc.biz.IServiceBus service, Method method, Object[] args) throws Exception {
		String name = method.getName().toLowerCase();
		com.brabelor.framework.api.cache.assist.CacheGroup[] groups = null;
		if (method.isAnnotationPresent(com.brabelor.framework.api.cache.assist.CacheRefresh.class)) {
			groups = method.getAnnotation(com.brabelor.framework.api.cache.assist.CacheRefresh.class).group();
		} else if (service.getClass().isAnnotationPresent(com.brabelor.framework.api.cache.assist.DefaultCacheRefresh.class)
				&& (name.startsWith("save") || name.startsWith("update") || name.startsWith("check") || name.startsWith("uncheck") || name.startsWith("del"))) {
			groups = service.getClass().getAnnotation(com.brabelor.framework.api.cache.assist.DefaultCacheRefresh.class).group();
		}
		if (groups != null) {
			CacheRefreshInfo info = new CacheRefreshInfo();
			info.setGroups(groups);
			if (name.startsWith("del")) {
				info.setOper(com.brabelor.framework.api.cache.assist.CacheOper.DEL);
			}
			sendCacheRefreshInfo(info);
		}
	}

	/** The operation's name in the log: the method's. */
	public String getLogOperName(Method method) {
		return method.getName();
	}
}
