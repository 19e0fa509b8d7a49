/*
 * Exposes post and portfolio permission checks as POST routes under an empty class path.
 * @RestfulClient pairs the interface with IPortOperValidService under serviceMapId
 * "IPortOperValidService", and IBaseServiceBusController is typed with BasePojo. Multi-argument
 * calls use form fields or a VO, because only one body parameter can bind.
 */
package com.brabelor.platform.support.portopervalid.controller;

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
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.platform.support.portopervalid.service.IPortOperValidService;
import com.brabelor.platform.support.portopervalid.vo.AllowPortVo;

/** Checks of a post's operations and portfolios, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.portOperValid.PortOperValidService", interfaceClass = IPortOperValidService.class, productLine = ProductLine.FAST, serviceMapId = "IPortOperValidService")
public interface IPortOperValidServiceController extends IBaseServiceBusController<BasePojo, IPortOperValidService> {

	/**
	 * The form field is named postCodeStr, while the service method names that parameter
	 * postCodes.
	 */
	@POST
	@Path("/getAllowedPostsByMenuIdAndUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> getAllowedPostsByMenuIdAndUserCode(@FormParam("postCodeStr") String postCodeStr, @FormParam("userCode") String userCode, @FormParam("menuId") String menuId);

	/**
	 * menuId is the raw JSON string body. The result is a string-to-string map.
	 */
	@POST
	@Path("/getRightPortCodeMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, String> getRightPortCodeMap(String menuId);

	/**
	 * The answer comes back as a String, not a boolean.
	 */
	@POST
	@Path("/isAllowedOpertion")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String isAllowedOpertion(@FormParam("postCodes") String postCodes, @FormParam("menuId") String menuId, @FormParam("operType") String operType);

	/**
	 * AllowPortVo packs the four arguments that IPortOperValidService.isAllowedPortCodes takes
	 * separately, because a JAX-RS method can bind only one entity body.
	 */
	@POST
	@Path("/isAllowedPortCodes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> isAllowedPortCodes(AllowPortVo allowPortVo);

	/**
	 * Form-encoded, and returns a JSON boolean.
	 */
	@POST
	@Path("/isAllowedPost")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	boolean isAllowedPost(@FormParam("postCode") String postCode, @FormParam("menuId") String menuId);

	/**
	 * type is the raw JSON string body.
	 */
	@POST
	@Path("/isNeedFilterRight")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean isNeedFilterRight(String type);
}

