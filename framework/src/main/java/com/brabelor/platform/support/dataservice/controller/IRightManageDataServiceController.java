/*
 * Declares the HTTP routes that serve users' function rights, each a POST at the root path that
 * returns JSON. @RestfulClient ties these routes to the service interface IRightManageDataService
 * and names the class that implements it, and IBaseController is typed on that same interface.
 * Routes that take two codes read them from form fields, while routes that take one code read it
 * from the JSON request body. Several queries appear twice, once returning a bare list and once
 * returning RestfulQueryResult.
 */
package com.brabelor.platform.support.dataservice.controller;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.pojo.UserRight;
import com.brabelor.platform.support.dataservice.service.IRightManageDataService;

/** The users' function rights as platform data, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.manager.service.impl.RightManageDataService", interfaceClass = IRightManageDataService.class, productLine = ProductLine.FAST, serviceMapId = "IRightManageDataService")
public interface IRightManageDataServiceController extends IBaseController<IRightManageDataService> {

	/**
	 * Reads form fields userCode and postCodes. The second field name is plural, unlike the
	 * postCode field of the other two-code routes, so a client that sends postCode leaves this
	 * argument null.
	 */
	@POST
	@Path("/getBindPortAndPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	Map<String, String> getBindPortAndPost(@FormParam("userCode") String userCode, @FormParam("postCodes") String postCodes);

	/**
	 * Takes the same two form fields as getBindPortAndPost, but the result is nested one level
	 * deeper: each key maps to an inner string map.
	 */
	@POST
	@Path("/getBindPostsAndPorts")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	Map<String, Map<String, String>> getBindPostsAndPorts(@FormParam("userCode") String userCode, @FormParam("postCodes") String postCodes);

	/**
	 * The parameter has no annotation, so the whole JSON request entity is bound to postCode.
	 */
	@POST
	@Path("/getByPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<UserRight> getByPost(String postCode) throws Exception;

	/**
	 * Binds the same way as getByPost, with the request entity taken as the user code.
	 */
	@POST
	@Path("/getByUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<UserRight> getByUser(String userCode) throws Exception;

	/**
	 * Reads form fields userCode and postCode, with postCode in the singular.
	 */
	@POST
	@Path("/getByUserAndPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<UserRight> getByUserAndPost(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode) throws Exception;

	/**
	 * The declared return type is BasePojo rather than UserRight, so callers must cast the result
	 * themselves.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	BasePojo getDataByCode(String dataCode);

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	List<UserRight> getDataList();

	/**
	 * Takes no body, like getDataList, but the result type is RestfulQueryResult instead of a bare
	 * list.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	RestfulQueryResult<UserRight> getDataListRes();

	/**
	 * Reads the same userCode and postCode form fields as getByUserAndPost and returns a HashMap
	 * of strings.
	 */
	@POST
	@Path("/getPortDataByUserAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	HashMap<String, String> getPortDataByUserAndPort(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode) throws Exception;

	/**
	 * Binds its input like getByPost, but returns RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<UserRight> getQueryResByPost(String postCode) throws Exception;

	/**
	 * Binds its input like getByUser, but returns RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<UserRight> getQueryResByUser(String userCode) throws Exception;

	/**
	 * Binds its input like getByUserAndPost, from two form fields, but returns RestfulQueryResult.
	 */
	@POST
	@Path("/getQueryResByUserAndPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<UserRight> getQueryResByUserAndPost(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode) throws Exception;

	/**
	 * Takes the same two form fields, but the result is a list of plain strings, not UserRight
	 * rows.
	 */
	@POST
	@Path("/getUserDataRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> getUserDataRight(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode) throws Exception;
}

