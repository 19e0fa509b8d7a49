/*
 * JAX-RS client interface that exposes one POST call, /GetAllData, which takes JSON and returns
 * JSON in UTF-8. RestfulClient binds it through the osgi-fast service id and the
 * IGetLeftDataDbService map id to IGetLeftDataDbService, and names the implementing class, so a
 * request is forwarded to that service's GetAllData with the same parameter map.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.controller;

import com.brabelor.fast.systemmanager.support.dbcheck.pojo.CheckPoint;
import com.brabelor.fast.systemmanager.support.dbcheck.service.IGetLeftDataDbService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * An empty path puts GetAllData directly under whatever base path the framework gives this client.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", 
	impl = "com.brabelor.fast.systemmanager.dbcheck.service.impl.GetLeftDataDbService", 
	interfaceClass = IGetLeftDataDbService.class, 
	productLine = ProductLine.FAST, 
	serviceMapId = "IGetLeftDataDbService")
public interface IGetLeftDataDbController extends IBaseServiceBusController<CheckPoint, IGetLeftDataDbService> {
	/**
	 * The result is typed as CheckPoint rows, and any exception is passed on unchanged to the REST
	 * layer.
	 */
	@POST
	@Path("/GetAllData")
	@Produces({"application/json;charset=UTF-8"})
	@Consumes({"application/json;charset=UTF-8"})
	RestfulQueryResult<CheckPoint> GetAllData(HashMap<String, Object> paraMap) throws Exception;

}
