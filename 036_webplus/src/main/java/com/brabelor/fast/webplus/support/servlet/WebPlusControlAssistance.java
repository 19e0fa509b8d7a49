/*
 * Decides, after a service method runs, whether to broadcast a cache refresh. A CacheRefresh
 * annotation on the method takes priority and always sends its group. Otherwise a
 * DefaultCacheRefresh annotation on the service class sends only for methods whose lower-cased
 * names start with save, update, check, uncheck or del. Methods starting with del mark the refresh
 * as a DEL operation; the others leave the operation unset.
 */
package com.brabelor.fast.webplus.support.servlet;

import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.cache.assist.CacheRefresh;
import com.brabelor.framework.api.cache.assist.DefaultCacheRefresh;
import com.brabelor.mvc.controls.ControlAssistance;

import java.lang.reflect.Method;

/**
 * @ClassName: WebPlusControlAssistance
 * @Description: 后盾服务分发
*/
public class WebPlusControlAssistance extends ControlAssistance {

	/**
	 * @Title: IsReloadCache
	 * @Description: 按方法或服务类上的缓存注解发送缓存刷新信息
	 * @param baseBean
	 * @param selMethod
	 * @throws Exception
	*/
	public void IsReloadCache(IBaseService baseBean, Method selMethod) throws Exception {
		// Stays empty when no method is given, so the class-level check below matches no prefix
		// and sends nothing.
		String method = "";
		if (selMethod != null) {
			method = selMethod.getName().toLowerCase();
			if (selMethod.isAnnotationPresent(CacheRefresh.class)) {
				CacheRefresh cacheRefreshMethod = selMethod.getAnnotation(CacheRefresh.class);
	    		CacheRefreshInfo cri = new CacheRefreshInfo();
	    		cri.setGroups(cacheRefreshMethod.group());
				// Example: "deleteById" becomes "deletebyid", which starts with "del", so the
				// refresh is a DELETE.
				if (method.startsWith("del")) {
					cri.setOper(CacheOper.DEL);
				}
	    		this.sendCacheRefreshInfo(cri);
				// Returning here keeps the class default from sending a second refresh.
				return;
			}
		} 
    	//方法没有配置CacheRefresh时，按服务类上的DefaultCacheRefresh刷新缓存
    	if (baseBean != null && baseBean.getClass().isAnnotationPresent(DefaultCacheRefresh.class)) {
    		// Prefix matching is loose: "updateAll" and "checkout" also qualify, while "insert" or
    		// "query" send nothing.
    		if (method.startsWith("save") || method.startsWith("update")
    				|| method.startsWith("check")
    				|| method.startsWith("uncheck")
    				|| method.startsWith("del")) {
    			
    			DefaultCacheRefresh defaultCacheRefreshMethod = baseBean.getClass().getAnnotation(DefaultCacheRefresh.class);
    			CacheRefreshInfo cri = new CacheRefreshInfo();
        		cri.setGroups(defaultCacheRefreshMethod.group());
				if (method.startsWith("del")) {
					cri.setOper(CacheOper.DEL);
				}
				this.sendCacheRefreshInfo(cri);
    		} else {
    			return;
    		}
    	}
	}
}
