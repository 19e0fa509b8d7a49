/*
 * Declares the endpoints for per-user function customization over FunUserCustom: listing the
 * customization types, inserting a batch of rows with one type, and resolving a show type from a
 * map of codes. @RestfulClient binds it to IFunUserCustomService under serviceId osgi-fast, and
 * each method is a JSON POST.
 */
package com.brabelor.fast.systemmanager.support.resource.funuser.controller;

import com.brabelor.fast.systemmanager.support.resource.funuser.service.IFunUserCustomService;
import com.brabelor.fast.systemmanager.support.resource.funuser.vo.AddCustomFunUserVo;
import com.brabelor.framework.api.common.co.FunUserCustom;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.resource.funuser.service.impl.FunUserCustomService", interfaceClass=IFunUserCustomService.class, productLine=ProductLine.FAST, serviceMapId="IFunUserCustomService", menuId="")
public interface IFunUserCustomController extends IBaseServiceBusController<FunUserCustom, IFunUserCustomService> {

	@POST
	@Path("/getFunCustomType")
	ArrayList<String> getFunCustomType();

	/**
	 * The rows and their shared type arrive together in one AddCustomFunUserVo, and the reply is a
	 * boolean.
	 */
	@POST
	@Path("/insertCustomFunUser")
	boolean insertCustomFunUser(AddCustomFunUserVo vo);

	@POST
	@Path("/getShowType")
	String getShowType(HashMap<String,String> codeMap);
}
