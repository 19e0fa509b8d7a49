/*
 * Declares the cache manager's REST endpoints, all POSTs that send and return JSON. RestfulClient
 * binds the interface to the implementation class and service id it names. Through them callers
 * convert keys to names, pass on refresh messages, list groups, refresh whole groups or single
 * rows, and register or remove cache declarations.
 */
package com.brabelor.framework.api.cache.controller;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.cache.ICacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
import com.brabelor.framework.api.cache.vo.ListConvertMapVo;
import com.brabelor.framework.api.cache.vo.QueryRefreshByIdsVo;
import com.brabelor.framework.api.cache.vo.UpdateRegisterCacheVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

/** REST face of the cache manager. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.cache.CacheManagerImpl", interfaceClass = ICacheManager.class)
public interface ICacheManagerController extends IBaseController<ICacheManager> {

	/**
	 * The vo names the data service whose cache converts the keys, and the key list; the answer
	 * maps keys to names.
	 */
	@POST
	@Path("/getConvertMapBySvcId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getConvertMapBySvcId(ListConvertMapVo vo);

	/**
	 * The message arrives as one raw string body, not as a parsed CacheRefreshInfo.
	 */
	@POST
	@Path("/updateFromSub")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateFromSub(String message);

	@POST
	@Path("/getCacheGroups")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<CacheGroup> getCacheGroups();

	/**
	 * The group is named by a string, so it must match a CacheGroup constant's name to mean a
	 * known group.
	 */
	@POST
	@Path("/refresh")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String refresh(String groupName);

	/**
	 * The vo carries the bundle's declarations together with the class loader that their cache
	 * classes come from.
	 */
	@POST
	@Path("/registerCache")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void registerCache(UpdateRegisterCacheVo vo);

	@POST
	@Path("/removeCache")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void removeCache(Ehcache ehcache);

	@POST
	@Path("/removeAll")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void removeAll();

	/**
	 * The vo gives the group, the row ids and the operation type, all as strings.
	 */
	@POST
	@Path("/refreshByIds")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String refreshByIds(QueryRefreshByIdsVo vo);

	/**
	 * Takes several group names at once, unlike refresh, which takes a single group.
	 */
	@POST
	@Path("/refreshAll")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void refreshAll(List<String> groups);
}
