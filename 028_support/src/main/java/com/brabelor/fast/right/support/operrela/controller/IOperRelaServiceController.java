/*
 * Exposes the IOperRelaService operations as JAX-RS POST endpoints: one answers a JSON map query
 * with operation-relation rows, the other checks operation types for given posts and a menu.
 */
package com.brabelor.fast.right.support.operrela.controller;

import com.brabelor.fast.right.support.oper.pojo.OperRelaQuery;
import com.brabelor.fast.right.support.operrela.service.IOperRelaService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * The class-level path is empty, so each method path is the full relative route; impl is a plain
 * string, so renaming that class is not caught by the compiler.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast",interfaceClass = IOperRelaService.class, 
impl = "com.brabelor.fast.right.operrela.service.OperRelaService", 
productLine = ProductLine.FAST, serviceMapId = "IOperRelaService",
menuId="RelaOper")
public interface IOperRelaServiceController extends IBaseServiceBusController<OperRelaQuery, IOperRelaService> {
	/**
	 * The whole JSON body arrives as one map of query keys.
	 */
	@POST
	@Path("/queryOperRelaByKey")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<OperRelaQuery> queryOperRelaByKey(HashMap<String, Object> map);

	/**
	 * Reads three form fields by name, so clients must send exactly postCodes, operType and
	 * menuId.
	 */
	@POST
	@Path("/checkOperTypeByPostAndRole")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> checkOperTypeByPostAndRole(@FormParam(value = "postCodes") String postCodes,
			@FormParam(value = "operType") String operType,@FormParam(value= "menuId")String menuId);
}
