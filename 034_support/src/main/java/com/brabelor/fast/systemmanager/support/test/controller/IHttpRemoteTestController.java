/*
 * Declares test endpoints that pass a string, a string map, a Post object and a string across the
 * remote call layer and get back lists of Post, string maps or Notice objects.
 */
package com.brabelor.fast.systemmanager.support.test.controller;

import com.brabelor.fast.systemmanager.support.test.IHttpRemoteTest;
import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * Extends IBaseController, which takes only the service type, so no entity type is bound here.
 */
@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.TestImpl", interfaceClass=IHttpRemoteTest.class, productLine=ProductLine.FAST, serviceMapId="IHttpRemoteTest", menuId="")
public interface IHttpRemoteTestController extends IBaseController<IHttpRemoteTest> {

	@POST
	@Path("/testString")
	String testString(String argu);

	@POST
	@Path("/testListPost")
	List<Post> testListPost(HashMap<String, String> argu);

	@POST
	@Path("/testHashMap")
	List<HashMap<String, String>> testHashMap(Post post);

	/**
	 * Returns Notice, a type from the workspace package rather than this one.
	 */
	@POST
	@Path("/testPojoNotIn")
	List<Notice> testPojoNotIn(String argu);
}
