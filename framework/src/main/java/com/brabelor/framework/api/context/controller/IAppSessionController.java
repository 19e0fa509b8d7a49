/*
 * Exposes the session service over HTTP. Each of the twenty methods is a POST at a path equal to
 * its own name, taking and returning JSON in UTF-8, and reads are POSTs too. The RestfulClient
 * annotation ties the interface to the service id osgi-fast, the named implementation class and
 * AppSessionService as its interface. The calls match AppSessionService one to one, except
 * setAttribute, which takes key and value packed in one UpdateSessionAttributeVo because a request
 * carries a single body.
 */
package com.brabelor.framework.api.context.controller;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.AppSessionService;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.vo.UpdateSessionAttributeVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

/** REST face of the session service. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.sso.service.impl.AppSessionServiceImpl",
		interfaceClass = AppSessionService.class)
public interface IAppSessionController extends IBaseController<AppSessionService> {

	@POST
	@Path("/getUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	LoggingInfo getUser();

	@POST
	@Path("/setUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setUser(LoggingInfo user);

	/**
	 * The functions come back as one JSON object, with a SysFun under each key of the service's
	 * map.
	 */
	@POST
	@Path("/getUserFunList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, SysFun> getUserFunList();

	@POST
	@Path("/setUserFunList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setUserFunList(Map<String, SysFun> funs);

	/**
	 * The nested rights map travels as JSON: an object per outer key, each holding string lists
	 * under its inner keys.
	 */
	@POST
	@Path("/getRights")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, Hashtable<String, List<String>>> getRights();

	@POST
	@Path("/setRights")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setRights(Map<String, Hashtable<String, List<String>>> rights);

	@POST
	@Path("/getUserRights")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, List<String>> getUserRights();

	@POST
	@Path("/getUserPosts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getUserPosts();

	/**
	 * Takes the posts as a JSON array of strings; setUserPostList takes Post objects instead.
	 */
	@POST
	@Path("/setUserPosts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setUserPosts(List<String> posts);

	@POST
	@Path("/getUserPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getUserPost();

	@POST
	@Path("/getUserPostList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Post> getUserPostList();

	@POST
	@Path("/setUserPostList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setUserPostList(List<Post> posts);

	@POST
	@Path("/getAttributeKeys")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Collection<Object> getAttributeKeys();

	@POST
	@Path("/getAttribute")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Object getAttribute(Object key);

	/**
	 * Unlike AppSessionService.setAttribute(key, value), the pair arrives as one object, since a
	 * JSON body holds one value.
	 */
	@POST
	@Path("/setAttribute")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void setAttribute(UpdateSessionAttributeVo vo);

	@POST
	@Path("/removeAttribute")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Object removeAttribute(Object key);

	@POST
	@Path("/getCurrentSysFun")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	SysFun getCurrentSysFun(String funCode);

	/**
	 * The whole request body is the one string the service's checkAuth expects.
	 */
	@POST
	@Path("/checkAuth")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean checkAuth(String authStr);

	@POST
	@Path("/getTimeout")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	long getTimeout();

	@POST
	@Path("/getLastAccessTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Date getLastAccessTime();
}
