/*
 * Declares four POST operations that produce UTF-8 JSON; the @RestfulClient annotation ties them
 * to the named implementation class and to IBizControlFactorDataService. Because the class-level
 * @Path is empty, each method's own @Path is the whole route suffix. Callers write an execute log
 * with saveExecuteLog and read BEN_RECORD data with the three getters, which need no call order.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.service.IBizControlFactorDataService;
import com.brabelor.platform.support.dataservice.vo.SaveExecuteLogVo;
import java.util.List;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the biz control factor data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.busoper.service.impl.BizControlFactorDataService", interfaceClass = IBizControlFactorDataService.class, productLine = ProductLine.FAST)
public interface IBizControlFactorDataController extends IBaseController<IBizControlFactorDataService> {

	/**
	 * The VO has no JAX-RS parameter annotation, so it is read as the JSON request body. Unlike
	 * the three reads, this method declares no checked exception.
	 */
	@POST
	@Path("/saveExecuteLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void saveExecuteLog(SaveExecuteLogVo vo);

	@POST
	@Path("/getDataList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BEN_RECORD> getDataList() throws ServiceException;

	/**
	 * Returns the same element type as getDataList, but wrapped in RestfulQueryResult rather than
	 * a bare List.
	 */
	@POST
	@Path("/getDataListRes")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<BEN_RECORD> getDataListRes() throws ServiceException;

	/**
	 * dataCode is unannotated, so the whole JSON request body is bound to this one string.
	 */
	@POST
	@Path("/getDataByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	BEN_RECORD getDataByCode(String dataCode) throws ServiceException;
}
