/*
 * Maps the IPostRelaUserService post lookup to a POST endpoint that returns the matching
 * PostRelaUser list as JSON.
 */
package com.brabelor.fast.right.support.post.former.controller;

import com.brabelor.fast.right.support.post.former.pojo.PostRelaUser;
import com.brabelor.fast.right.support.post.former.service.IPostRelaUserService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast",interfaceClass = IPostRelaUserService.class, impl = "com.brabelor.fast.right.post.former.service.impl.PostRelaUserService", productLine = ProductLine.FAST, serviceMapId = "IPostRelaUserService",
menuId="PostRelaUser")
public interface IPostRelaUserServiceController extends IBaseServiceBusController<PostRelaUser, IPostRelaUserService> {
	/**
	 * Although a JSON request type is declared, the method takes no parameters, so no request body
	 * reaches the service and the caller cannot narrow the result.
	 */
	@POST
	@Path("/getUserRelaPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PostRelaUser> getUserRelaPost();
}
