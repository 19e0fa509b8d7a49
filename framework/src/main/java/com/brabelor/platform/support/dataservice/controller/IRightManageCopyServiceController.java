/*
 * Exposes three read-only POST operations returning UTF-8 JSON, bound via @RestfulClient to the
 * named implementation and IRightManageCopyService, with serviceMapId set. Every result is typed
 * as BasePojo or a collection of it. None of them declares a checked exception.
 */
package com.brabelor.platform.support.dataservice.controller;

import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.service.IRightManageCopyService;

/** Copy of rights between users, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.manager.service.impl.RightManageCopyService", interfaceClass = IRightManageCopyService.class, productLine = ProductLine.FAST, serviceMapId = "IRightManageCopyService")
public interface IRightManageCopyServiceController extends IBaseController<IRightManageCopyService> {

	/**
	 * dataCode is the whole JSON request body, and one BasePojo is returned.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	BasePojo getDataByCode(String dataCode);

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	List<BasePojo> getDataList();

	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	RestfulQueryResult<BasePojo> getDataListRes();
}

