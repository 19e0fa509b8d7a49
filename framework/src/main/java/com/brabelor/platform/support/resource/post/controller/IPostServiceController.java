/*
 * Exposes post queries as POST routes under an empty class path. @RestfulClient pairs the
 * interface with IPostService under serviceMapId "IPostService", and IBaseServiceBusController is
 * typed with Post.
 */
package com.brabelor.platform.support.resource.post.controller;

import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.resource.post.controller.vo.CheckPostVo;
import com.brabelor.platform.support.resource.post.service.IPostService;

/** The platform's post maintenance, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.post.former.service.impl.PostService", interfaceClass = IPostService.class, productLine = ProductLine.FAST, serviceMapId = "IPostService")
public interface IPostServiceController extends IBaseServiceBusController<Post,IPostService> {

	/**
	 * CheckPostVo bundles the userCode and postCodeList that IPostService.checkPostByUserCode
	 * takes separately.
	 */
	@POST
	@Path("/checkPostByUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> checkPostByUserCode(CheckPostVo checkPostVo);

	/**
	 * postCode is the raw JSON string body, and the result is a String.
	 */
	@POST
	@Path("/checkPostCheckState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String checkPostCheckState(String postCode);

	@POST
	@Path("/getCodeNum")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getCodeNum(String postCode);

	/**
	 * userCode is the raw body, and the result is a list of Post.
	 */
	@POST
	@Path("/getUserAllPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<Post> getUserAllPost(String userCode);

	@POST
	@Path("/getUserRelaPost")
	@Produces("application/json;charset=UTF-8")
	RestfulQueryResult<BasePojo> getUserRelaPost();

	/**
	 * The JSON array body binds to postCodeList.
	 */
	@POST
	@Path("/getValidPostCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getValidPostCodes(List<String> postCodeList);
}

