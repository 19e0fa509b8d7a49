/*
 * Declares the JSON REST face of the database check service, bound by RestfulClient to its
 * implementation. Besides the inherited DbObject operations, it adds a check call and an SQL
 * execute call, both sent by POST.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.controller;

import com.brabelor.fast.systemmanager.support.dbcheck.pojo.DbObject;
import com.brabelor.fast.systemmanager.support.dbcheck.service.IDbCheckService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.dbcheck.service.impl.DbCheckService", interfaceClass=IDbCheckService.class, productLine=ProductLine.FAST, serviceMapId="IDbCheckService", menuId="")
public interface IDbCheckController extends IBaseServiceBusController<DbObject, IDbCheckService> {

	/**
	 * Takes a map of string parameters in the body and returns a query result of DbObject. Any
	 * failure surfaces as Exception.
	 */
	@POST
	@Path("/check")
	RestfulQueryResult<DbObject> check(HashMap<String, String> paraDict) throws Exception;

	/**
	 * Takes the SQL text as the request body and returns a string result. Any failure surfaces as
	 * Exception.
	 */
	@POST
	@Path("/execute")
	String execute(String sql) throws Exception;
}
