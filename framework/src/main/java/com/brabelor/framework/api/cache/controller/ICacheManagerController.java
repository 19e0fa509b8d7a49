package com.brabelor.framework.api.cache.controller;
import java.util.HashMap;
import java.util.List;
import com.brabelor.framework.api.cache.ICacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
import com.brabelor.framework.api.cache.vo.*;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
@RestfulClient(impl = "com.brabelor.fast.cache.CacheManagerImpl", interfaceClass = ICacheManager.class)
public interface ICacheManagerController extends IBaseController<ICacheManager> {
	HashMap<String, String> getConvertMapBySvcId(ListConvertMapVo vo);
	void updateFromSub(String message);
	List<CacheGroup> getCacheGroups();
	String refresh(String groupName);
	void registerCache(UpdateRegisterCacheVo vo);
	void removeCache(Ehcache ehcache);
	void removeAll();
	String refreshByIds(QueryRefreshByIdsVo vo);
	void refreshAll(List<String> groups);
}
